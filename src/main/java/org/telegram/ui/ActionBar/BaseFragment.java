/*
 * Base for one screen: a subclass builds its view in createView and is shown by an ActionBarLayout
 * held in parentLayout. Through that layout it presents other screens, closes itself and reaches
 * the activity. Each of those calls does nothing, or returns false or null, while parentLayout is
 * null.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;

/**
 * One screen of the app: an action bar over the view createView builds, shown by an
 * ActionBarLayout.
 */
public class BaseFragment {
    protected ActionBar actionBar;
    protected View fragmentView;
    protected ActionBarLayout parentLayout;
    /**
     * Read once when the fragment is constructed, so a fragment keeps the account it started with;
     * getMessagesController looks up its controller by this value.
     */
    protected int currentAccount = UserConfig.selectedAccount;
    protected Dialog visibleDialog;

    public View createView(Context context) {
        return null;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
    }

    public void onResume() {
    }

    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.removeFragment(this);
        }
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public Activity getParentActivity() {
        return parentLayout != null ? parentLayout.getParentActivity() : null;
    }

    /**
     * Shows the dialog and keeps it as visibleDialog.
     */
    public Dialog showDialog(Dialog dialog) {
        // dialog must not be null, because show() is called on it straight away.
        visibleDialog = dialog;
        visibleDialog.show();
        return visibleDialog;
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public View getFragmentView() {
        return fragmentView;
    }
}
