/*
 * Checks that each small adapter class in org.telegram.messenger.voip forwards its single callback
 * to the object it was built with. Every target is a dynamic proxy backed by a Recorder, which
 * logs the name and arguments of each call and answers a preset int. check then asserts exactly
 * one call with the expected name and arguments and clears the log. The first test builds the
 * no-argument Runnables by reflection from a name table, the second builds the argument-carrying
 * adapters by hand, and the third runs ChoiceClickListener on a real Sort tabs row and reads back
 * the stored default tab.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.AppTest;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

/**
 * The callback adapters of org.telegram.messenger.voip each hand their one call to their target.
 */
@RunWith(RobolectricTestRunner.class)
public class VoipAdaptersTest {
    /**
     * Each row pairs a class's simple name in this package with the one method its run must call
     * on the target.
     */
    private static final String[][] RUNNABLES = {
            {"CallbackRunnableC", "runDeferredAction"}, {"CallbackRunnableL", "runQueuedUpdate"},
            {"CallbackRunnableL0", "runScheduledTask"}, {"CallbackRunnableV", "runPendingAction"},
            {"DelegateRunnable", "runCallback"}, {"DelegatingRunnable", "runAction"},
            {"DelegatingRunnableN", "onCallbackN"}, {"DelegatingRunnableU", "onCallbackU"},
            {"DelegatingTaskRunnable", "runTask"}, {"FinishCallbackRunnable", "onFinishCallback"},
            {"ForwardingRunnableA", "handleA"}, {"ForwardingRunnableB", "handleB"},
            {"ResultCallbackRunnable", "onResultCallback"}, {"StateCallbackRunnable", "onStateCallback"},
            {"UpdateCallbackRunnable", "onUpdateCallback"}, {"VoipAbortRunnable", "runAbort"},
            {"VoipCleanupRunnable", "runCleanup"}, {"VoipCloseRunnable", "runClose"},
            {"VoipDrainRunnable", "runDrain"}, {"VoipFlushRunnable", "runFlush"},
            {"VoipHandlerRunnable", "runHandler"}, {"VoipLoopRunnable", "runLoop"},
            {"VoipNotifyRunnable", "runNotify"}, {"VoipPauseRunnable", "runPause"},
            {"VoipPollRunnable", "runPoll"}, {"VoipRefreshRunnable", "runRefresh"},
            {"VoipResetRunnable", "runReset"}, {"VoipResumeRunnable", "runResume"},
            {"VoipRetryRunnable", "runRetry"}, {"VoipSkipRunnable", "runSkip"},
            {"VoipStartRunnable", "runStart"}, {"VoipStopRunnable", "runStop"},
            {"VoipSyncRunnable", "runSync"}, {"VoipTickRunnable", "runTick"},
            {"VoipUpdateRunnable", "runUpdate"}, {"VoipWakeRunnable", "runWake"},
            {"ApplyPendingStateRunner", "applyPendingState"}, {"DispatchPendingUpdatesRunner", "dispatchPendingUpdates"},
            {"FinishPendingActionRunner", "finishPendingAction"}, {"NotifyStateChangedRunner", "notifyStateChanged"},
            {"RefreshViewsRunner", "refreshViews"},
    };

    /**
     * Each one-target Runnable calls its target's method once, with no arguments.
     */
    @Test
    public void runnablesCallTheirTarget() throws Exception {
        for (String[] row : RUNNABLES) {
            // Takes the first public constructor and treats its first parameter type as the
            // target; Class.forName throws ClassNotFoundException for a name missing from the
            // package, failing the test.
            Constructor<?> constructor = Class.forName("org.telegram.messenger.voip." + row[0]).getConstructors()[0];
            // A new Recorder per row, so check sees only this adapter's call.
            Recorder recorder = new Recorder();
            ((Runnable) constructor.newInstance(recorder.proxy(constructor.getParameterTypes()[0]))).run();
            // With no expected arguments, check compares against an empty array, which invoke
            // stores when the call has none.
            recorder.check(row[1]);
        }
    }

