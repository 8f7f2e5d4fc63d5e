/*
 * Maps every index from -1 to 6 onto MasterMask.getMask unchanged. The switch has no default, so
 * the local stays null for any other index and getMask returns null. Giving one slot its own
 * builder means replacing that case only.
 */
package com.drabetro.acdesigntool.model.livingroom;

import android.graphics.Bitmap;

import com.drabetro.acdesigntool.model.MasterMask;

public class Livingroom04 extends MasterMask {
    public Livingroom04(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap mask = null;
        switch (index) {
            case -1:
                mask = super.getMask();
                break;
            case 0:
                mask = super.getMask();
                break;
            case 1:
                mask = super.getMask();
                break;
            case 2:
                mask = super.getMask();
                break;
            case 3:
                mask = super.getMask();
                break;
            case 4:
                mask = super.getMask();
                break;
            case 5:
                mask = super.getMask();
                break;
            case 6:
                mask = super.getMask();
                break;
        }
        return mask;
    }
}
