/*
 * TextView limited to one line and cut with an ellipsis at the end.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One-line text view; setTextSize(int) takes dp.
 */
public class SimpleTextView extends TextView {

    public SimpleTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * An int argument picks this overload and is read as dp; a float argument goes to TextView's
     * own method, which reads sp.
     */
    public void setTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
