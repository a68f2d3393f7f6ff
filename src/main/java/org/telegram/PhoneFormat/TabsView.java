/*
 * Defines the tab value that DBHelper reads from and writes to its store; a tab's fields are set
 * once in the constructor and only read afterwards.
 */
package org.telegram.PhoneFormat;

/**
 * Holder of the dialog tab type that the tabs store and the tab screens share.
 */
public class TabsView {

    /**
     * One dialog tab: its id, the name of its icon drawable and its index (1 shown, 0 hidden).
     */
    public static class Tab {
        private final String id;
        private final String iconName;
        /**
         * Stored as given in the tab_index column; nothing here checks that it is 0 or 1.
         */
        private final int index;

        public Tab(String id, String iconName, int index) {
            this.id = id;
            this.iconName = iconName;
            this.index = index;
        }

        public String getId() {
            return id;
        }

        public String getIconName() {
            return iconName;
        }

        public int getIndex() {
            return index;
        }
    }
}
