/*
 * Turns single taps on a RecyclerView into onItemSelected calls with the tapped child and its
 * adapter position. It consumes no touch, so scrolling and the child views' own handling carry on.
 */
package com.drabetro.acdesigntool.ui.design;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes onTouchEvent report a completed single tap.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector.onTouchEvent(e)) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Taps on empty space between or after items are ignored.
            if (child == null) return false;
            int position = rv.getChildAdapterPosition(child);
            onItemSelected(child, position);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean accept) {

    }

    public abstract void onItemSelected(View child, int position);
}
