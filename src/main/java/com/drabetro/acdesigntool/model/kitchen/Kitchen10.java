/*
 * Returns the mask bitmap chosen by the inherited index. Indexes 1 to 3 paint onto a new RGB_565
 * canvas the size of color: two of them draw a perspective-warped 896 x 900 copy of color, and the
 * third draws a plainly scaled, shifted copy. Index 4 hands back rotateBitmap's result with no
 * canvas. The other listed indexes defer to MasterMask.getMask. The builders recycle their
 * intermediate bitmaps after drawing, so only the canvas bitmap leaves them.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen10 extends MasterMask {

    /**
     * Pixel units for every size and offset; for example, unit_W * 5 gives the 560-pixel x
     * position of the color block.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Kitchen10(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap result = null;
        // Indexes 1 to 4 are custom; 0, 5, 6 and -1 use the inherited mask, and any other index
        // returns null.
        switch (index) {
            case 0:
                result = super.getMask();
                break;
            case 1:
                result = mask();
                break;
            case 2:
                result = mask2();
                break;
            case 3:
                result = mask3();
                break;
            case 4:
                // Returned without a canvas, so its size and config come from rotateBitmap rather
                // than from a new RGB_565 bitmap the size of color.
                result = rotateBitmap(-20f,color);
                break;
            case 5:
                result = super.getMask();
                break;
            case 6:
                result = super.getMask();
                break;
            case -1:
                result = super.getMask();
                break;
        }
        return result;
    }

    private Bitmap mask() {

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // Only the bottom-left corner moves, raised by 150 pixels, so mapping dst onto src slants
        // the bottom edge.
        float[] dst = new float[]{0, unit_H * 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, (float) (color.getHeight() - unit_H * 1.5)};

        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // Scaled to 896 x 900 and drawn from the origin.
        Bitmap colorTemp = Bitmap.createScaledBitmap(temp, unit_W * 8, unit_H * 9, true);

        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas cs = new Canvas(canvasBitmap);
        cs.drawBitmap(colorTemp, unit_W * 0, unit_H * 0, null);


        // Recycled after the draw, since the canvas already holds the pixels in canvasBitmap.
        if (temp != null) {
            temp.recycle();
            temp = null;
        }

        if (colorTemp != null) {
            colorTemp.recycle();
            colorTemp = null;
        }

        return canvasBitmap;

    }

    /**
     * Builds the same warped 896 x 900 layer as mask, plus a block of plain color near the top
     * right.
     */
    private Bitmap mask3() {

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        float[] dst = new float[]{0, unit_H * 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, (float) (color.getHeight() - unit_H * 1.5)};

        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap colorTemp = Bitmap.createScaledBitmap(temp, unit_W * 8, unit_H * 9, true);

        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        // color is scaled to 336 x (int)(3.4 * 100) = 340 pixels.
        Bitmap colorTemp2 = Bitmap.createScaledBitmap(color, unit_W * 3, (int) (unit_H * 3.4), true);
        Canvas cs = new Canvas(canvasBitmap);
        cs.drawBitmap(colorTemp2, unit_W * 5, 0, null);
        cs.drawBitmap(colorTemp, unit_W * 0, unit_H * 0, null);
        // This draw comes after colorTemp, which spans x 0 to 896, so the block at x = 560 ends up
        // above the warped layer.
        cs.drawBitmap(colorTemp2, unit_W * 5, 0, null);


        if (temp != null) {
            temp.recycle();
            temp = null;
        }

        if (colorTemp != null) {
            colorTemp.recycle();
            colorTemp = null;
        }

        // Recycled only after both draws of colorTemp2 are done.
        if (colorTemp2 != null) {
            colorTemp2.recycle();
            colorTemp2 = null;
        }
        return canvasBitmap;

    }

    /**
     * Applies no warp: color is scaled to 896 pixels wide at its own height and shifted by (-112,
     * -100), so its left 112 columns and top 100 rows are clipped and the bottom 100 rows of the
     * canvas get no layer.
     */
    private Bitmap mask2() {
        Bitmap colorTemp = Bitmap.createScaledBitmap(color, unit_W * 8, color.getHeight(), true);
        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas cs = new Canvas(canvasBitmap);
        cs.drawBitmap(colorTemp, unit_W * -1, -1 * unit_H, null);

        if (colorTemp != null) {
            colorTemp.recycle();
            colorTemp = null;
        }

        return canvasBitmap;

    }


}
