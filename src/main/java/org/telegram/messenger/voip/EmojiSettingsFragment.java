/*
 * Shows a settings list of on/off rows for sticker and GIF send confirmation, sticker and emoji
 * tab visibility, and system emoji, grouped under headers and separated by shadow rows.
 * onFragmentCreate gives each row a fixed position and counts the rows in itemCount. The adapter
 * maps each position to a cell type and to the setting that cell shows. A tap on a toggle row
 * flips the matching stored setting and updates the tapped cell's check mark in place. onResume
 * rebinds every row so the list matches the stored values.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.PhoneFormat.Setting;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckBoxCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public class EmojiSettingsFragment extends BaseFragment {

    private RecyclerListView listView;
    private SettingsAdapter adapter;
    /**
     * Number of rows in the list. It is also the running counter from which each row index below
     * is taken, so it ends one past the last index.
     */
    public int itemCount = 0;

    /**
     * Positions of the rows in display order, set in onFragmentCreate. The adapter and click
     * listener compare positions against these fields, so reordering rows means reordering the
     * assignments, not changing the cell code.
     */
    public int requestRowIndex;
    public int confirmSendStickerRowIndex;
    public int confirmSendGifRowIndex;
    public int shadowRowIndex1;
    public int stickersTabHeaderRowIndex;
    public int dontHideStickerTabRowIndex;
    public int dontHideBottomTabEmojiRowIndex;
    public int shadowRowIndex2;
    public int systemEmojiHeaderRowIndex;
    public int useSystemEmojiRowIndex;
    public int shadowRowIndex3;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("EmojiAndStickersSettings", R.string.EmojiAndStickersSettings));
        actionBar.setActionBarMenuOnItemClick(new MenuItemClickListener());

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));

        // The adapter reads itemCount and the row indices, so these must already be set by
        // onFragmentCreate when the list first asks for rows.
        adapter = new SettingsAdapter(context);

        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());

        return fragmentView;
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Each post-increment hands out the current count and then advances it, so the rows get 0
        // through 10 in the order written and itemCount ends at 11. For example, requestRowIndex
        // is 0 and shadowRowIndex3 is 10.
        requestRowIndex = itemCount++;
        confirmSendStickerRowIndex = itemCount++;
        confirmSendGifRowIndex = itemCount++;
        shadowRowIndex1 = itemCount++;
        stickersTabHeaderRowIndex = itemCount++;
        dontHideStickerTabRowIndex = itemCount++;
        dontHideBottomTabEmojiRowIndex = itemCount++;
        shadowRowIndex2 = itemCount++;
        systemEmojiHeaderRowIndex = itemCount++;
        useSystemEmojiRowIndex = itemCount++;
        shadowRowIndex3 = itemCount++;

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until createView has run. Once it exists, rebinding every row makes each
        // cell re-read its setting and show the current value.
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    private class SettingsAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public SettingsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a shadow separator, 1 is a header and 2 is a toggle row. The final return
            // also turns any unmatched position into a shadow row.
            if(position == shadowRowIndex1 || position == shadowRowIndex2|| position == shadowRowIndex3) {
                return 0;
            }
            else if (position == requestRowIndex || position == stickersTabHeaderRowIndex || position == systemEmojiHeaderRowIndex) {
                return 1;
            }
            else if (position == confirmSendStickerRowIndex || position == confirmSendGifRowIndex || position == dontHideStickerTabRowIndex|| position == dontHideBottomTabEmojiRowIndex || position == useSystemEmojiRowIndex) {
                return 2;
            }
            return 0;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only toggle rows react to taps; headers and shadow rows are not selectable.
            return holder.getItemViewType() == 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Text and check state are filled in by position. Shadow rows of type 0 need nothing
            // and pass through the switch untouched.
            switch (holder.getItemViewType()) {
                case 1: {
                    HeaderCell headerCell = (HeaderCell) holder.itemView;
                    if (position == requestRowIndex) {
                        headerCell.setText(LocaleController.getString("RequestRow", R.string.RequestRow));
                    } else if (position == stickersTabHeaderRowIndex) {
                        headerCell.setText(LocaleController.getString("StickersTab", R.string.StickersTab));
                    } else if (position == systemEmojiHeaderRowIndex) {
                        headerCell.setText(LocaleController.getString("SystemEmojiRow", R.string.SystemEmojiRow));
                    }
                    break;
                }
                case 2: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;

                    // The two confirmation rows show a title with a description line and read
                    // their state from Setting. The remaining toggles show a single line of text.
                    if (position == confirmSendStickerRowIndex) {
                        String title = LocaleController.getString("ConfirmationBeforSendSticker", R.string.ConfirmationBeforSendSticker);
                        String desc = LocaleController.getString("ConfirmationBeforSendStickerDetail", R.string.ConfirmationBeforSendStickerDetail);
                        textCell.setTextAndValueAndCheck(title, desc, Setting.isStickerRequestAlt(),true,true);
                    }
                    else if (position == confirmSendGifRowIndex) {
                        String title = LocaleController.getString("ConfirmationBeforSendGif", R.string.ConfirmationBeforSendGif);
                        String desc = LocaleController.getString("ConfirmationBeforSendGifDetail", R.string.ConfirmationBeforSendGifDetail);
                        textCell.setTextAndValueAndCheck(title, desc, Setting.isGifPreviewAlt(),true,true);
                    }
                    else {
                        String text;
                        boolean checked;
                        if (position == dontHideStickerTabRowIndex) {
                            text = LocaleController.getString("DontHideStickerTab", R.string.DontHideStickerTab);
                            // These three rows read their state directly from static fields of
                            // MyConfig1 and SharedConfig.
                            checked = MyConfig1.dontHideStab;
                        }
                        else if(position == dontHideBottomTabEmojiRowIndex) {
                            text = LocaleController.getString("DontHideBottomTabEmoji", R.string.DontHideBottomTabEmoji);
                            checked = MyConfig1.dontHideBottomTabEmoji;
                        }
                        else if (position == useSystemEmojiRowIndex) {
                            text = LocaleController.getString("UseSystemEmoji", R.string.UseSystemEmoji);
                            checked = SharedConfig.useSystemEmoji;
                        }
                        else {
                            // A type 2 position that matches none of these rows leaves the cell
                            // unbound.
                            break;
                        }

                        textCell.setTextAndCheck(text,checked,true);
                    }
                    break;
                }
                case 3: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    break;
                }
                case 4: {
                    TextCheckBoxCell textCell = (TextCheckBoxCell) holder.itemView;
                    break;
                }
                case 5: {
                    TextInfoPrivacyCell privacyCell = (TextInfoPrivacyCell) holder.itemView;
                    break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Creates an empty cell for the view type; what it shows is set later in
            // onBindViewHolder.
            View view = null;
            switch (viewType) {
                case 0: {
                    view = new ShadowSectionCell(context);
                    break;
                }
                case 1: {
                    view = new HeaderCell(context);
                    break;
                }
                case 2: {
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                }
                case 3: {
                    view = new TextSettingsCell(context);
                    break;
                }
                case 4: {
                    view = new TextCheckBoxCell(context);
                    break;
                }
                case 5: {
                    view = new TextInfoPrivacyCell(context);
                    break;
                }
            }
            // Every cell except the shadow separator gets the white background, so content rows
            // stand apart from the gray window set in createView.
            if(viewType != 0)
                view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            return new RecyclerListView.Holder(view);
        }
    }

    class MenuItemClickListener extends ActionBar.ActionBarMenuOnItemClick {
        @Override
        public void onItemClick(int id) {
            // Only id -1 is handled. It closes this screen, and any other menu id does nothing.
            if (id == -1) {
                finishFragment();
            }
        }
    }

    class ItemClickListener implements RecyclerListView.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Each branch flips the setting for the tapped row and then sets the cell's check mark
            // directly, so the row updates without rebinding the list. The instanceof test skips
            // the visual update if the view is some other cell type.
            if(position == confirmSendStickerRowIndex) {
                // The new value is computed once and used both to store the setting and to set the
                // check mark, so the two cannot differ. For example, if isStickerRequestAlt()
                // returns false, true is stored and shown.
                boolean newValue = !Setting.isStickerRequestAlt();
                Setting.setStickerRequestAlt(newValue);
                if(view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(newValue);
                }
            }
            else if(position == confirmSendGifRowIndex) {
                boolean newValue = !Setting.isGifPreviewAlt();
                Setting.setGifPreviewAlt(newValue);
                if(view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(newValue);
                }
            }
            else if(position == dontHideStickerTabRowIndex) {
                // The negated value is written under a string key. The check mark is then read
                // from MyConfig1.dontHideStab after the call, so it shows whatever that field
                // holds once putBoolean2 returns.
                MyConfig1.putBoolean2("dont_hide_stab", !MyConfig1.dontHideStab);
                if(view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig1.dontHideStab);
                }
            }
            else if(position == dontHideBottomTabEmojiRowIndex) {
                MyConfig1.putBoolean2("dont_hide_bottom_tab_emoji", !MyConfig1.dontHideBottomTabEmoji);
                if(view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig1.dontHideBottomTabEmoji);
                }
            }
            else if(position == useSystemEmojiRowIndex) {
                // toggleUseSystemEmoji takes no value, so the check mark is read from
                // SharedConfig.useSystemEmoji after the call.
                SharedConfig.toggleUseSystemEmoji();
                if(view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(SharedConfig.useSystemEmoji);
                }
            }
        }
    }
}
