/*
 * Builds a row of equal-width numbered buttons, one for each entry of LayerHolder.others. The
 * index of the pressed button is kept in selected, and that button alone is marked selected.
 * setData rebuilds the row and resets the choice to the first layer. A press updates the selection
 * before the listener is told.
 */
package com.drabetro.acdesigntool.ui.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drabetro.acdesigntool.R;

/**
 * One numbered control per furniture layer; the chosen one is highlighted on the surface and takes
 * the next wood material.
 */
public class ColorSelection extends LinearLayout {

    interface OnColorLayerSelected {
        void onLayerSelect(int index);
    }

    private int selected = 0;

    public ColorSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setData(LayerHolder layerHolder, final OnColorLayerSelected listener) {
        removeAllViews();
        for (int i = 0; i < layerHolder.others.size(); i++) {
            final int index = i;
            Button button = new Button(getContext());
            // Labels count from 1 while indices count from 0, so the third button shows "3" and
            // reports 2.
            button.setText(String.valueOf(index + 1));
            button.setBackgroundResource(R.drawable.item_background);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    listener.onLayerSelect(index);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // With no layers the row is empty, selected stays 0, and no child is marked.
        select(0);
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * The index in LayerHolder.others of the chosen layer.
     */
    int getSelected() {
        return selected;
    }
}
