/*
 * Builds a settings screen that shows chat-related switches in one vertical RecyclerListView and
 * writes each change straight to the MyConfig1 and Setting stores. onFragmentCreate gives every
 * row a fixed position by counting up itemCount. SettingsAdapter maps those positions to a view
 * type and binds each row from the stored value, and ItemClickListener maps the same positions
 * back to the option it flips. The two summary rows open a bottom sheet of check boxes instead:
 * the boxes edit a local boolean array shared with a Save listener, which alone writes that array
 * to MyConfig1 and then rebinds the summary row. onFragmentCreate must run before the list asks
 * for rows, because until then itemCount is 0 and every index field holds 0.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.PhoneFormat.Setting;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckBoxCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Fragment hosting the chat settings list. The index fields below are read by both the adapter and
 * the click listener, so a row's position has one meaning for display and for handling taps.
 */
public class ChatsSettingsFragment extends BaseFragment {
    private RecyclerListView recyclerView;
    /**
     * Stays null until createView runs; onResume and both Save listeners check for null before
     * using it.
     */
    public SettingsAdapter adapter;

    /**
     * Serves both as the counter while positions are handed out and as the adapter's row count,
     * ending at 20 once onFragmentCreate has run.
     */
    public int itemCount = 0;

    /**
     * Each index field holds the adapter position of one row. Their declaration order differs from
     * the display order; only the order of assignment in onFragmentCreate decides where a row
     * appears.
     */
    public int generalHeaderIndex;
    public int confirmVoiceIndex;
    public int confirmVideoIndex;
    public int drawingFeatureIndex;
    public int cameraAttachIndex;
    public int proximitySpeakerIndex;
    public int dateToastIndex;
    public int twoWayDeleteIndex;
    public int recentChatsBarIndex;
    public int downloadPercentageIndex;
    public int voiceSizeIndex;
    public int photoSizeIndex;
    public int musicSizeIndex;
    public int vibrateIndex;
    public int exactMembersIndex;
    public int menuOptionsHeaderIndex;
    public int menuOptionsIndex;
    public int menuSubItemOptionsIndex;
    /**
     * The two shadow rows are section dividers, one after the switch section and one after the
     * menu section.
     */
    public int shadowFirstIndex;
    public int shadowLastIndex;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();

        // Row positions in display order
        generalHeaderIndex = itemCount++;
        // With itemCount starting at 0, the header above takes position 0 and this row takes 1;
        // each following line takes the next number, so moving a line moves both the displayed row
        // and the tap that reaches it.
        exactMembersIndex = itemCount++;
        twoWayDeleteIndex = itemCount++;
        drawingFeatureIndex = itemCount++;
        cameraAttachIndex = itemCount++;
        proximitySpeakerIndex = itemCount++;
        dateToastIndex = itemCount++;
        confirmVoiceIndex = itemCount++;
        confirmVideoIndex = itemCount++;
        downloadPercentageIndex = itemCount++;
        recentChatsBarIndex = itemCount++;
        vibrateIndex = itemCount++;
        voiceSizeIndex = itemCount++;
        musicSizeIndex = itemCount++;
        photoSizeIndex = itemCount++;
        // The first section ends here at position 15; the menu header, the two summary rows and
        // the closing shadow then take 16 to 19, leaving itemCount at 20.
        shadowFirstIndex = itemCount++;
        menuOptionsHeaderIndex = itemCount++;
        menuOptionsIndex = itemCount++;
        menuSubItemOptionsIndex = itemCount++;
        shadowLastIndex = itemCount++;

