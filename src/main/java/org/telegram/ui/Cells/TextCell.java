/*
 * Subclass of TextSettingsCell that adds nothing; it is built and behaves exactly like its parent.
 */
package org.telegram.ui.Cells;

import android.content.Context;

/**
 * Row with a title and a value at the end, laid out as TextSettingsCell.
 */
public class TextCell extends TextSettingsCell {

    public TextCell(Context context) {
        super(context);
    }
}
