package com.drabetro.acdesigntool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures to the height of all its rows, so it can sit inside a
 * scrolling parent.
 */
public class ExpandHeightGridView extends GridView {
    /**
     * Off by default, so the grid measures like a plain GridView until setExpanded(true).
     */
    private boolean expanded = false;

    public ExpandHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read only in onMeasure, so it takes effect on the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest size a measure spec holds, so every row is measured.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        }
        // Only the height spec is replaced; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
