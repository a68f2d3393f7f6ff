/*
 * Every touch goes through the normal RecyclerView dispatch first and then to a GestureDetector.
 * When the detector reports a single tap, TapListener finds the child under the finger and posts a
 * RowClickRunnable. On a later pass of the message loop, that runnable resolves the holder's
 * adapter position, checks isEnabled when the adapter is a SelectionAdapter, and then calls the
 * listener.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose row taps reach an OnItemClickListener, for the rows the adapter enables. A
 * tap anywhere on a row counts, also on a child with its own click listener; the item click then
 * runs after that child's click.
 */
public class RecyclerListView extends RecyclerView {
    private OnItemClickListener onItemClickListener;
    private GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface IntReturnCallback {
        int run();
    }

    /**
     * Adapter that says which rows take taps.
     */
    public abstract static class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public RecyclerListView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new TapListener());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The rows see the event first, so a child's posted click is queued before the item click.
        boolean result = super.dispatchTouchEvent(event);
        // The detector's return value is ignored, so tap detection never consumes events and never
        // interferes with scrolling.
        gestureDetector.onTouchEvent(event);
        return result;
    }

    /**
     * Finds the row under a single tap (not after a long press or a drag) and queues its click.
     */
    class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // The coordinates are in this view's space, which findChildViewUnder expects. A tap
            // between rows or below the last row finds no child and is dropped.
            View view = findChildViewUnder(event.getX(), event.getY());
            if (view != null) {
                post(new RowClickRunnable(view));
            }
            return false;
        }
    }

    /**
     * Reads the row's position when it runs; a row the SelectionAdapter disables reaches no
     * listener.
     */
    class RowClickRunnable implements Runnable {
        final View view;

        RowClickRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            ViewHolder holder = getChildViewHolder(view);
            // The position is read when the runnable runs, so an adapter change between the tap
            // and the run shows up as a shifted position or NO_POSITION.
            int position = holder.getAdapterPosition();
            if (onItemClickListener == null || position == NO_POSITION) {
                return;
            }
            // Any adapter that is not a SelectionAdapter lets every row through.
            if (getAdapter() instanceof SelectionAdapter && !((SelectionAdapter) getAdapter()).isEnabled(holder)) {
                return;
            }
            onItemClickListener.onItemClick(view, position);
        }
    }
}
