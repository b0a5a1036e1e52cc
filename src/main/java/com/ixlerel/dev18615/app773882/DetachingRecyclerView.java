/*
 * A RecyclerView that, whenever it is detached from its window, swaps its adapter out for null and
 * recycles its current item views.
 */
package com.ixlerel.dev18615.app773882;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {

    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Runs after the superclass detach; true removes and recycles existing item views, and a
        // reattached view shows nothing until an adapter is set again.
        swapAdapter(null, true);
    }
}
