/*
 * Shows a list screen of forwarding and share-dialog options, each row bound from a static
 * MyConfig1 field. onFragmentCreate gives every row a fixed position. The adapter maps those
 * positions to cell types and fills the cells, and the item click listener reads the same
 * positions to decide which setting to change. Boolean rows are flipped through
 * MyConfig1.putBoolean2. The default-tab row opens a chooser built from the account's tabs in
 * DBHelper, and the choice is saved with putString2. Until onFragmentCreate runs, itemCount is 0
 * and the list has no rows.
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

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.PhoneFormat.DBHelper;
import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.PhoneFormat.TabsView;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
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

public class ForwardSettingsFragment extends BaseFragment {

    private RecyclerListView listView;
    public ForwardSettingsAdapter adapter;

    /**
     * Row positions, all assigned in onFragmentCreate; the adapter and the click listener compare
     * positions against these fields rather than fixed numbers.
     */
    public int defaultTabRow;
    public int headerForwardRow;
    public int multiForwardRow;
    public int notQuoteForwardRow;

    public int headerMultiForwardRow;
    public int showTabsRow;
    public int showPhoneContactsRow;

    public int shadowRowFirst;
    public int shadowRowSecond;

    /**
     * Serves both as the counter that hands out row positions and as the adapter's item count, so
     * after onFragmentCreate it equals the number of rows.
     */
    public int itemCount = 0;
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("ForwardSettings", R.string.ForwardSettings));
        // The listener closes the fragment when the item id is -1.
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener());
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        // The adapter is created here and not in onFragmentCreate, so it stays null until the view
        // exists; onResume checks for that.
        adapter = new ForwardSettingsAdapter(context);

        listView = new RecyclerListView(context);
        // Vertical and not reversed, so position 0 is the top row.
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        listView.setAdapter(adapter);
        // The listener keeps the context because the default-tab row opens a DBHelper with it.
        listView.setOnItemClickListener(new ForwardItemClickListener(context));
        return fragmentView;
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Each post-increment takes the current count and then advances it, so the rows get 0 to 8
        // in this order and itemCount ends at 9; reordering these lines reorders the screen.
        headerForwardRow = itemCount++;
        multiForwardRow = itemCount++;
        notQuoteForwardRow = itemCount++;
        shadowRowFirst = itemCount++;
        headerMultiForwardRow = itemCount++;
        showTabsRow = itemCount++;
        defaultTabRow = itemCount++;
        showPhoneContactsRow = itemCount++;
        shadowRowSecond = itemCount++;
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row so check states and the default-tab label show the current MyConfig1
        // values; adapter is null if no view has been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the rows from MyConfig1 and keeps the context for creating cells.
     */
    private class ForwardSettingsAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public ForwardSettingsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Cell types: 1 shadow divider, 2 text-and-value row, 3 check row, 4 section header, 0
            // empty cell. onCreateViewHolder and onBindViewHolder use the same numbers.
            if (position == shadowRowFirst || position == shadowRowSecond) {
                return 1;
            } else if (position == defaultTabRow) {
                return 2;
            } else if (position == multiForwardRow || position == notQuoteForwardRow
                    || position == showPhoneContactsRow || position == showTabsRow) {
                return 3;
            } else if (position == headerForwardRow || position == headerMultiForwardRow) {
                return 4;
            }
            // Any position not matched above gets an empty cell; with the nine rows assigned in
            // onFragmentCreate, every position from 0 to 8 is matched.
            return 0;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only the default-tab row (type 2) and the check rows (type 3) take clicks; headers
            // and shadows do not react.
            return holder.getItemViewType() == 2 || holder.getItemViewType() == 3;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cell is cast to the class that onCreateViewHolder made for the same view type,
            // then filled according to which row the position is.
            switch (holder.getItemViewType()) {
                case 2:
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    // Shows the label for the stored default-tab id, using the same id-to-string
                    // table as the chooser dialog.
                    if (position == defaultTabRow) {
                        // A switch on a String throws NullPointerException when the value is null,
                        // so shDefaultTab must be set before this row binds. An id not
                        // listed here leaves the cell with whatever text it already had.
                        switch (MyConfig1.shDefaultTab) {
                            case "all":
                                textCell.setTextAndValue(LocaleController.getString("ShareAlertDefTab", R.string.ShareAlertDefTab), LocaleController.getString("All", R.string.All), true);
                                break;
                            case "unread":
                                textCell.setTextAndValue(LocaleController.getString("ShareAlertDefTab", R.string.ShareAlertDefTab), LocaleController.getString("Unread", R.string.Unread), true);
                                break;
                            case "favorite":
                                textCell.setTextAndValue(LocaleController.getString("ShareAlertDefTab", R.string.ShareAlertDefTab), LocaleController.getString("Favorites", R.string.Favorites), true);
                                break;
                            case "contact":
                                textCell.setTextAndValue(LocaleController.getString("ShareAlertDefTab", R.string.ShareAlertDefTab), LocaleController.getString("Contacts", R.string.Contacts), true);
                                break;
                            case "group":
                                textCell.setTextAndValue(LocaleController.getString("ShareAlertDefTab", R.string.ShareAlertDefTab), LocaleController.getString("Groups", R.string.Groups), true);
                                break;
                            case "sgroup":
                                textCell.setTextAndValue(LocaleController.getString("ShareAlertDefTab", R.string.ShareAlertDefTab), LocaleController.getString("SuperGroups", R.string.SuperGroups), true);
                                break;
                            case "channel":
                                textCell.setTextAndValue(LocaleController.getString("ShareAlertDefTab", R.string.ShareAlertDefTab), LocaleController.getString("Channels", R.string.Channels), true);
                                break;
                            case "bot":
                                textCell.setTextAndValue(LocaleController.getString("ShareAlertDefTab", R.string.ShareAlertDefTab), LocaleController.getString("Bots", R.string.Bots), true);
                                break;
                        }
                    }
                    break;
                case 3:
                    TextCheckCell checkCell = (TextCheckCell) holder.itemView;
                    // Each check row shows its title, its detail line and the current value of its
                    // MyConfig1 boolean.
                    if (position == multiForwardRow) {
                        checkCell.setTextAndValueAndCheck(LocaleController.getString("MultiForward", R.string.MultiForward),
                                LocaleController.getString("MultiForwardDetail", R.string.MultiForwardDetail), MyConfig1.enableMultiForward, true, true);
                    } else if (position == notQuoteForwardRow) {
                        checkCell.setTextAndValueAndCheck(LocaleController.getString("NotQuoteForward", R.string.NotQuoteForward),
                                LocaleController.getString("NotQuoteForwardDetail", R.string.NotQuoteForwardDetail), MyConfig1.notQuoteForward, true, true);
                    } else if (position == showTabsRow) {
                        checkCell.setTextAndValueAndCheck(LocaleController.getString("ShowTabsInShareAlert", R.string.ShowTabsInShareAlert),
                                LocaleController.getString("ShowTabsInShareAlertDetail", R.string.ShowTabsInShareAlertDetail), MyConfig1.saTabs, true, true);
                    } else if (position == showPhoneContactsRow) {
                        checkCell.setTextAndValueAndCheck(LocaleController.getString("ShowPhoneContactsTab", R.string.ShowPhoneContactsTab),
                                LocaleController.getString("ShowPhoneContactsTabDetail", R.string.ShowPhoneContactsTabDetail), MyConfig1.showPhoneBookInShareAlert, true, true);
                    }
                    break;
                case 4:
                    HeaderCell headerCell = (HeaderCell) holder.itemView;
                    // Header text comes from the string resources; for the forward header the key
                    // and the resource id differ.
                    if (position == headerForwardRow) {
                        headerCell.setText(LocaleController.getString("Forward1", R.string.Forward));
                    } else if (position == headerMultiForwardRow) {
                        headerCell.setText(LocaleController.getString("MultiForwardPanelSectionRow", R.string.MultiForwardPanelSectionRow));
                    }
                    break;
                // No data is bound for this type; its text is set once when onCreateViewHolder
                // creates the cell.
                case 5:
                    TextInfoPrivacyCell privacyCell = (TextInfoPrivacyCell) holder.itemView;
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view;
            // Creates the cell class for the view type; empty, check and type 5 cells get a white
            // background, while the others keep their own.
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
                    view = new TextInfoCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    try {
                        // Reads this app's own package info. versionCode is divided by 10 with
                        // integer division, so 12345 shows as 1234. The third placeholder gets an
                        // empty string.
                        PackageInfo info = ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0);
                        ((TextInfoCell) view).setText(LocaleController.formatString("TelegramVersion", R.string.TelegramVersion, String.format(Locale.US, "v%s (%d) %s", info.versionName, info.versionCode / 10, "")));
                    } catch (Exception e) {
                        // If the lookup fails, the error is logged and the cell is left without
                        // text.
                        FileLog.e(e);
                    }
                    break;
                default:
                    view = null;
                    break;
            }
            // Every cell fills the list's width and wraps its height.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }
    }

    /**
     * Changes settings in response to row clicks, matching the position against the row fields.
     */
    class ForwardItemClickListener implements RecyclerListView.OnItemClickListener {
        final Context context;

        ForwardItemClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(View view, int position) {
            // Each boolean row saves the negation of its current field under its own preference
            // key, then sets the check mark from the field.
            if (position == multiForwardRow) {
                // The cell is set from the field after saving; putBoolean2 reloads that field.
                MyConfig1.putBoolean2("enable_multi_forward", !MyConfig1.enableMultiForward);
                // The instanceof check skips the visual update if the clicked view is not a check
                // cell; the setting is saved either way.
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig1.enableMultiForward);
                }
            } else if (position == notQuoteForwardRow) {
                MyConfig1.putBoolean2("not_quote_forward", !MyConfig1.notQuoteForward);
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig1.notQuoteForward);
                }
            } else if (position == defaultTabRow) {
                // Tabs are loaded for the current account. The close in the finally block runs
                // even if getTabs throws, so the database is not left open.
                ArrayList<TabsView.Tab> tabs = new ArrayList<>();
                DBHelper dbHelper = new DBHelper(context);
                dbHelper.open();
                try {
                    tabs.addAll(dbHelper.getTabs(currentAccount));
                } finally {
                    dbHelper.close();
                }
                // The dialog is built on the parent activity, not on the list's context.
                AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                ArrayList<CharSequence> items = new ArrayList<>();
                // keys holds the tab ids in the same order as the labels in items, so the index
                // the dialog reports maps straight to an id.
                ArrayList<String> keys = new ArrayList<>();
                // Declared outside the loop, so an id not listed below keeps the previous tab's
                // label; for the first tab that would be a null key and resource id 0.
                String labelKey = null;
                int labelResId = 0;
                for (int j = 0; j < tabs.size(); j++) {
                    keys.add(tabs.get(j).getId());
                    switch (tabs.get(j).getId()) {
                        case "all":
                            labelKey = "All";
                            labelResId = R.string.All;
                            break;
                        case "unread":
                            labelKey = "Unread";
                            labelResId = R.string.Unread;
                            break;
                        case "favorite":
                            labelKey = "Favorites";
                            labelResId = R.string.Favorites;
                            break;
                        case "contact":
                            labelKey = "Contacts";
                            labelResId = R.string.Contacts;
                            break;
                        case "group":
                            labelKey = "Groups";
                            labelResId = R.string.Groups;
                            break;
                        case "sgroup":
                            labelKey = "SuperGroups";
                            labelResId = R.string.SuperGroups;
                            break;
                        case "channel":
                            labelKey = "Channels";
                            labelResId = R.string.Channels;
                            break;
                        case "bot":
                            labelKey = "Bots";
                            labelResId = R.string.Bots;
                            break;
                    }

                    // One label is added per tab, which keeps items and keys the same length.
                    items.add(LocaleController.getString(labelKey, labelResId));
                }

                // The dialog listener uses this row's position to redraw only this row.
                builder.setItems(items.toArray(new CharSequence[items.size()]), new DefaultTabClickListener(keys, position));
                builder.setTitle(LocaleController.getString("ShareAlertDefTab", R.string.ShareAlertDefTab));
                // showDialog lets the base fragment manage the dialog.
                showDialog(builder.create());
            } else if (position == showPhoneContactsRow) {
                MyConfig1.putBoolean2("show_phone_book_in_share_alert", !MyConfig1.showPhoneBookInShareAlert);
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig1.showPhoneBookInShareAlert);
                }
            } else if (position == showTabsRow) {
                MyConfig1.putBoolean2("sa_tabs", !MyConfig1.saTabs);
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig1.saTabs);
                }
            }
        }

        /**
         * Saves the tab the user picked in the default-tab chooser. It holds the ordered tab ids
         * and the position of the row to refresh.
         */
        class DefaultTabClickListener implements DialogInterface.OnClickListener {
            final ArrayList tabKeys;
            final int position;

            DefaultTabClickListener(ArrayList tabKeys, int position) {
                this.tabKeys = tabKeys;
                this.position = position;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index must fall inside the key list. For example, with 3 tabs, which = 3 is
                // ignored and nothing is saved.
                if (which >= 0 && which < tabKeys.size()) {
                    // The list is a raw type, so its element is cast to String before being saved.
                    MyConfig1.putString2("sh_default_tab", (String) tabKeys.get(which));
                    if (adapter != null) {
                        // The rebound label comes from shDefaultTab, which putString2 reloads.
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Handles action bar item clicks for this fragment.
     */
    class ActionBarMenuListener extends ActionBar.ActionBarMenuOnItemClick {
        @Override
        public void onItemClick(int id) {
            // -1 is the id this listener treats as the back button; no other id does anything.
            if (id == -1) {
                finishFragment();
            }
        }
    }
}