    /**
     * The adapters that carry arguments or results pass them through unchanged.
     */
    @Test
    public void adaptersPassArgumentsAndResults() {
        View view = new View(ApplicationLoader.applicationContext);
        TLRPC.InputFile file = new TLRPC.InputFile();
        TLRPC.PhotoSize thumb = new TLRPC.PhotoSize();
        TLRPC.PhotoSize full = new TLRPC.PhotoSize();
        TLRPC.TL_error error = new TLRPC.TL_error();
        ArrayList<Object> first = new ArrayList<>();
        ArrayList<Object> second = new ArrayList<>();
        ArrayList<Object> third = new ArrayList<>();
        BaseFragment fragment = new BaseFragment();

        // One Recorder serves all adapters below; each check clears the logged names, and args is
        // overwritten by the next call.
        Recorder r = new Recorder();
        new VoipRequestRunnable(r.proxy(VoipCallController.CallbackTarget.class), "query", first, second, third).run();
        r.check("processRequest", "query", first, second, third);
        new PhotoUploadRunner(r.proxy(VoipCallController.class), file, thumb, full).run();
        r.check("uploadPhoto", file, thumb, full);
        new VoipClickListener(r.proxy(VoipCallController.class)).onClick(view);
        r.check("onViewClick", view);
        new VoipItemClickListener(r.proxy(VoipCallController.class)).onItemClick(view, 3);
        r.check("onListItemClick", view, 3);
        new VoipResponseDelegate(r.proxy(VoipCallController.class)).run(thumb, error);
        r.check("onResponse", thumb, error);
        // The null must arrive as a null element, matching the null in the expected array.
        new VoipLoaderResponseDelegate(r.proxy(VoipCallController.CallbackTarget.class)).run(full, null);
        r.check("onLoaderResponse", full, null);
        // Set before the call so the proxy answers -5 from the int-returning method, and the
        // assertion checks the comparator returns it unchanged.
        r.result = -5;
        assertEquals(-5, new DelegatingComparator(r.proxy(CallbackHost.CallbackTarget.class)).compare("b", "a"));
        r.check("compareItems", "b", "a");
        // Likewise the proxy answers 4, which the callback must return as is.
        r.result = 4;
        assertEquals(4, new FragmentReturnCallback(r.proxy(VoipCallController.CallbackTarget.RowCallback.class), fragment).run());
        r.check("onRowClick", fragment);
    }

    /**
     * ChoiceClickListener hands its tab id to Sort tabs' row, which stores it as the default tab.
     */
    @Test
    public void choiceClickStoresTheDefaultTab() {
        // Stored as "all" first so the assertions below pass only if the click wrote "channel".
        MyConfig1.putString2("default_tab", "all");
        LaunchActivity activity = AppTest.launch();
        RecyclerListView list = AppTest.list(AppTest.open(activity, 6).getFragmentView());
        // Called for its layout pass, which binds position 6 so the next line finds a holder
        // there; an unbound position gives null.
        AppTest.row(list, 6);
        SortTabsFragment.TabViewHolder holder = (SortTabsFragment.TabViewHolder) list.findViewHolderForAdapterPosition(6);
        // The click arguments are null and 0, so the tab id can only come from the constructor.
        new ChoiceClickListener(holder, "channel").onClick(null, 0);
        assertEquals("channel", MyConfig1.defaultTab);
        // Checks the persisted preference as well as the in-memory field.
        assertEquals("channel", MyConfig1.prefs.getString("default_tab", null));
    }

    /**
     * Records the calls made on its proxies and answers result where an int is due.
     */
    static class Recorder implements InvocationHandler {
        private final ArrayList<String> calls = new ArrayList<>();
        /**
         * Arguments of the latest call only; earlier calls' arguments are replaced.
         */
        private Object[] args;
        int result;

        <T> T proxy(Class<T> type) {
            // The proxy implements only the given interface and routes every call to this handler.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            calls.add(method.getName());
            // A call with no parameters gives a null array, stored as empty so it equals an empty
            // expected varargs array.
            this.args = args == null ? new Object[0] : args;
            // Only int-returning methods get result; void and reference-returning methods get
            // null.
            return method.getReturnType() == int.class ? result : null;
        }

        void check(String method, Object... expected) {
            // The method name is the failure message, so a failing assertion names the adapter
            // under check.
            assertEquals(method, 1, calls.size());
            assertEquals(method, calls.get(0));
            assertArrayEquals(method, expected, args);
            calls.clear();
        }
    }
}
