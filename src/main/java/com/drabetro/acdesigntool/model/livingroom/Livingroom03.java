/*
 * Builds the index-1 mask by tiling rescaled copies of color into a new RGB_565 bitmap of color's
 * size. Every other index from -1 to 6 uses MasterMask.getMask, and indices outside that range
 * return null.
 */
package com.drabetro.acdesigntool.model.livingroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.drabetro.acdesigntool.model.MasterMask;

public class Livingroom03 extends MasterMask {
    public Livingroom03(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    int unit_W = 112;
    int unit_H = 100;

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
                mask = mask();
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

    private Bitmap mask() {
        // A mutable copy from which tmp1 and tmp3 are scaled. It is recycled last, after
        // everything made from it has been drawn.
        Bitmap tmp = color.copy(color.getConfig(), true);
        Bitmap tmp1 = Bitmap.createScaledBitmap(tmp, unit_W * 2, unit_H * 5, true);

        Bitmap tmp2 = Bitmap.createScaledBitmap(color, unit_W * 5, unit_H * 2, true);
        Bitmap tmp3 = Bitmap.createScaledBitmap(tmp, unit_W * 4, (int) (unit_H * 3.7), true);
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        // The four pieces do not overlap, so their draw order does not change the result. tmp1
        // fills x 0 to 224 and y 200 to 700. tmp2 fills x 0 to 560 and y 0 to 200. color is drawn
        // unscaled at (235, 400), since (int)(2.1 * 112) is 235. tmp3, 448 by 370, sits at x 560
        // and y 0 to 370.
        canvas.drawBitmap(tmp1, 0 * unit_W, unit_H * 2, null);
        canvas.drawBitmap(tmp2, 0, 0, null);
        canvas.drawBitmap(color, (int) (2.1 * unit_W), unit_H * 4, null);
        canvas.drawBitmap(tmp3, 5 * unit_W, 0, null);
        if (tmp2 != null) {
            tmp2.recycle();
        }
        if (tmp3 != null) {
            tmp3.recycle();
        }
        if (tmp1 != null) {
            tmp1.recycle();
        }
        if (tmp != null) {
            tmp.recycle();
        }
        return result;
    }
}
