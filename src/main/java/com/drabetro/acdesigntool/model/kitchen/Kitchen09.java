/*
 * Creates the mask bitmap for the inherited index: indexes 1 to 3 go to custom builders and the
 * other listed indexes go to MasterMask.getMask. One builder stacks two perspective-warped copies
 * of color. The other two paint a background scaled from rotateBitmap's output and then lay two
 * scaled copies of a single warp over its right side. Every builder draws onto a new RGB_565
 * canvas the size of color, where later draws cover earlier ones. Each builder recycles its
 * intermediate bitmaps after drawing them and returns only the canvas bitmap. Sizes and offsets
 * are fixed multiples of unit_W and unit_H, so the visible area depends on color's dimensions.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen09 extends MasterMask {

    /**
     * Pixel units for all sizes and offsets; for example, unit_W * 3 gives the 336-pixel x offset
     * shared by the upper layers.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Kitchen09(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap result = null;
        // Indexes 1, 2 and 3 get custom layouts; 0, 4, 5, 6 and -1 use the inherited mask, and any
        // other index returns null.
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
                result = super.getMask();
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
        Matrix matrix;

        matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // Only the bottom-left corner is raised, by unit_H * 1.5 = 150 pixels, so mapping dst onto
        // src slants the bottom edge.
        float[] dst = new float[]{0, unit_H * 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, (float) (color.getHeight() - unit_H * 1.5)};

        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // Scaled to 896 x 900 and drawn from the origin, so it covers the canvas up to that size.
        Bitmap colorUp = Bitmap.createScaledBitmap(temp, unit_W * 8, unit_H * 9, true);

        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);

        Canvas cs = new Canvas(canvasBitmap);

        cs.drawBitmap(colorUp, unit_W * 0, unit_H * 0, null);

        // Both intermediates are recycled only after the draw has copied their pixels into
        // canvasBitmap.
        if (temp != null) {
            temp.recycle();
            temp = null;
        }

        if (colorUp != null) {
            colorUp.recycle();
            colorUp = null;
        }

        matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src2 = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // The right edge is pulled in by 100 pixels at top and bottom, so mapping dst onto src
        // widens the right side.
        float[] dst2 = new float[]{0, 0, color.getWidth(), unit_H * 1f, color.getWidth(), color.getHeight() - (1f * unit_H), 0, color.getHeight()};

        matrix.setPolyToPoly(dst2, 0, src2, 0, src2.length >> 1);
        Bitmap temp2 = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The second layer is 672 x (int)(8.5 * 100) = 850 pixels.
        Bitmap colorUp2 = Bitmap.createScaledBitmap(temp2, unit_W * 6, (int) (unit_H * 8.5), true);

        // Placed at x = 336, y = -50, so it covers the first layer from x = 336 rightward, and its
        // top 50 rows are clipped.
        cs.drawBitmap(colorUp2, unit_W * 3, (int) (unit_H * -0.5), null);

        if (temp2 != null) {
            temp2.recycle();
            temp2 = null;
        }

        if (colorUp2 != null) {
            colorUp2.recycle();
            colorUp2 = null;
        }

        return canvasBitmap;
    }

    /**
     * Paints a background from rotateBitmap(10f, color) and then two scaled copies of one
     * perspective warp, stacked at the same x.
     */
    private Bitmap mask2() {

        // rotateBitmap's result is used only as scaling input; only the scaled copy is recycled
        // here.
        Bitmap colorBackground = Bitmap.createScaledBitmap(rotateBitmap(10f, color), unit_W * 5, color.getHeight(), true);
        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas cs = new Canvas(canvasBitmap);
        // Offset (-112, -100) clips the left 112 columns and the top 100 rows of the
        // 560-pixel-wide background, leaving 448 columns inside the canvas.
        cs.drawBitmap(colorBackground, unit_W * -1, -1 * unit_H, null);

        if (colorBackground != null) {
            colorBackground.recycle();
            colorBackground = null;
        }

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // The right edge is pulled in by 100 pixels at each end, the same warp used for the upper
        // layer in mask.
        float[] dst = new float[]{0, 0, color.getWidth(), unit_H * 1f, color.getWidth(),
                color.getHeight() - (1f * unit_H), 0, color.getHeight()};

        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap colorTemp = Bitmap.createScaledBitmap(temp, unit_W * 6, unit_H * 7, true);
        // A narrower (392) but taller (800) copy of the same warp, used as an underlay.
        Bitmap colorTemp2 = Bitmap.createScaledBitmap(temp, (int) (unit_W * 3.5), unit_H * 8, true);

        // Drawn before colorTemp, so colorTemp covers it except below colorTemp's bottom edge:
        // colorTemp ends at y = -50 + 700 = 650 and colorTemp2 at y = -70 + 800 = 730, so rows 650
        // to 730 between x = 336 and 728 show colorTemp2.
        cs.drawBitmap(colorTemp2, unit_W * 3, (int) (unit_H * -0.7), null);
        cs.drawBitmap(colorTemp, unit_W * 3, (int) (unit_H * -0.5), null);

        // temp and both scaled copies are recycled only after both draws are done.
        if (temp != null) {
            temp.recycle();
            temp = null;
        }

        if (colorTemp != null) {
            colorTemp.recycle();
            colorTemp = null;
        }

        if (colorTemp2 != null) {
            colorTemp2.recycle();
            colorTemp2 = null;
        }

        return canvasBitmap;

    }

    /**
     * Identical to mask2 except that the background comes from rotateBitmap(5f, color) instead of
     * 10f.
     */
    private Bitmap mask3() {

        Bitmap colorBackground = Bitmap.createScaledBitmap(rotateBitmap(5f, color), unit_W * 5, color.getHeight(), true);
        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas cs = new Canvas(canvasBitmap);
        cs.drawBitmap(colorBackground, unit_W * -1, -1 * unit_H, null);

        if (colorBackground != null) {
            colorBackground.recycle();
            colorBackground = null;
        }

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        float[] dst = new float[]{0, 0, color.getWidth(), unit_H * 1f, color.getWidth(),
                color.getHeight() - (1f * unit_H), 0, color.getHeight()};

        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap colorTemp = Bitmap.createScaledBitmap(temp, unit_W * 6, unit_H * 7, true);
        Bitmap colorTemp2 = Bitmap.createScaledBitmap(temp, (int) (unit_W * 3.5), unit_H * 8, true);

        // Same stacking as mask2: only colorTemp2's band from y = 650 to 730 stays visible below
        // colorTemp.
        cs.drawBitmap(colorTemp2, unit_W * 3, (int) (unit_H * -0.7), null);
        cs.drawBitmap(colorTemp, unit_W * 3, (int) (unit_H * -0.5), null);

        if (temp != null) {
            temp.recycle();
            temp = null;
        }

        if (colorTemp != null) {
            colorTemp.recycle();
            colorTemp = null;
        }

        if (colorTemp2 != null) {
            colorTemp2.recycle();
            colorTemp2 = null;
        }

        return canvasBitmap;

    }

}
