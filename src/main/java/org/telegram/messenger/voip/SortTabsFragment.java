/*
 * Shows the account's tabs, loaded through DBHelper, in a list where the user can do three things
 * to a row. A long press drags it up or down to reorder, a plain click toggles its index between 1
 * and 0, and its menu icon makes it the default tab. The tabs list is shared by the adapter, the
 * drag callback (through TabSwapper), the click listener and saveTabs, so every edit lands in one
 * list. Two flags, ignoreItemClick and orderChanged, let the click listener tell real row clicks
 * from those following a menu tap or a drag. On destroy the list is written back in its current
 * order, and a myUpdateInterfaces notification is posted if MyConfig1.tabs is set.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.PhoneFormat.DBHelper;
import org.telegram.PhoneFormat.MenuItemCell;
import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.PhoneFormat.Setting;
import org.telegram.PhoneFormat.TabsView;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public class SortTabsFragment extends BaseFragment {
    private RecyclerListView listView;
    private FrameLayout rootLayout;
    /**
     * Working copy of the tabs in display order; filled by the TabsAdapter constructor, edited in
     * place by swaps and clicks, and inserted back in list order by saveTabs.
     */
    public ArrayList<TabsView.Tab> tabs = new ArrayList();
    public TabsAdapter adapter;
    public Context context;
    /**
     * Set by a tap on a row's menu icon so the next row click is skipped; that click clears it
     * again.
     */
    public boolean ignoreItemClick = false;
    /**
     * Set by every drag swap; the next row click only clears it instead of toggling a tab.
     */
    public boolean orderChanged = false;

    public SortTabsFragment() {
    }

    /**
     * Replaces the account's stored tabs with the current list: it clears them, then inserts each
     * tab in list order, so a reorder is kept as insert order; the helper is closed in finally
     * even if a call throws.
     */
    private void saveTabs() {
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.open();
        try {
            dbHelper.clearTabs(this.currentAccount);
            for (int i = 0; i < this.tabs.size(); ++i) {
                dbHelper.insertTab(this.currentAccount, this.tabs.get(i).getId(), this.tabs.get(i).getIconName(), this.tabs.get(i).getIndex());
            }
        } finally {
            dbHelper.close();
        }
    }

    /**
     * Builds a gray root holding a vertical layout, with the list above a bottom info cell; the
     * list takes the leftover height because its height is 0 with weight 1.
     */
    public View createView(Context context) {
        // Must be set before TabsAdapter is built below, because its constructor and
        // getDrawableId both read this field.
        this.context = context;
        this.actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        this.actionBar.setAllowOverlayTitle(true);
        this.actionBar.setTitle(LocaleController.getString("SortTabs", R.string.SortTabs));
        this.actionBar.setActionBarMenuOnItemClick(new BackClickListener());
        this.fragmentView = new FrameLayout(context);
        this.rootLayout = (FrameLayout) this.fragmentView;
        this.rootLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        this.rootLayout.addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        this.listView = new RecyclerListView(context);
        this.listView.setFocusable(true);
        this.listView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        this.listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        linearLayout.addView(this.listView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1.0f, Gravity.LEFT));
        this.listView.setOnItemClickListener(new ItemClickListener());
        this.adapter = new TabsAdapter();
        // The touch helper gets the adapter as its TabSwapper, so a drag edits the same list that
        // rows are bound from.
        new ItemTouchHelper(new DragCallback(this, this.adapter)).attachToRecyclerView(this.listView);
        this.listView.setAdapter(this.adapter);
        TextInfoPrivacyCell textInfoPrivacyCell = new TextInfoPrivacyCell(context);
        textInfoPrivacyCell.setText(LocaleController.getString("SortTabsDes", R.string.SortTabsDes));
        textInfoPrivacyCell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
        linearLayout.addView(textInfoPrivacyCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
        return this.fragmentView;
    }

    /**
     * Looks up a drawable id by name at runtime; Resources.getIdentifier returns 0 when no
     * drawable has that name, so an unknown icon name yields id 0.
     */
    public int getDrawableId(String name) {
        return this.context.getResources().getIdentifier(name, "drawable", this.context.getPackageName());
    }

    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        return true;
    }

    /**
     * Saves on every destroy, whether or not anything changed, and the save runs before the
     * notification is posted.
     */
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        saveTabs();
        if (MyConfig1.tabs) {
            NotificationCenter.getInstance(this.currentAccount).postNotificationName(NotificationCenter.myUpdateInterfaces, Integer.valueOf(1));
        }
    }

    /**
     * Rebinds every row when the fragment resumes; adapter stays null until createView has run,
     * hence the check.
     */
    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Row holder that gives DragCallback its highlight hooks and opens the tab menu from the row's
     * icon.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder implements DragStateHolder, View.OnClickListener {
        public MenuItemCell menuCell;

        TabViewHolder(View view) {
            super(view);
            this.menuCell = (MenuItemCell) view;
            // Only the third child gets the click listener, and only if it is an ImageView;
            // otherwise the row has no menu entry point.
            if (this.menuCell.getChildAt(2) instanceof ImageView) {
                this.menuCell.getChildAt(2).setOnClickListener(this);
            }
        }

        @Override
        public void highlightBackground() {
            this.itemView.setBackgroundColor(Theme.getColor("graySection"));
        }

        /**
         * Sets ignoreItemClick first so the next row click does not toggle the tab, then offers a
         * single SetTabAsDefault choice for this row's id.
         */
        public void onClick(View view) {
            ignoreItemClick = true;
            // The id is read when the icon is tapped, so the dialog acts on this tab even if the
            // list changes while it is open.
            final String id = tabs.get(getPosition()).getId();
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.setItems(new CharSequence[]{LocaleController.getString("SetTabAsDefault", R.string.SetTabAsDefault)}, new ChoiceClickListener(this, id));
            showDialog(builder.create());
        }

        @Override
        public void resetBackground() {
            this.itemView.setBackgroundColor(0);
        }

        /**
         * Stores the chosen id under default_tab and rebinds all rows; dialog and which are not
         * read.
         */
        public void setDefaultTab(String tabId, DialogInterface dialog, int which) {
            MyConfig1.putString2("default_tab", tabId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over the shared tabs list that also performs drag swaps for DragCallback.
     */
    private class TabsAdapter extends RecyclerView.Adapter<TabViewHolder> implements TabSwapper {
        /**
         * Clears the list before loading so that building a new adapter does not append the stored
         * tabs a second time.
         */
        public TabsAdapter() {
            tabs.clear();
            final DBHelper dbHelper = new DBHelper(context);
            dbHelper.open();
            try {
                tabs.addAll(dbHelper.getTabs(currentAccount));
            } finally {
                dbHelper.close();
            }
        }

        public int getItemCount() {
            return tabs.size();
        }

        /**
         * Picks a title from the id, binds it with the icon id, then sets opacity from the index.
         * For example, id "channel" gives tabType 1 and the Channels string. Id "work" keeps -1
         * and falls to the default branch, which binds "work" itself.
         */
        public void onBindViewHolder(TabViewHolder holder, int position) {
            String id = tabs.get(position).getId();
            String iconName = tabs.get(position).getIconName();
            // Built-in tab ids map to localized titles; any other id is shown as is
            int tabType = -1;
            switch (id) {
                case "bot":
                    tabType = 0;
                    break;
                case "channel":
                    tabType = 1;
                    break;
                case "sgroup":
                    tabType = 2;
                    break;
                case "group":
                    tabType = 3;
                    break;
                case "contact":
                    tabType = 4;
                    break;
                case "favorite":
                    tabType = 5;
                    break;
                case "all":
                    tabType = 6;
                    break;
                case "unread":
                    tabType = 7;
                    break;
            }
            String title;
            switch (tabType) {
                case 0:
                    title = LocaleController.getString("Bots", R.string.Bots);
                    break;
                case 1:
                    title = LocaleController.getString("Channels", R.string.Channels);
                    break;
                case 2:
                    title = LocaleController.getString("SuperGroups", R.string.SuperGroups);
                    break;
                case 3:
                    title = LocaleController.getString("Groups", R.string.Groups);
                    break;
                case 4:
                    title = LocaleController.getString("Contacts", R.string.Contacts);
                    break;
                case 5:
                    title = LocaleController.getString("Favorites", R.string.Favorites);
                    break;
                case 6:
                    title = LocaleController.getString("AllChats", R.string.AllChats);
                    break;
                case 7:
                    title = LocaleController.getString("Unread", R.string.Unread);
                    break;
                default:
                    // This branch binds and styles the row itself and returns, since title is not
                    // assigned on this path and the shared code below could not use it.
                    holder.menuCell.bindItem(id, getDrawableId(iconName), true);
                    int index = tabs.get(position).getIndex();
                    MenuItemCell menuItemCell = holder.menuCell;
                    // Index 1 (shown) draws the row opaque; any other value draws it dimmed.
                    if (index == 1) {
                        menuItemCell.setOpaque();
                        return;
                    } else {
                        menuItemCell.setDimmed();
                        return;
                    }
            }
            // Reached only for the eight built-in ids.
            holder.menuCell.bindItem(title, getDrawableId(iconName), true);
            int index = tabs.get(position).getIndex();
            MenuItemCell menuItemCell = holder.menuCell;
            if (index == 1) {
                menuItemCell.setOpaque();
            } else {
                menuItemCell.setDimmed();
            }
        }

        /**
         * Every row is a new MenuItemCell with the overflow icon at full width; viewType is
         * ignored because all rows are built alike.
         */
        public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            MenuItemCell menuItemCell = new MenuItemCell(viewGroup.getContext(), 10);
            menuItemCell.setDropMenuIcon(R.drawable.ic_ab_other);
            menuItemCell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new TabViewHolder(menuItemCell);
        }

        /**
         * Exchanges two entries by building new Tab objects from their fields. For example,
         * dragging row 2 onto row 3 puts row 3's id, icon and index at 2, and the old row 2's
         * values at 3. ItemTouchHelper calls this once per step, so a long drag carries a row
         * along by adjacent swaps.
         */
        public void swapElements(int fromPosition, int toPosition) {
            String id = tabs.get(fromPosition).getId();
            String iconName = tabs.get(fromPosition).getIconName();
            int index = tabs.get(fromPosition).getIndex();
            tabs.set(fromPosition, new TabsView.Tab(tabs.get(toPosition).getId(), tabs.get(toPosition).getIconName(), tabs.get(toPosition).getIndex()));
            tabs.set(toPosition, new TabsView.Tab(id, iconName, index));
            // Set on each swap, not once per drag, and left set until the next row click.
            orderChanged = true;
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Lets DragCallback color the dragged row without naming the holder class; every holder this
     * adapter creates implements it, which the casts in DragCallback rely on.
     */
    private interface DragStateHolder {
        void highlightBackground();

        void resetBackground();
    }

    private interface TabSwapper {
        void swapElements(int fromPosition, int toPosition);
    }

    /**
     * Allows only vertical dragging, started by long press; the swipe flags are 0, so swiping is
     * off and onSwiped is never needed.
     */
    private class DragCallback extends ItemTouchHelper.Callback {
        private final TabSwapper swapper;

        /**
         * The fragment argument is not stored; only the swapper is kept.
         */
        public DragCallback(SortTabsFragment sortTabsFragment, TabSwapper tabSwapper) {
            this.swapper = tabSwapper;
        }

        /**
         * Runs when a drag ends or is cancelled, undoing the highlight set in onSelectedChanged.
         */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            ((DragStateHolder) viewHolder).resetBackground();
        }

        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        public boolean isLongPressDragEnabled() {
            return true;
        }

        /**
         * Swaps the list at once and returns true so ItemTouchHelper treats the move as applied.
         */
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            this.swapper.swapElements(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        /**
         * ItemTouchHelper passes a null holder when the state returns to idle, so the highlight
         * cast runs only for a non-idle state.
         */
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                ((DragStateHolder) viewHolder).highlightBackground();
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    class BackClickListener extends ActionBar.ActionBarMenuOnItemClick {
        BackClickListener() {
        }

        /**
         * Only item id -1 closes the fragment; any other id is ignored.
         */
        public void onItemClick(int id) {
            if (id == -1) {
                finishFragment();
            }
        }
    }

    class ItemClickListener implements RecyclerListView.OnItemClickListener {
        ItemClickListener() {
        }

        /**
         * Toggles the clicked tab's index, keeps the default tab pointing at a tab with index 1,
         * and updates the group setting for the group tab.
         */
        public void onItemClick(View view, int position) {
            // A click that follows the tab menu or a drag is swallowed
            if (ignoreItemClick) {
                ignoreItemClick = false;
            } else if (orderChanged) {
                orderChanged = false;
            } else {
                TabsView.Tab tab = tabs.get(position);
                // Any index other than 0 becomes 0, and 0 becomes 1. The local tab still holds the
                // old object, so the checks below read the value from before the click.
                tabs.set(position, new TabsView.Tab(tab.getId(), tab.getIconName(), tab.getIndex() == 0 ? 1 : 0));
                // When the clicked tab is the default, the default and selected tab move to the
                // first row whose index is 1 after the toggle; with no such row, both get
                // firstShownId's initial value.
                if (tab.getId().equals(MyConfig1.defaultTab)) {
                    String firstShownId = "";
                    for (int i = 0; i < tabs.size(); i++) {
                        if (tabs.get(i).getIndex() == 1) {
                            firstShownId = tabs.get(i).getId();
                            break;
                        }
                    }
                    MyConfig1.putString2("default_tab", firstShownId);
                    MyConfig1.putString2("selected_tab", firstShownId);
                }
                // tab.getIndex() is the old value here: hiding a shown group tab (old 1) passes
                // false, and showing a hidden one (old 0) passes true, before dialogs are
                // reloaded.
                if (tab.getId().equals("group")) {
                    Setting.setGroupEnabledAlt(tab.getIndex() == 1 ? Boolean.valueOf(false) : Boolean.valueOf(true));
                    getMessagesController().ilLoadDialogs();
                }
                // Rebinds only the clicked row so its opacity follows the new index.
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }
}
