/*
 * Keeps the open fragments in fragmentsStack and one child page per fragment, in the same order.
 * buildPage makes a fresh ActionBar, stores it in the fragment and stacks it above the fragment's
 * createView result. getPage finds that page again as the action bar's parent. presentFragment
 * hides the old top and pushes; removeFragment pops and reveals the new top, and both call
 * onResume on the fragment that becomes visible.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.ui.Components.LayoutHelper;

/**
 * The stack of open fragments. Each fragment is a page (its action bar over its view); only the
 * top page is visible.
 */
public class ActionBarLayout extends FrameLayout {
    /**
     * The last element is the top; the child view order matches it, which rebuildAllFragmentViews
     * relies on.
     */
    public ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    private Activity parentActivity;

    public ActionBarLayout(Activity activity) {
        super(activity);
        parentActivity = activity;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    /**
     * Creates the fragment, builds its page on top and resumes it; false when onFragmentCreate
     * refuses.
     */
    public boolean presentFragment(BaseFragment fragment) {
        // Set before onFragmentCreate so the fragment can already reach its layout while it is
        // being created.
        fragment.parentLayout = this;
        // On refusal nothing is pushed and no page is built, but parentLayout stays set.
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        if (!fragmentsStack.isEmpty()) {
            getPage(fragmentsStack.get(fragmentsStack.size() - 1)).setVisibility(GONE);
        }
        fragmentsStack.add(fragment);
        addView(buildPage(fragment), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // Called only after the page is attached, so onResume runs with the created views in
        // place.
        fragment.onResume();
        return true;
    }

    public void closeLastFragment() {
        if (!fragmentsStack.isEmpty()) {
            removeFragment(fragmentsStack.get(fragmentsStack.size() - 1));
        }
    }

    /**
     * Closes the top fragment when more than one is open; false at the root.
     */
    public boolean onBackPressed() {
        if (fragmentsStack.size() > 1) {
            closeLastFragment();
            return true;
        }
        return false;
    }

    /**
     * Builds every fragment's page again, so its rows read the stored values anew; the top page
     * stays the visible one.
     */
    public void rebuildAllFragmentViews(boolean last, boolean showLastAfter) {
        for (int a = 0; a < fragmentsStack.size(); a++) {
            BaseFragment fragment = fragmentsStack.get(a);
            // Each new page replaces the old one at the same child index, which keeps child order
            // in step with the stack. Every rebuild calls createView again and replaces the
            // fragment's actionBar and fragmentView.
            int index = indexOfChild(getPage(fragment));
            removeViewAt(index);
            View page = buildPage(fragment);
            // With three fragments, only the page at index 2 is shown.
            page.setVisibility(a == fragmentsStack.size() - 1 ? VISIBLE : GONE);
            addView(page, index, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }
    }

    /**
     * Destroys the fragment and removes its page; when it was the top one, the one below shows and
     * resumes.
     */
    void removeFragment(BaseFragment fragment) {
        // Checked before the removal, because afterwards the top is already a different fragment.
        boolean wasTop = !fragmentsStack.isEmpty() && fragmentsStack.get(fragmentsStack.size() - 1) == fragment;
        // A fragment that is not in the stack is ignored, so a second removal never destroys it
        // twice.
        if (!fragmentsStack.remove(fragment)) {
            return;
        }
        fragment.onFragmentDestroy();
        // getPage still works here because the fragment keeps its actionBar, whose parent is the
        // page.
        removeView(getPage(fragment));
        if (wasTop && !fragmentsStack.isEmpty()) {
            BaseFragment previous = fragmentsStack.get(fragmentsStack.size() - 1);
            getPage(previous).setVisibility(VISIBLE);
            previous.onResume();
        }
    }

    private View getPage(BaseFragment fragment) {
        // Works only for pages made by buildPage, because that is where the actionBar gets a page
        // as its parent.
        return (View) fragment.actionBar.getParent();
    }

    private View buildPage(BaseFragment fragment) {
        LinearLayout page = new LinearLayout(parentActivity);
        page.setOrientation(LinearLayout.VERTICAL);
        fragment.actionBar = new ActionBar(parentActivity);
        page.addView(fragment.actionBar, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 56));
        View view = fragment.createView(parentActivity);
        fragment.fragmentView = view;
        // Height 0 with weight 1 lets the content fill whatever the 56-high bar leaves.
        page.addView(view, new LinearLayout.LayoutParams(LayoutHelper.MATCH_PARENT, 0, 1.0f));
        return page;
    }
}
