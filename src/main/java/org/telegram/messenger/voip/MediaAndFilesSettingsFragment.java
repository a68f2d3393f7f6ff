/*
 * A media and file preferences screen shows a nine-row list in three sections, each made of a
 * header, one on/off switch and a shadow separator. onFragmentCreate assigns the row positions,
 * and the adapter maps them to cell types and binds each switch to its MyConfig1 flag.
 * MediaRowClickListener writes the inverted flag back under its key and updates the tapped cell.
 * onResume rebinds the list so the switches show the stored values when the screen returns.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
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

public class MediaAndFilesSettingsFragment extends BaseFragment {
    private RecyclerListView listView;
    private MediaSettingsAdapter adapter;
    /**
     * Advanced by onFragmentCreate while handing out positions. It ends at 9 and serves as the
     * item count.
     */
    public int rowCount = 0;
    /**
     * Row positions assigned in onFragmentCreate. getItemViewType, onBindViewHolder and the click
     * listener all compare against them, so they must stay distinct.
     */
    public int fileHeaderRow;
    public int keepFileNameRow;
    public int firstShadowRow;
    public int gifHeaderRow;
    public int showGifAsVideoRow;
    public int secondShadowRow;
    public int videoHeaderRow;
    public int internalVideoPlayerRow;
    public int thirdShadowRow;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("MediaAndFilesSettings", R.string.MediaAndFilesSettings));
        actionBar.setActionBarMenuOnItemClick(new MediaActionBarClickListener());
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        adapter = new MediaSettingsAdapter(context);
        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MediaRowClickListener());
        return  fragmentView;
    }
    @Override
    public boolean onFragmentCreate() {
        // Positions run file header 0, keep-name 1, shadow 2, GIF header 3, GIF switch 4, shadow
        // 5, video header 6, player switch 7 and shadow 8, which gives rowCount 9.
        super.onFragmentCreate();
        this.fileHeaderRow = this.rowCount++;
        this.keepFileNameRow = this.rowCount++;
        this.firstShadowRow = this.rowCount++;
        this.gifHeaderRow = this.rowCount++;
        this.showGifAsVideoRow = this.rowCount++;
        this.secondShadowRow = this.rowCount++;
        this.videoHeaderRow = this.rowCount++;
        this.internalVideoPlayerRow = this.rowCount++;
        this.thirdShadowRow = this.rowCount++;
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Rebinding reads the MyConfig1 flags again, so each switch matches a value that changed
        // while the screen was away.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
    private class MediaSettingsAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public MediaSettingsAdapter(final Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Shadows map to 0, headers to 1 and switches to 2, and a position matching none of
            // them falls back to a shadow. Example: position 4 is showGifAsVideoRow, so it gets
            // type 2 and a TextCheckCell.
            if (position == firstShadowRow
                    || position == secondShadowRow
                    || position == thirdShadowRow){
                return 0;
            } else if (position == fileHeaderRow
                    || position == gifHeaderRow
                    || position == videoHeaderRow) {
                return 1;
            } else if (position == keepFileNameRow
                    || position == showGifAsVideoRow
                    || position == internalVideoPlayerRow){
                return 2;
            }
            return 0;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only the three switch rows respond to taps.
            return holder.getItemViewType() == 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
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
                default:
                    view = null;
            }
            // shadow rows keep their own background
            if (viewType != 0) {
                view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            }
            return  new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each type looks up its text by position, and a switch's checked state comes straight
            // from its MyConfig1 field.
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderCell header = (HeaderCell)holder.itemView;
                    if (position == fileHeaderRow) {
                        header.setText(LocaleController.getString("File", R.string.File));
                    } else if (position == gifHeaderRow){
                        header.setText(LocaleController.getString("GIF", R.string.GIF));
                    } else if (position == videoHeaderRow){
                        header.setText(LocaleController.getString("Video", R.string.Video));
                    }
                    break;
                case 2: {
                    TextCheckCell cell = (TextCheckCell)holder.itemView;
                    if (position == keepFileNameRow) {
                        cell.setTextAndValueAndCheck(LocaleController.getString("KeepOriginalFileName", R.string.KeepOriginalFileName),
                                LocaleController.getString("KeepOriginalFileNameDetail", R.string.KeepOriginalFileNameDetail), MyConfig1.keepFileName, true, true);
                    } else if (position == showGifAsVideoRow) {
                        cell.setTextAndValueAndCheck(LocaleController.getString("ShowGifAsVideo", R.string.ShowGifAsVideo),
                                LocaleController.getString("ShowGifAsVideoDetail", R.string.ShowGifAsVideoDetail), MyConfig1.showGifAsVideo, true, true);
                    } else if (position == internalVideoPlayerRow) {
                        cell.setTextAndValueAndCheck(LocaleController.getString("UseInternalVideoPlayer", R.string.UseInternalVideoPlayer),
                                LocaleController.getString("UseInternalVideoPlayerDetail", R.string.UseInternalVideoPlayerDetail), MyConfig1.useInternalVideoPlayer, true, true);
                    }
                }
                break;
                case 3:
                    TextSettingsCell cell = (TextSettingsCell)holder.itemView;
                    break;
                case 4:
                    TextCheckBoxCell checkBoxCell = (TextCheckBoxCell)holder.itemView;
                    break;
                case 5:
                    TextInfoPrivacyCell privacyCell = (TextInfoPrivacyCell)holder.itemView;
                    break;
                default:
                    break;
            }
        }
    }
    class MediaActionBarClickListener extends ActionBar.ActionBarMenuOnItemClick {
        @Override
        public void onItemClick(int id) {
            // Id -1 closes the screen; every other id is ignored.
            if (id == -1) {
                finishFragment();
            }
        }
    }
    class MediaRowClickListener implements RecyclerListView.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            if (position == keepFileNameRow) {
                // Writes the negated flag under its key, then reads the field back for the check
                // mark, so the cell shows whatever MyConfig1 holds after the write. The instanceof
                // test skips the visual update when the tapped view is not a TextCheckCell.
                MyConfig1.putBoolean2("keep_file_name", !MyConfig1.keepFileName);
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell)view).setChecked(MyConfig1.keepFileName);
                }
            } else if (position == showGifAsVideoRow) {
                // Same pattern as the keep-name switch: store the inverse under its key, then show
                // the field's current value.
                MyConfig1.putBoolean2("show_gif_as_video", !MyConfig1.showGifAsVideo);
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell)view).setChecked(MyConfig1.showGifAsVideo);
                }
            } else if (position == internalVideoPlayerRow) {
                // Same pattern again, for the internal video player flag and its key.
                MyConfig1.putBoolean2("use_internal_video_player", !MyConfig1.useInternalVideoPlayer);
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell)view).setChecked(MyConfig1.useInternalVideoPlayer);
                }
            }
        }
    }
}
