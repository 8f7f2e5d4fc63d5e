/*
 * Builds the mask for one numbered slot from the color bitmap. getMask sends index 4 to mask4 and
 * indices -1 to 3, 5 and 6 to MasterMask.getMask; any other index returns null. mask4 warps color
 * with a four-point perspective, scales and rotates it, and draws it into a new RGB_565 bitmap the
 * size of color, offset in unit_W and unit_H steps.
 */
package com.drabetro.acdesigntool.model.livingroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Livingroom01 extends MasterMask {
    public Livingroom01(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    /**
     * Pixel steps used for every target size and offset in mask4: 112 wide and 100 high.
     */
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
                mask = super.getMask();
                break;
            case 2:
                mask = super.getMask();
                break;
            case 3:
                mask = super.getMask();
                break;
            case 4:
                mask = mask4();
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


    private Bitmap mask4() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        float inset = 2;
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), inset * unit_H,
                color.getWidth(), color.getHeight() - inset * unit_H,
                0, color.getHeight()
        };
        // With inset 2 the right edge in dst runs from y=200 to height-200, so the inverse warp
        // stretches that span over the full height.
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap tmpMask = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // tmpMask is first stretched to 448 by 1400 pixels, then handed to the inherited
        // two-argument rotateBitmap with 90.
        Bitmap tmpMask2 = rotateBitmap(90, Bitmap.createScaledBitmap(tmpMask, unit_W * 4, unit_H * 14, true));
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        // Drawn at x = -336 and y = 200, so its left 336 pixels fall outside result and the top
        // 200 rows of result stay undrawn.
        canvas.drawBitmap(tmpMask2, -unit_W * 3, inset * unit_H, null);
        // Both temporaries are recycled only after the draw, because recycling earlier would leave
        // the canvas reading a freed bitmap.
        if (tmpMask != null) {
            tmpMask.recycle();
        }
        if (tmpMask2 != null) {
            tmpMask2.recycle();
        }
        return result;
    }
}
