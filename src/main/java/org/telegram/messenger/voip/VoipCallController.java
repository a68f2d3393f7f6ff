/*
 * Declares the calls an implementation of the controller must answer, plus three nested callback
 * contracts, with no state or code of its own. The methods take views, request results and
 * uploaded photo data.
 */
package org.telegram.messenger.voip;

import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The controller the voip callback adapters hand their calls to; callers supply the implementation.
 */
public interface VoipCallController {
    void onListItemClick(View view, int position);

    /**
     * Takes the same parameters, in the same order, as RequestDelegate.run, so an implementation
     * can forward a request callback directly.
     */
    void onResponse(TLObject response, TLRPC.TL_error error);

    void onViewClick(View view);

    void runHandler();

    void uploadPhoto(TLRPC.InputFile inputFile, TLRPC.PhotoSize thumbSize, TLRPC.PhotoSize fullSize);

    /**
     * Target of the deferred callbacks the Runnable adapters wrap.
     */
    interface CallbackTarget {
        void applyPendingState();

        void dispatchPendingUpdates();

        void finishPendingAction();

        void notifyStateChanged();

        void refreshViews();

        void onCallbackN();

        void onCallbackU();

        void onFinishCallback();

        /**
         * Has the same response and error shape as RequestDelegate.run.
         */
        void onLoaderResponse(TLObject response, TLRPC.TL_error error);

        void onResultCallback();

        void onStateCallback();

        void onUpdateCallback();

        /**
         * The lists are raw ArrayLists, so the compiler checks no element types and an
         * implementation must cast what it takes out.
         */
        void processRequest(String text, ArrayList firstList, ArrayList secondList, ArrayList thirdList);

        void runAbort();

        void runCallback();

        void runCleanup();

        void runClose();

        void runDrain();

        void runFlush();

        void runLoop();

        void runNotify();

        void runPause();

        void runPoll();

        void runRefresh();

        void runReset();

        void runResume();

        void runRetry();

        void runSkip();

        void runStart();

        void runStop();

        void runSync();

        void runTick();

        void runUpdate();

        void runWake();

        /**
         * Row callback that FragmentReturnCallback binds to a fragment.
         */
        interface RowCallback {
            int onRowClick(BaseFragment fragment);
        }
    }

    /**
     * Handler whose two calls ForwardingRunnableA and ForwardingRunnableB wrap.
     */
    interface CallHandler {
        void handleA();

        void handleB();
    }
}