        return true;
    }

    @Override
    public View createView(Context context) {
        // The back arrow only has an effect through ActionBarMenuListener, which closes the
        // fragment on id -1.
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("ChatsSettings", R.string.ChatsSettings));
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener());

        // fragmentView is the root view returned to the base class; the list is added to it
        // filling both dimensions.
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));

        // The adapter needs a Context, so it is made here rather than in onFragmentCreate; that is
        // why onResume must guard against it being null.
        adapter = new SettingsAdapter(context);

        recyclerView = new RecyclerListView(context);
        // Vertical and not reversed, so position 0 is drawn at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT));
        recyclerView.setAdapter(adapter);
        // Taps are dispatched by position to ItemClickListener, which uses the same index fields
        // the adapter binds with.
        recyclerView.setOnItemClickListener(new ItemClickListener());

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every row re-reads the stored values, so a setting changed while this screen
        // was hidden shows its current state on return. Before createView has run there is no
        // adapter and nothing is done.
        if(adapter!=null) adapter.notifyDataSetChanged();
    }

    /**
     * Adapter that turns positions into cells. It holds no data of its own: row count and row
     * identity come from the fragment's index fields, and each bind reads the current stored
     * values.
     */
    private class SettingsAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public SettingsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Returns the count built in onFragmentCreate, 20 rows.
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // View types used: 0 shadow divider, 1 section header, 2 switch row, 6 two-line
            // summary row.
            if (position == shadowFirstIndex || position == shadowLastIndex) {
                return 0;
            } else if (position == generalHeaderIndex || position == menuOptionsHeaderIndex) {
                return 1;
            } else if (position == twoWayDeleteIndex
                    || position == drawingFeatureIndex
                    || position == cameraAttachIndex
                    || position == proximitySpeakerIndex
                    || position == dateToastIndex
                    || position == confirmVoiceIndex
                    || position == confirmVideoIndex
                    || position == recentChatsBarIndex
                    || position == downloadPercentageIndex
                    || position == voiceSizeIndex
                    || position == musicSizeIndex
                    || position == photoSizeIndex
                    || position == vibrateIndex
                    || position == exactMembersIndex) {
                // All fourteen switch rows share one view type; onBindViewHolder tells them apart
                // by position.
                return 2;
            } else if(position == menuOptionsIndex || position == menuSubItemOptionsIndex) {
                // The two summary rows list the enabled menu options as their detail text.
                return 6;
            }

            // Any position matching none of the index fields is also treated as a shadow divider.
            return 0;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only switch rows and summary rows report as enabled; headers and shadow dividers do
            // not.
            return holder.getItemViewType() == 2 || holder.getItemViewType() == 6;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType
        ) {
            // view starts null and is filled by the case matching viewType.
            View view = null;
            switch (viewType) {
                case 0:
                    view = new ShadowSectionCell(context);
                    break;
                case 1:
                    view = new HeaderCell(context);
                    break;
                case 2:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 3:
                    view = new TextSettingsCell(context);
                    break;
                case 4:
                    view = new TextCheckBoxCell(context);
                    break;
                case 5:
                    view = new TextInfoPrivacyCell(context);
                    break;
                case 6:
                    view = new TextDetailSettingsCell(context);
                    break;
            }
            // Every cell, shadows and headers included, gets the white window background here.
            view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding branches first on the holder's view type, then on position to choose the
            // text and the stored value.
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderCell headerCell = (HeaderCell) holder.itemView;
                    // Both headers share one cell type; the position decides which title is shown.
                    if (position == generalHeaderIndex) {
                        headerCell.setText(LocaleController.getString("GeneralSetting", R.string.GeneralSetting));
                    } else if (position == menuOptionsHeaderIndex) {
                        headerCell.setText(LocaleController.getString("MenuOptions1", R.string.MenuOptions1));
                    }
                    break;
                case 2:
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    String value;
                    // checked starts false; each switch branch replaces it with the stored flag
                    // before setting the cell.
                    boolean checked = false;
                    // The rows from exactMembersIndex through confirmVideoIndex show a title plus
                    // a detail line; the remaining switch rows show a single title line through
                    // setTextAndCheck. Each position equals exactly one index field, so only one
                    // branch fills the cell per bind.
                    if(position == exactMembersIndex){
                        String title = LocaleController.getString("ShowExactMembersAndViews", R.string.ShowExactMembersAndViews);
                        value = LocaleController.getString("ShowExactMembersAndViewsDetail", R.string.ShowExactMembersAndViewsDetail);
                        // Setting-backed rows read their state through getters; MyConfig1-backed
                        // rows read a field directly.
                        checked = Setting.isShowCountMemberAlt();
                        textCell.setTextAndValueAndCheck(title, value, checked, true, true);
                    } if(position ==  twoWayDeleteIndex){
                        String title = LocaleController.getString("TwoWayDelete", R.string.TwoWayDelete);
                        value = LocaleController.getString("TwoWayDeleteDetail", R.string.TwoWayDeleteDetail);
                        checked = Setting.isDeleteMessageAlt();
                        textCell.setTextAndValueAndCheck(title, value, checked, true, true);
                    } if(position == drawingFeatureIndex){
                        String title = LocaleController.getString("DrawingFeature", R.string.DrawingFeature);
                        value = LocaleController.getString("DrawingFeatureDetail", R.string.DrawingFeatureDetail);
                        checked = MyConfig1.drawingFeature;
                        textCell.setTextAndValueAndCheck(title, value, checked, true, true);
                    } if(position == cameraAttachIndex){
                        String title = LocaleController.getString("ShowCameraInAttachPanel", R.string.ShowCameraInAttachPanel);
                        value = LocaleController.getString("ShowCameraInAttachPanelDetail", R.string.ShowCameraInAttachPanelDetail);
                        checked = MyConfig1.showCameraInChatAttach;
                        textCell.setTextAndValueAndCheck(title, value, checked, true, true);
                    } if(position == proximitySpeakerIndex){
                        String title = LocaleController.getString("UseFrontSpeakerOnProximitySensorTouched", R.string.UseFrontSpeakerOnProximitySensorTouched);
                        value = LocaleController.getString("UseFrontSpeakerOnProximitySensorTouchedDetail", R.string.UseFrontSpeakerOnProximitySensorTouchedDetail);
                        checked = MyConfig1.useFrontSpeakerOnProximitySensorTouched;
                        textCell.setTextAndValueAndCheck(title, value, checked, true, true);
                    } if(position == dateToastIndex){
                        String title = LocaleController.getString("ShowDateToast", R.string.ShowDateToast);
                        value = LocaleController.getString("ShowDateToastDetail", R.string.ShowDateToastDetail);
                        checked = MyConfig1.showFloatingDateView;
                        textCell.setTextAndValueAndCheck(title, value, checked, true, true);
                    } if(position == confirmVoiceIndex){
                        String title = LocaleController.getString("ConfirmationBeforSendVoice", R.string.ConfirmationBeforSendVoice);
                        value = LocaleController.getString("ConfirmationBeforSendVoiceDetail", R.string.ConfirmationBeforSendVoiceDetail);
                        checked = Setting.isVoiceRequestAlt();
                        textCell.setTextAndValueAndCheck(title, value, checked, true, true);
                    } if(position == confirmVideoIndex){
                        String title = LocaleController.getString("ConfirmationBeforeSendVideo", R.string.ConfirmationBeforeSendVideo);
                        value = LocaleController.getString("ConfirmationBeforeSendVideoDetail", R.string.ConfirmationBeforeSendVideoDetail);
                        checked = Setting.isVideoRequestAlt();
                        textCell.setTextAndValueAndCheck(title, value, checked, true, true);
                    } else if (position == recentChatsBarIndex) {
                        value = LocaleController.getString("ShowRecentChatsBar", R.string.ShowRecentChatsBar);
                        textCell.setTextAndCheck(value, MyConfig1.showRecentChatsBar, true);
                    } else if (position == downloadPercentageIndex) {
                        value = LocaleController.getString("ShowDownloadPercentage", R.string.ShowDownloadPercentage);
                        textCell.setTextAndCheck(value, MyConfig1.showDownloadPercentage, true);
                    } else if (position == voiceSizeIndex) {
                        value = LocaleController.getString("ShowVoiceSize", R.string.ShowVoiceSize);
                        textCell.setTextAndCheck(value, MyConfig1.showVoiceSize, true);
                    } else if (position == musicSizeIndex) {
                        value = LocaleController.getString("ShowMusicSize", R.string.ShowMusicSize);
                        textCell.setTextAndCheck(value, MyConfig1.showMusicSize, true);
                    } else if (position == photoSizeIndex) {
                        value = LocaleController.getString("ShowPhotoSize", R.string.ShowPhotoSize);
                        textCell.setTextAndCheck(value, MyConfig1.showPhotoSize, true);
                    } else if (position == vibrateIndex) {
                        value = LocaleController.getString("EnableVibrate", R.string.EnableVibrate);
                        textCell.setTextAndCheck(value, MyConfig1.enableVibrate, true);
                    }
                    break;
                case 3:
                    TextSettingsCell textSettingsCell = (TextSettingsCell) holder.itemView;
                    break;
                case 4:
                    TextCheckBoxCell textCheckBoxCell = (TextCheckBoxCell) holder.itemView;
                    break;
                case 5:
                    TextInfoPrivacyCell textInfoPrivacyCell = (TextInfoPrivacyCell) holder.itemView;
                    break;
                case 6:
                    TextDetailSettingsCell textDetailSettingsCell = (TextDetailSettingsCell) holder.itemView;
                    // summary accumulates the labels of enabled options across loop passes, and
                    // label holds the one being added in the current pass.
                    String summary = "";
                    StringBuilder sb = null;
                    String label = "";

                    // Walks the nine context-menu options in a fixed order, 0 to 8, the same order
                    // the bottom sheet and MenuOptionsSaveListener use. A disabled option is
                    // skipped with continue, so it adds neither its label nor a separator.
                    if (position == menuOptionsIndex) {
                        for(int i=0; i<9; i++){
                            if(i==0){
                                if(!MyConfig1.enableAddToDownloads) continue;
                                // Each enabled pass starts a fresh builder holding the running
                                // summary, so the appends below always extend the text built so
                                // far.
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("AddToDownloads", R.string.AddToDownloads);
                            } else if(i==1){
                                if(!MyConfig1.enableCopyPortionOfText) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("CopyPortionOfText", R.string.CopyPortionOfText);
                            } else if(i==2){
                                if(!MyConfig1.enableCopyLink) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("CopyLink", R.string.CopyLink);
                            } else if(i==3){
                                if(!MyConfig1.enableForwardNoQuote) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("ForwardNoQuote", R.string.ForwardNoQuote);
                            } else if(i==4){
                                if(!MyConfig1.enableMultiForward) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("MultiForward", R.string.MultiForward);
                            } else if(i==5){
                                if(!MyConfig1.enableAdvancedForward) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("AdvancedForward", R.string.AdvancedForward);
                            } else if(i==6){
                                if(!MyConfig1.enableAddToSavedMessages) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("AddToSavedMessages", R.string.AddToSavedMessages);
                            } else if(i==7){
                                if(!MyConfig1.enableDelete) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("Delete", R.string.Delete);
                            } else if(i==8){
                                if(!MyConfig1.enableAddBookmark) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("AddBookmark", R.string.AddBookmark);
                            }

                            // Example: with only the CopyLink and Delete options enabled, summary
                            // grows from empty to "L1, " at index 2 and to "L1, L2, " at index 7,
                            // where L1 and L2 stand for their localized labels.
                            sb.append(label);
                            sb.append(", ");
                            summary = sb.toString();
                        }

                        // Blank out the trailing comma
                        sb = new StringBuilder(summary);
                        // When no option is enabled summary stays empty and nothing is replaced.
                        // Otherwise index length-2 holds the final comma, so "L1, L2, " becomes
                        // "L1, L2" followed by two spaces.
                        if(sb.length()!=0){
                            sb.setCharAt(sb.length()-2, ' ');
                        }

                        String title = LocaleController.getString("MenuOptions", R.string.MenuOptions);
                        summary = String.valueOf(sb);
                        // The summary row shows a fixed title with the enabled labels as its
                        // detail text.
                        textDetailSettingsCell.setTextAndValue(title, summary, true);
                        // The detail is set to multiline so a long list of labels can span several
                        // lines.
                        textDetailSettingsCell.setMultilineDetail(true);
                    } else if (position == menuSubItemOptionsIndex) {
                        // Same scheme as above for the six sub-item options, indexes 0 to 5, in
                        // the order the sub-item sheet and its Save listener use.
                        for(int i=0; i<6; i++){
                            if(i==0){
                                if(!MyConfig1.enableChangeChatBackground) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("ChatBackground", R.string.ChatBackground);
                            } else if(i==1){
                                if(!MyConfig1.enableFastDelete) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("FastDelete", R.string.FastDelete);
                            } else if(i==2){
                                if(!MyConfig1.enableGoToFirstMessage) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("GoToFirstMessage", R.string.GoToFirstMessage);
                            } else if(i==3){
                                if(!MyConfig1.enableGoToBookmark) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("GoToBookmark", R.string.GoToBookmark);
                            } else if(i==4){
                                if(!MyConfig1.enableTextNicer) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("TextNicer", R.string.TextNicer);
                            } else if(i==5){
                                if(!MyConfig1.enableVoiceChanger) continue;
                                sb = new StringBuilder();
                                sb.append(summary);
                                label = LocaleController.getString("VoiceChanger", R.string.VoiceChanger);
                            }
                            // Only reached for an enabled option, since disabled ones continue
                            // before this point, so sb is always set here.
                            sb.append(label);
                            sb.append(", ");
                            summary = sb.toString();
                        }

                        // Blank out the trailing comma
                        sb = new StringBuilder(summary);
                        // Empty when all six options are off; otherwise the last comma is replaced
                        // by a space, as for the main menu row.
                        if(sb.length()!=0){
                            sb.setCharAt(sb.length()-2, ' ');
                        }

                        String title = LocaleController.getString("MenuSubItemOptions", R.string.MenuSubItemOptions);
                        summary = String.valueOf(sb);
                        textDetailSettingsCell.setTextAndValue(title, summary, true);
                        // Multiline detail, matching the main menu summary row.
                        textDetailSettingsCell.setMultilineDetail(true);
                    }
                    break;
            }
        }
    }

    /**
     * Action bar item handler; id -1 is the only id acted on.
     */
    class ActionBarMenuListener extends ActionBar.ActionBarMenuOnItemClick {

        @Override
        public void onItemClick(int id) {
            if (id == -1) {
                // Closes this settings screen.
                finishFragment();
            }
        }
    }

    /**
     * Maps a tapped position back to its option. Switch rows are flipped and stored at once; the
     * two summary rows open a bottom sheet instead, whose changes are stored only when Save is
     * pressed.
     */
    class ItemClickListener implements RecyclerListView.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Previous state of the toggled option
            boolean value = false;
            // Setting-backed rows call a setter with the inverse of the value just read; their
            // check mark is updated by the shared setChecked line at the end of the method.
            if(position == exactMembersIndex){
                value = Setting.isShowCountMemberAlt();
                Setting.setShowCountMemberAlt(!value);
            } else if(position == twoWayDeleteIndex){
                value = Setting.isDeleteMessageAlt();
                Setting.setDeleteMessageAlt(!value);
            } else if(position == drawingFeatureIndex){
                // MyConfig1-backed rows are written by key through putBoolean2, and the cell is
                // then set from the field as re-read after the write.
                value = MyConfig1.drawingFeature;
                MyConfig1.putBoolean2("drawing_feature", !value);
                if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig1.drawingFeature);
            } else if(position == cameraAttachIndex){
                value = MyConfig1.showCameraInChatAttach;
                MyConfig1.putBoolean2("show_camera_in_chat_attach", !value);
                if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig1.showCameraInChatAttach);
            } else if(position == proximitySpeakerIndex){
                value = MyConfig1.useFrontSpeakerOnProximitySensorTouched;
                MyConfig1.putBoolean2("use_front_speaker_on_proximity_sensor_touched", !value);
                if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig1.useFrontSpeakerOnProximitySensorTouched);
            } else if(position == dateToastIndex){
                value = MyConfig1.showFloatingDateView;
                MyConfig1.putBoolean2("show_floating_date_view", !value);
                if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig1.showFloatingDateView);
            } else if(position == confirmVoiceIndex){
                // Voice and video confirmation are stored through Setting like the first two rows,
                // so no cell update happens inside the branch.
                value = Setting.isVoiceRequestAlt();
                Setting.setVoiceRequestAlt(!value);
            } else if(position == confirmVideoIndex){
                value = Setting.isVideoRequestAlt();
                Setting.setVideoRequestAlt(!value);
            } else if (position == recentChatsBarIndex) {
                value = MyConfig1.showRecentChatsBar;
                MyConfig1.putBoolean2("show_recent_chats_bar", !value);
                if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig1.showRecentChatsBar);
            } else if (position == downloadPercentageIndex) {
                value = MyConfig1.showDownloadPercentage;
                MyConfig1.putBoolean2("show_download_percentage", !value);
                if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig1.showDownloadPercentage);
            } else if (position == voiceSizeIndex) {
                value = MyConfig1.showVoiceSize;
                MyConfig1.putBoolean2("show_voice_size", !value);
                if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig1.showVoiceSize);
            } else if (position == musicSizeIndex) {
                value = MyConfig1.showMusicSize;
                MyConfig1.putBoolean2("show_music_size", !value);
                if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig1.showMusicSize);
            } else if (position == photoSizeIndex) {
                value = MyConfig1.showPhotoSize;
                MyConfig1.putBoolean2("show_photo_size", !value);
                if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig1.showPhotoSize);
            } else if (position == vibrateIndex) {
                value = MyConfig1.enableVibrate;
                MyConfig1.putBoolean2("enable_vibrate", !value);
                if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(MyConfig1.enableVibrate);
            } else if(position == menuOptionsIndex){
                // Without a parent activity the sheet cannot be built, so the tap is ignored;
                // returning here also skips the final setChecked line.
                if (getParentActivity() == null) {
                    return;
                }
                // Draft copy of the nine flags: filled from MyConfig1 below, flipped by the
                // check-box listeners, and written back only by MenuOptionsSaveListener. Closing
                // the sheet without Save leaves the stored flags unchanged.
                final boolean[] enabled = new boolean[9];
                BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                builder.setTitle(LocaleController.getString("MenuOptions", R.string.MenuOptions));
                builder.setApplyTopPadding(false);
                builder.setApplyBottomPadding(false);
                LinearLayout linearLayout = new LinearLayout(getParentActivity());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Index a picks both the label and the flag, in the same order the summary loop
                // and the Save listener use; changing one order without the others would pair
                // labels with the wrong keys.
                for (int a = 0; a < 9; a++) {
                    String localeString = null;
                    if (a == 0) {
                        localeString = LocaleController.getString("AddToDownloads", R.string.AddToDownloads);
                        enabled[a] = MyConfig1.enableAddToDownloads;
                    } else if (a == 1) {
                        localeString = LocaleController.getString("CopyPortionOfText", R.string.CopyPortionOfText);
                        enabled[a] = MyConfig1.enableCopyPortionOfText;
                    } else if (a == 2) {
                        localeString = LocaleController.getString("CopyLink", R.string.CopyLink);
                        enabled[a] = MyConfig1.enableCopyLink;
                    } else if (a == 3) {
                        localeString = LocaleController.getString("ForwardNoQuote", R.string.ForwardNoQuote);
                        enabled[a] = MyConfig1.enableForwardNoQuote;

                        // Index 3 builds its own check box inside the branch and then skips the
                        // shared row-building code below, so it still yields exactly one box.
                        CheckBoxCell cell = new CheckBoxCell(getParentActivity(), 1);
                        // The check listener reads this tag back as an Integer index into enabled, so
                        // it must stay within 0..8.
                        cell.setTag(a);
                        cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                        linearLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
                        cell.setText(localeString, "", enabled[a], true);
                        cell.setOnClickListener(new MenuOptionCheckListener(this, enabled));

                        // Skips the shared block below, which would otherwise add a second box for
                        // index 3.
                        continue;
                    } else if (a == 4) {
                        localeString = LocaleController.getString("MultiForward", R.string.MultiForward);
                        enabled[a] = MyConfig1.enableMultiForward;
                    } else if (a == 5) {
                        localeString = LocaleController.getString("AdvancedForward", R.string.AdvancedForward);
                        enabled[a] = MyConfig1.enableAdvancedForward;
                    } else if (a == 6) {
                        localeString = LocaleController.getString("AddToSavedMessages", R.string.AddToSavedMessages);
                        enabled[a] = MyConfig1.enableAddToSavedMessages;
                    } else if (a == 7) {
                        localeString = LocaleController.getString("Delete", R.string.Delete);
                        enabled[a] = MyConfig1.enableDelete;
                    } else if (a == 8) {
                        localeString = LocaleController.getString("AddBookmark", R.string.AddBookmark);
                        enabled[a] = MyConfig1.enableAddBookmark;
                    }

                    // Each box is tagged with its index and gets its own listener sharing the same
                    // enabled array, so a tap flips only that one entry.
                    CheckBoxCell cell = new CheckBoxCell(getParentActivity(), 1);
                    cell.setTag(a);
                    cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                    linearLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
                    // The box starts with its localized label, an empty value and the current
                    // stored flag.
                    cell.setText(localeString, "", enabled[a], true);
                    cell.setOnClickListener(new MenuOptionCheckListener(this, enabled));
                }

                // The Save row comes after all nine boxes; its listener receives the same draft
                // array and this row's position for the later rebind.
                BottomSheet.BottomSheetCell cell = new BottomSheet.BottomSheetCell(getParentActivity(), 1);
                cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                // Uppercased localized Save label, shown with icon id 0.
                cell.setTextAndIcon(LocaleController.getString("Save", R.string.Save).toUpperCase(), 0);
                cell.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
                cell.setOnClickListener(new MenuOptionsSaveListener(enabled, position));
                linearLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
                builder.setCustomView(linearLayout);
                // The sheet is shown through the fragment, which is what Save later reaches
                // through visibleDialog to dismiss it.
                showDialog(builder.create());
            } else if(position == menuSubItemOptionsIndex){
                // Same guard as the main menu branch; no activity means no sheet and no setChecked
                // call.
                if (getParentActivity() == null) {
                    return;
                }
                // Six-entry draft for the sub-item options, filled in the same index order as the
                // sub-item summary loop and SubItemOptionsSaveListener.
                final boolean[] enabled = new boolean[6];
                BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                builder.setTitle(LocaleController.getString("MenuSubItemOptions", R.string.MenuSubItemOptions));
                builder.setApplyTopPadding(false);
                builder.setApplyBottomPadding(false);
                LinearLayout linearLayout = new LinearLayout(getParentActivity());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Unlike the nine-option loop, every index here uses the shared row-building code
                // below.
                for (int a = 0; a < 6; a++) {
                    String localeString = null;
                    if (a == 0) {
                        localeString = LocaleController.getString("ChatBackground", R.string.ChatBackground);
                        enabled[a] = MyConfig1.enableChangeChatBackground;
                    } else if (a == 1) {
                        localeString = LocaleController.getString("FastDelete", R.string.FastDelete);
                        enabled[a] = MyConfig1.enableFastDelete;
                    } else if (a == 2) {
                        localeString = LocaleController.getString("GoToFirstMessage", R.string.GoToFirstMessage);
                        enabled[a] = MyConfig1.enableGoToFirstMessage;
                    } else if (a == 3) {
                        localeString = LocaleController.getString("GoToBookmark", R.string.GoToBookmark);
                        enabled[a] = MyConfig1.enableGoToBookmark;
                    } else if (a == 4) {
                        localeString = LocaleController.getString("TextNicer", R.string.TextNicer);
                        enabled[a] = MyConfig1.enableTextNicer;
                    } else if (a == 5) {
                        localeString = LocaleController.getString("VoiceChanger", R.string.VoiceChanger);
                        enabled[a] = MyConfig1.enableVoiceChanger;
                    }

                    CheckBoxCell cell = new CheckBoxCell(getParentActivity(), 1);
                    cell.setTag(a);
                    cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                    linearLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
                    cell.setText(localeString, "", enabled[a], true);
                    // Sub-item boxes get their own check listener type working on this six-entry
                    // array.
                    cell.setOnClickListener(new SubItemOptionCheckListener(this, enabled));
                }

                BottomSheet.BottomSheetCell cell = new BottomSheet.BottomSheetCell(getParentActivity(), 1);
                cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                cell.setTextAndIcon(LocaleController.getString("Save", R.string.Save).toUpperCase(), 0);
                cell.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
                // Passes the draft and the sub-item summary position so Save can store the flags
                // and refresh that row.
                cell.setOnClickListener(new SubItemOptionsSaveListener(enabled, position));
                linearLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
                builder.setCustomView(linearLayout);
                showDialog(builder.create());
            }

            // Runs after every branch. For a switch row the cell ends up showing !value, the new
            // state. The summary rows are TextDetailSettingsCell, so the instanceof test fails for
            // them and nothing changes.
            if (view instanceof TextCheckCell) ((TextCheckCell) view).setChecked(!value);
        }

        /**
         * Toggles one entry of the draft array shared with the Save row of the main menu sheet;
         * stored settings are untouched until Save.
         */
        class MenuOptionCheckListener implements View.OnClickListener {
            final boolean[] enabled;
            MenuOptionCheckListener(ItemClickListener parent, boolean[] enabled){
                this.enabled = enabled;
            }

            @Override
            public void onClick(View v) {
                CheckBoxCell cell = (CheckBoxCell) v;
                // The tag is the option index set when the row was built, and it addresses the
                // matching entry in enabled.
                int num = (Integer) cell.getTag();

                // The draft is flipped first and the box then shows the new value, so the box and
                // the array stay equal.
                enabled[num] = !enabled[num];
                cell.setChecked(enabled[num], true);
            }
        }

        /**
         * Toggles one entry of the six-entry sub-item draft; nothing is stored until its Save row
         * is pressed.
         */
        class SubItemOptionCheckListener implements View.OnClickListener {
            final boolean[] enabled;

            SubItemOptionCheckListener(ItemClickListener parent, boolean[] enabled){
                this.enabled = enabled;
            }

            @Override
            public void onClick(View v) {
                CheckBoxCell cell = (CheckBoxCell) v;
                // Tags here run from 0 to 5, set in the sub-item loop, and index the six-entry
                // array.
                int num = (Integer) cell.getTag();

                enabled[num] = !enabled[num];
                cell.setChecked(enabled[num], true);
            }
        }

        /**
         * Writes the nine draft flags to MyConfig1 and refreshes the main menu summary row.
         */
        class MenuOptionsSaveListener implements View.OnClickListener {
            final boolean[] enabled;
            final int position;

            MenuOptionsSaveListener(boolean[] enabled, int position){
                this.enabled = enabled;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                try {
                    // The sheet is closed first; a failure while dismissing is logged and does not
                    // stop the save below.
                    if (visibleDialog != null) {
                        visibleDialog.dismiss();
                    }
                } catch (Exception e) {
                    FileLog.e("tmessages", e);
                }
                // Each index maps to a key in the same order as the check boxes, 0 add to
                // downloads through 8 add bookmark. All nine keys are written, unchanged ones
                // included.
                for (int a = 0; a < 9; a++) {
                    String name = null;
                    boolean value = false;
                    if (a == 0) {
                        name = "enable_add_to_downloads";
                        value = enabled[a];
                    } else if (a == 1) {
                        name = "enable_copy_portion_of_text";
                        value = enabled[a];
                    } else if (a == 2) {
                        name = "enable_copy_link";
                        value = enabled[a];
                    } else if (a == 3) {
                        name = "enable_forward_no_quote";
                        value = enabled[a];
                    } else if (a == 4) {
                        name = "enable_multi_forward";
                        value = enabled[a];
                    } else if (a == 5) {
                        name = "enable_advanced_forward";
                        value = enabled[a];
                    } else if (a == 6) {
                        name = "enable_add_to_saved_messages";
                        value = enabled[a];
                    } else if (a == 7) {
                        name = "enable_delete";
                        value = enabled[a];
                    } else if (a == 8) {
                        name = "enable_add_bookmark";
                        value = enabled[a];
                    }

                    // Stores one flag under its key; each index from 0 to 8 sets name, so no key
                    // is left null.
                    MyConfig1.putBoolean2(name, value);
                }

                // Rebinding only the summary row recomputes its label list from the newly stored
                // values.
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        }

        /**
         * Writes the six sub-item draft flags to MyConfig1 and refreshes the sub-item summary row.
         */
        class SubItemOptionsSaveListener implements View.OnClickListener {
            final boolean[] enabled;
            final int position;

            SubItemOptionsSaveListener(boolean[] enabled, int position){
                this.enabled = enabled;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                try {
                    // As above, the sheet is closed before saving, and a dismiss failure is only
                    // logged.
                    if (visibleDialog != null) {
                        visibleDialog.dismiss();
                    }
                } catch (Exception e) {
                    FileLog.e("tmessages", e);
                }
                // Keys follow the check-box order, 0 chat background through 5 voice changer, and
                // all six are written on every save.
                for (int a = 0; a < 6; a++) {
                    String name = null;
                    boolean value = false;
                    if (a == 0) {
                        name = "enable_change_chat_background";
                        value = enabled[a];
                    } else if (a == 1) {
                        name = "enable_fast_delete";
                        value = enabled[a];
                    } else if (a == 2) {
                        name = "enable_go_to_first_message";
                        value = enabled[a];
                    } else if (a == 3) {
                        name = "enable_go_to_bookmark";
                        value = enabled[a];
                    } else if (a == 4) {
                        name = "enable_text_nicer";
                        value = enabled[a];
                    } else if (a == 5) {
                        name = "enable_voice_changer";
                        value = enabled[a];
                    }

                    // Each index from 0 to 5 sets name, so every pass stores a named flag.
                    MyConfig1.putBoolean2(name, value);
                }

                if (adapter != null) {
                    // Only the sub-item summary row is rebound, recomputing its label list from
                    // the stored flags.
                    adapter.notifyItemChanged(position);
                }
            }
        }

    }

}
