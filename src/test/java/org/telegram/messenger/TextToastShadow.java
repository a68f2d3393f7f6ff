/*
 * Robolectric shadow for Toast whose makeText adds a view to the text toast, so code under test
 * finds the text as the first child of the toast's view.
 */
package org.telegram.messenger;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Test host: gives a text toast the view Android builds for apps that target SDK 28 (a layout
 * whose first child is the text), which Robolectric's own toast leaves out.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {
    /**
     * Lets ShadowToast.makeText build the toast, then wraps a TextView holding the same text in a
     * LinearLayout and sets it as the toast's view.
     */
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        LinearLayout layout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        toast.setView(layout);
        return toast;
    }
}
