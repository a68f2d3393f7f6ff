/*
 * Builds a settings screen that lists display options in one vertical list and writes the user's
 * choices back to MyConfig1 and Setting. onFragmentCreate numbers the rows by handing out
 * consecutive positions from itemCount. Both the adapter and the click listener identify a row
 * only by comparing a position with those fields. The adapter picks a cell type for each position
 * and binds each cell's label and current value from the stored settings. The click listener flips
 * a switch or opens a chooser, saves the new value and updates the tapped cell. onFragmentCreate
 * has to run before the list is shown: until then every row field is 0 and itemCount is 0, so the
 * list is empty.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.PhoneFormat.Setting;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.EmptyCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextInfoCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public class ViewSettingsFragment extends BaseFragment {
    /**
     * Each row field holds a list position assigned in onFragmentCreate. The order of assignment
     * there, not the order of these declarations, sets the order on screen.
     */
    public int generalHeaderRow;
    public int fontRow;
    public int persianDateRow;
    public int hour24Row;
    public int contactStatusRow;
    public int mutualContactsRow;
    public int actionShadowRow;
    public int cloudIconRow;
    public int dontCloseContactsRow;
    public int savedAvatarRow;
    public int floatingButtonRow;
    public int contactAvatarRow;
    public int groupAvatarRow;
    public int archiveFolderRow;
    public int shadowRow;
    /**
     * Created in createView, so it is null until then. onResume and the avatar dialog listeners
     * check for null before notifying it.
     */
    public SettingsAdapter adapter;
    private RecyclerListView listView;
    /**
     * Counter used both to hand out row positions and, once all rows are assigned, as the number
     * of rows the adapter reports.
     */
    public int itemCount = 0;

    /**
     * Builds the view tree: a gray FrameLayout filling the screen, holding a vertical list backed
     * by SettingsAdapter, with row taps routed to ItemClickListener.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("ViewSettings", R.string.ViewSettings));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the action bar reports for the back button enabled above, so
                // tapping it closes this fragment.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray"));

        // The adapter reads the row positions and itemCount, so it only lists rows once
        // onFragmentCreate has assigned them.
        adapter = new SettingsAdapter(context);
        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener());

        return fragmentView;
    }

    /**
     * Assigns row positions in display order; each takes the current itemCount and then increments
     * it. With fifteen rows, generalHeaderRow gets 0, fontRow 1, archiveFolderRow 13 and shadowRow
     * 14, and itemCount ends at 15.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();

        generalHeaderRow = itemCount++;
        fontRow = itemCount++;
        persianDateRow = itemCount++;
        hour24Row = itemCount++;
        // Positions follow this sequence, not the field declarations: actionShadowRow gets 4, the
        // two avatar rows get 7 and 8, and contactStatusRow lands at 9.
        actionShadowRow = itemCount++;
        savedAvatarRow = itemCount++;
        floatingButtonRow = itemCount++;
        contactAvatarRow = itemCount++;
        groupAvatarRow = itemCount++;
        contactStatusRow = itemCount++;
        mutualContactsRow = itemCount++;
        cloudIconRow = itemCount++;
        dontCloseContactsRow = itemCount++;
        archiveFolderRow = itemCount++;
        shadowRow = itemCount++;

        // Returning true reports that creation succeeded, so the fragment can go on to build its
        // view.
        return true;
    }

    /**
     * Rebinds every row on return, so values changed while another screen was on top are read
     * again, such as the font chosen after fontRow opens FontSelectFragment. Before createView the
     * adapter is still null and nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps each row position to a cell type and fills it from the stored settings. The types are 0
     * empty cell, 1 section shadow, 2 label with value, 3 switch, 4 header and 5 version text.
     */
    private class SettingsAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public SettingsAdapter(Context ctx) {
            context = ctx;
        }

        /**
         * Only the value rows (type 2) and the switches (type 3) can be tapped.
         */
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int type = holder.getItemViewType();
            return type == 2 || type == 3;
        }

        @Override
        public int getItemCount() {
            // Reports the counter left by onFragmentCreate, which is 15 once all rows are
            // assigned. Adding a row there grows the list without touching this method.
            return itemCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view type builds a fresh cell. Types 0, 3 and 5 are painted with the white
            // window background, while the shadow, value and header cells keep their own.
            View view = null;
            switch (viewType) {
                case 0:
                    view = new EmptyCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 1:
                    view = new ShadowSectionCell(context);
                    break;
                case 2:
                    view = new TextSettingsCell(context);
                    break;
                case 3:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 4:
                    view = new HeaderCell(context);
                    break;
                case 5:
                    // Type 5 shows the app version, read from the package manager for this app's
                    // own package name.
                    view = new TextInfoCell(context);
                    TextInfoCell cell = (TextInfoCell) view;
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    try {
                        PackageInfo pInfo = ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0);
                        // versionCode is integer-divided by 10, so a code of 1234 appears as 123,
                        // and the trailing %s is filled with an empty string. If the lookup or
                        // formatting throws, the error is logged and the cell keeps no text.
                        cell.setText(LocaleController.formatString("TelegramVersion", R.string.TelegramVersion, String.format(Locale.US, "v%s (%d) %s", pInfo.versionName, pInfo.versionCode / 10, "")));
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                    break;
            }
            // Every cell spans the full list width and sizes its height to its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String value;
            // Branches first on the type chosen by getItemViewType, then on the position, to
            // decide which label and stored value to show.
            switch (holder.getItemViewType()) {
                case 2: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    // Starts as null, so a row or stored code with no matching branch is shown
                    // without value text.
                    value = null;
                    if (position == fontRow) {
                        try {
                            // Each stored font code maps to its label by value, not by case order,
                            // so case 3 before case 2 changes nothing. A code with no case, 1 for
                            // example, leaves value null. If anything here throws, the catch below
                            // shows the TelegramFont label instead.
                            switch (MyConfig1.fontType) {
                                case 0:
                                    value = LocaleController.getString("SystemFont", R.string.SystemFont);
                                    break;
                                case 3:
                                    value = LocaleController.getString("Shabnam", R.string.Shabnam);
                                    break;
                                case 2:
                                    value = LocaleController.getString("ShabnamLight", R.string.ShabnamLight);
                                    break;
                                case 4:
                                    value = LocaleController.getString("ShabnamBold", R.string.ShabnamBold);
                                    break;
                                case 5:
                                    value = LocaleController.getString("Yekan", R.string.Yekan);
                                    break;
                                case 7:
                                    value = LocaleController.getString("Vazir", R.string.Vazir);
                                    break;
                                case 8:
                                    value = LocaleController.getString("VazirBold", R.string.VazirBold);
                                    break;
                                case 6:
                                    value = LocaleController.getString("VazirLight", R.string.VazirLight);
                                    break;
                                case 9:
                                    value = LocaleController.getString("Tanha", R.string.Tanha);
                                    break;
                                case 10:
                                    value = LocaleController.getString("Samim", R.string.Samim);
                                    break;
                                case 11:
                                    value = LocaleController.getString("SamimMedium", R.string.SamimMedium);
                                    break;
                                case 12:
                                    value = LocaleController.getString("SamimBold", R.string.SamimBold);
                                    break;
                                case 13:
                                    value = LocaleController.getString("Afsaneh", R.string.Afsaneh);
                                    break;
                                case 14:
                                    value = LocaleController.getString("Dastnevis", R.string.Dastnevis);
                                    break;
                                case 15:
                                    value = LocaleController.getString("Homa", R.string.Homa);
                                    break;
                                case 16:
                                    value = LocaleController.getString("Morvarid", R.string.Morvarid);
                                    break;
                                case 17:
                                    value = LocaleController.getString("Titr", R.string.Titr);
                                    break;
                            }
                            textCell.setTextAndValue(LocaleController.getString("FontType", R.string.FontType), value, true);
                        } catch (Exception e) {
                            // Fallback label used only when resolving the font name throws.
                            value = LocaleController.getString("TelegramFont", R.string.TelegramFont);
                            textCell.setTextAndValue(LocaleController.getString("FontType", R.string.FontType), value, true);
                        }
                    } else if (position == contactAvatarRow) {
                        // Stored codes 1 to 3 match the chooser entries shifted by one, because
                        // the dialog listener saves the picked index plus one. For example,
                        // choosing OpenProfile at index 1 stores 2, which is shown here as
                        // OpenProfile.
                        if (MyConfig1.contactAvatarTouch == 1) {
                            value = LocaleController.getString("Disabled", R.string.Disabled);
                        } else if (MyConfig1.contactAvatarTouch == 2) {
                            value = LocaleController.getString("OpenProfile", R.string.OpenProfile);
                        } else if (MyConfig1.contactAvatarTouch == 3) {
                            value = LocaleController.getString("OpenProfilePhotos", R.string.OpenProfilePhotos);
                        }
                        textCell.setTextAndValue(LocaleController.getString("TouchContactAvatar", R.string.TouchContactAvatar), value, true);
                    } else if (position == groupAvatarRow) {
                        // Same 1 to 3 coding as the contact avatar row, written by
                        // GroupAvatarClickListener.
                        if (MyConfig1.groupAvatarTouch == 1) {
                            value = LocaleController.getString("Disabled", R.string.Disabled);
                        } else if (MyConfig1.groupAvatarTouch == 2) {
                            value = LocaleController.getString("OpenProfile", R.string.OpenProfile);
                        } else if (MyConfig1.groupAvatarTouch == 3) {
                            value = LocaleController.getString("OpenProfilePhotos", R.string.OpenProfilePhotos);
                        }
                        textCell.setTextAndValue(LocaleController.getString("TouchGroupAvatar", R.string.TouchGroupAvatar), value, true);
                    }
                    break;
                }
                case 3: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    // Each switch row shows its label and current stored state. Plain rows use
                    // setTextAndCheck; rows with an explanatory line use setTextAndValueAndCheck
                    // with a detail string.
                    if (position == persianDateRow) {
                        textCell.setTextAndCheck(LocaleController.getString("hs_PersianDate", R.string.hs_PersianDate), MyConfig1.persianDate, true);
                    } else if (position == hour24Row) {
                        textCell.setTextAndCheck(LocaleController.getString("Is24Hours", R.string.Is24Hours), MyConfig1.enable24HourFormat, true);
                    } else if (position == contactStatusRow) {
                        // This row, and the cloud icon, saved avatar and archive folder rows, read
                        // their state through Setting accessors rather than MyConfig1 fields.
                        textCell.setTextAndValueAndCheck(LocaleController.getString("ShowContactStatus", R.string.ShowContactStatus), LocaleController.getString("ShowContactStatusDetail", R.string.ShowContactStatusDetail), Setting.isLastStatusAlt(), true, true);
                    } else if (position == mutualContactsRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("SeparateMutualContacts", R.string.SeparateMutualContacts), LocaleController.getString("SeparateMutualContactsDetail", R.string.SeparateMutualContactsDetail), MyConfig1.mutualContact, true, true);
                    } else if (position == actionShadowRow) {
                        textCell.setTextAndCheck(LocaleController.getString("ShowActionShadow", R.string.ShowActionShadow), MyConfig1.actionShadow, true);
                    } else if (position == cloudIconRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("ShowCloudIcon", R.string.ShowCloudIcon), LocaleController.getString("ShowCloudIconDetail", R.string.ShowCloudIconDetail), Setting.isCloudIconAlt(), true, true);
                    } else if (position == dontCloseContactsRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("DontCloseContactsPage", R.string.DontCloseContactsPage), LocaleController.getString("DontCloseContactsPageDetail", R.string.DontCloseContactsPageDetail), MyConfig1.dontCloseContactsPage, true, true);
                    } else if (position == savedAvatarRow) {
                        textCell.setTextAndCheck(LocaleController.getString("ShowAvatarForSavedMessages", R.string.ShowAvatarForSavedMessages), Setting.isShowAvatarForSavedMessagesAlt(), true);
                    } else if (position == floatingButtonRow) {
                        textCell.setTextAndCheck(LocaleController.getString("HideFloatingButton", R.string.HideFloatingButton), MyConfig1.hideFloatingButton, true);
                    }
                    // Checked in its own if rather than in the chain above. Row positions are
                    // distinct, so at most one of the two sets the cell.
                    if (position == archiveFolderRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("ShowArchiveFolderInAllTabs", R.string.ShowArchiveFolderInAllTabs), LocaleController.getString("ShowArchiveFolderInAllTabsDetail", R.string.ShowArchiveFolderInAllTabsDetail), Setting.isShowFolderDialogInAllTabsAlt(), true, true);
                    }
                    break;
                }
                case 4: {
                    // generalHeaderRow is the only position getItemViewType maps to type 4, so
                    // this sets the section header's title.
                    if (position == generalHeaderRow) {
                        HeaderCell headerCell = (HeaderCell) holder.itemView;
                        headerCell.setText(LocaleController.getString("GeneralSetting", R.string.GeneralSetting));
                    }
                    break;
                }
                case 5: {
                    TextInfoPrivacyCell privacyCell = (TextInfoPrivacyCell) holder.itemView;
                    break;
                }
            }
        }

        /**
         * Decides each row's cell type from its position. All switch rows share type 3, and a
         * position matching none of the checks falls back to type 0, the empty cell.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == shadowRow) {
                return 1;
            } else if (position == fontRow || position == groupAvatarRow || position == contactAvatarRow) {
                return 2;
            } else if (position == persianDateRow || position == hour24Row
                    || position == mutualContactsRow || position == contactStatusRow || position == actionShadowRow
                    || position == cloudIconRow || position == dontCloseContactsRow || position == archiveFolderRow || position == savedAvatarRow || position == floatingButtonRow) {
                return 3;
            } else if (position == generalHeaderRow) {
                return 4;
            }
            return 0;
        }
    }

    /**
     * Handles taps by row position. Value rows open a picker; switch rows flip the stored setting
     * and update the tapped cell in place instead of rebinding the list.
     */
    class ItemClickListener implements RecyclerListView.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            if (position == fontRow) {
                // Opens the font picker. The new choice appears when onResume rebinds the list on
                // return.
                presentFragment(new FontSelectFragment());
            } else if (position == persianDateRow) {
                // Writes the inverse of the current field, then sets the cell from the field read
                // again after the write.
                MyConfig1.putBoolean2("persian_date", !MyConfig1.persianDate);
                // Returns early when the tapped view is not a TextCheckCell. The setting has
                // already been saved by then; only the cell update is skipped.
                if (!(view instanceof TextCheckCell)) {
                    return;
                }
                TextCheckCell textCell = (TextCheckCell) view;
                textCell.setChecked(MyConfig1.persianDate);
            } else if (position == hour24Row) {
                MyConfig1.putBoolean2("enable24HourFormat", !MyConfig1.enable24HourFormat);
                if (!(view instanceof TextCheckCell)) {
                    return;
                }
                TextCheckCell textCell = (TextCheckCell) view;
                textCell.setChecked(MyConfig1.enable24HourFormat);
            } else if (position == contactStatusRow) {
                // The old value is captured first, and the cell is set to its inverse directly
                // instead of reading the setting back.
                boolean oldValue = Setting.isLastStatusAlt();
                Setting.setLastStatusAlt(!oldValue);
                if (!(view instanceof TextCheckCell)) {
                    return;
                }
                TextCheckCell textCell = (TextCheckCell) view;
                textCell.setChecked(!oldValue);
            } else if (position == contactAvatarRow) {
                // Builds a bottom sheet with three choices. The listener gets this row's position
                // so that, after saving, it can refresh just this row.
                BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                builder.setTitle(LocaleController.getString("TouchContactAvatar", R.string.TouchContactAvatar));
                CharSequence[] items = new CharSequence[]{
                        LocaleController.getString("Disabled", R.string.Disabled),
                        LocaleController.getString("OpenProfile", R.string.OpenProfile),
                        LocaleController.getString("OpenProfilePhotos", R.string.OpenProfilePhotos)
                };
                builder.setItems(items, new ContactAvatarClickListener(position));
                showDialog(builder.create());
            } else if (position == groupAvatarRow) {
                // Same chooser as the contact avatar row, but GroupAvatarClickListener stores the
                // result under the group avatar key.
                BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                builder.setTitle(LocaleController.getString("TouchGroupAvatar", R.string.TouchGroupAvatar));
                CharSequence[] items = new CharSequence[]{
                        LocaleController.getString("Disabled", R.string.Disabled),
                        LocaleController.getString("OpenProfile", R.string.OpenProfile),
                        LocaleController.getString("OpenProfilePhotos", R.string.OpenProfilePhotos)
                };
                builder.setItems(items, new GroupAvatarClickListener(position));
                showDialog(builder.create());
            } else if (position == mutualContactsRow) {
                MyConfig1.putBoolean2("mutual_contact", !MyConfig1.mutualContact);
                if (!(view instanceof TextCheckCell)) {
                    return;
                }
                TextCheckCell textCell = (TextCheckCell) view;
                textCell.setChecked(MyConfig1.mutualContact);
                // Asks the parent layout to rebuild all fragment views, so screens behind this one
                // reflect the change. Here it runs only when the view is a TextCheckCell, because
                // the guard above returns first.
                parentLayout.rebuildAllFragmentViews(false, false);
            } else if (position == actionShadowRow) {
                MyConfig1.putBoolean2("action_shadow", !MyConfig1.actionShadow);
                // Unlike the mutual contacts branch, a view of another type only skips the cell
                // update; the rebuild below still runs.
                if (view instanceof TextCheckCell) {
                    TextCheckCell textCell = (TextCheckCell) view;
                    textCell.setChecked(MyConfig1.actionShadow);
                }
                parentLayout.rebuildAllFragmentViews(false, false);
            } else if (position == cloudIconRow) {
                boolean oldValue = Setting.isCloudIconAlt();
                Setting.setCloudIconAlt(!oldValue);
                if (view instanceof TextCheckCell) {
                    TextCheckCell textCell = (TextCheckCell) view;
                    textCell.setChecked(!oldValue);
                }
                parentLayout.rebuildAllFragmentViews(false, false);
            } else if (position == dontCloseContactsRow) {
                MyConfig1.putBoolean2("dont_close_contacts_page", !MyConfig1.dontCloseContactsPage);
                if (!(view instanceof TextCheckCell)) {
                    return;
                }
                TextCheckCell textCell = (TextCheckCell) view;
                textCell.setChecked(MyConfig1.dontCloseContactsPage);
                parentLayout.rebuildAllFragmentViews(false, false);
            } else if (position == savedAvatarRow) {
                // Flips the value through its getter and setter, then calls the getter again to
                // set the cell.
                Setting.setShowAvatarForSavedMessagesAlt(!Setting.isShowAvatarForSavedMessagesAlt());
                if (!(view instanceof TextCheckCell)) {
                    return;
                }
                TextCheckCell textCell = (TextCheckCell) view;
                textCell.setChecked(Setting.isShowAvatarForSavedMessagesAlt());
                parentLayout.rebuildAllFragmentViews(false, false);
            } else if (position == floatingButtonRow) {
                MyConfig1.putBoolean2("hide_floating_button", !MyConfig1.hideFloatingButton);
                if (view instanceof TextCheckCell) {
                    TextCheckCell textCell = (TextCheckCell) view;
                    textCell.setChecked(MyConfig1.hideFloatingButton);
                }
                parentLayout.rebuildAllFragmentViews(false, false);
            } else if (position == archiveFolderRow) {
                // Toggles showing the archive folder in all tabs. No view rebuild follows;
                // instead, ilLoadDialogs is called on the messages controller.
                boolean oldValue = Setting.isShowFolderDialogInAllTabsAlt();
                Setting.setShowFolderDialogInAllTabsAlt(!oldValue);
                if (view instanceof TextCheckCell) {
                    TextCheckCell textCell = (TextCheckCell) view;
                    textCell.setChecked(!oldValue);
                }
                getMessagesController().ilLoadDialogs();
            }
        }

        /**
         * Saves the contact avatar tap action picked in the bottom sheet and refreshes the row
         * that opened it.
         */
        class ContactAvatarClickListener implements DialogInterface.OnClickListener {

            /**
             * Position of the row that opened the dialog, captured when the sheet was built.
             */
            final int avatarRowIndex;

            ContactAvatarClickListener(int avatarRowIndex) {
                this.avatarRowIndex = avatarRowIndex;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the zero-based index of the picked item. The pre-increment turns it
                // into the 1 to 3 code that onBindViewHolder maps back to a label, so Disabled at
                // index 0 is stored as 1.
                MyConfig1.putInt2("contact_avatar_touch", ++which);
                if (adapter != null) {
                    // Rebinds only that position, which re-reads the stored code and updates the
                    // value text.
                    adapter.notifyItemChanged(avatarRowIndex);
                }
            }
        }

        /**
         * Works like ContactAvatarClickListener, but stores the choice under the group avatar key.
         */
        class GroupAvatarClickListener implements DialogInterface.OnClickListener {

            final int avatarRowIndex;

            GroupAvatarClickListener(int avatarRowIndex) {
                this.avatarRowIndex = avatarRowIndex;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OpenProfilePhotos at index 2 is stored as 3, the code onBindViewHolder shows as
                // OpenProfilePhotos for the group row.
                MyConfig1.putInt2("group_avatar_touch", ++which);
                if (adapter != null) {
                    adapter.notifyItemChanged(avatarRowIndex);
                }
            }
        }
    }
}
