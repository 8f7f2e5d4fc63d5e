/*
 * Produces the mask bitmap for the layout picked by the inherited index, either from
 * MasterMask.getMask or from one of three builders. The builders warp color with four-point
 * perspective matrices, scale the results to fixed multiples of unit_W and unit_H, and paint them
 * onto a new RGB_565 canvas sized like color. The two-layer builder paints a slanted background
 * first and then a second, differently warped layer over its right part. It recycles each
 * intermediate bitmap once that bitmap has been drawn. The layer sizes are fixed pixel counts, so
 * the visible portion depends on color's size, and drawing past the canvas edges is clipped.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen08 extends MasterMask {

    /**
     * Every layer size and offset is a multiple of these pixel units; for example, unit_W * 3.4
     * gives the 380-pixel x offset.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Kitchen08(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap result = null;
        // Indexes 1 and 2 share one builder, and 3 and 4 have their own; 0, 5, 6 and -1 use the
        // inherited mask, and any other index leaves result null.
        switch (index) {
            case 0:
                result = super.getMask();
                break;
            case 1:
                result = mask();
                break;
            case 2:
                result = mask();
                break;
            case 3:
                result = mask3();
                break;
            case 4:
                result = mask4();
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
        // Only the bottom-left corner differs, raised by 150 pixels, so mapping dst onto src
        // slants the bottom edge.
        float[] dst = new float[]{0, unit_H * 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, (float) (color.getHeight() - unit_H * 1.5)};

        // Four point pairs (8 floats >> 1) map dst onto src, which fixes a full perspective
        // transform.
        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap colorUp = Bitmap.createScaledBitmap(temp, unit_W * 8, unit_H * 6, true);

        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);

        Canvas cs = new Canvas(canvasBitmap);

        cs.drawBitmap(colorUp, unit_W * 0, unit_H * 0, null);

        // Both intermediates are recycled only after colorUp has been drawn; by then the canvas
        // holds its own copy of the pixels in canvasBitmap.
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
        // The right edge is pulled in by 100 pixels at both top and bottom, so mapping dst onto
        // src fans the right side outward.
        float[] dst2 = new float[]{0, 0, color.getWidth(), unit_H * 1f, color.getWidth(), color.getHeight() - (1f * unit_H), 0, color.getHeight()};

        matrix.setPolyToPoly(dst2, 0, src2, 0, src2.length >> 1);
        Bitmap temp2 = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap colorUp2 = Bitmap.createScaledBitmap(temp2, unit_W * 6, unit_H * 9, true);

        // Drawn after the first layer, so it covers that layer from x = (int)(3.4 * 112) = 380
        // onward; y = -150 hides the top 150 rows of this 900-pixel-tall layer.
        cs.drawBitmap(colorUp2, (int) (unit_W * 3.4), (int) (unit_H * -1.5), null);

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
     * Uses only the second warp from mask, scaled to 672 x 700 and placed at x = 380, y = -70; no
     * layer is drawn on the canvas left of x = 380.
     */
    private Bitmap mask3() {
        Matrix matrix;

        matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        float[] dst = new float[]{0, 0, color.getWidth(), unit_H * 1f, color.getWidth(), color.getHeight() - (1f * unit_H), 0, color.getHeight()};

        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap colorUp = Bitmap.createScaledBitmap(temp, unit_W * 6, unit_H * 7, true);
        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);

        Canvas cs = new Canvas(canvasBitmap);

        cs.drawBitmap(colorUp, (int) (unit_W * 3.4), (int) (unit_H * -0.7), null);

        if (temp != null) {
            temp.recycle();
            temp = null;
        }

        return canvasBitmap;
    }


    private Bitmap mask4() {
        Matrix matrix;

        matrix = new Matrix();
        matrix.preRotate(-90);
        // Corner order here is top-left, top-right, bottom-left, bottom-right, matched in dst so
        // the points pair corner for corner.
        float[] src = new float[]{0, 0, color.getWidth(), 0, 0, color.getHeight(), color.getWidth(), color.getHeight()};
        // Only the top-right corner moves, lowered by unit_H * 5 = 500 pixels.
        float[] dst = new float[]{0, 0, color.getWidth(), unit_H * 5, 0, color.getHeight(), color.getWidth(), color.getHeight()};

        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warped image is scaled to 560 x 1350 and then passed to rotateBitmap with 75f.
        Bitmap colorTemp = rotateBitmap(75f, Bitmap.createScaledBitmap(temp, unit_W * 5, (int) (unit_H * 13.5), true));

        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(canvasBitmap);


        // x = (int)(112 * -0.7) = -78 after truncation, so the leftmost 78 columns are clipped.
        canvas.drawBitmap(colorTemp, (int) (unit_W * -0.7), unit_H * 0, null);


        if (temp != null) {
            temp.recycle();
            temp = null;
        }

        return canvasBitmap;
    }


}
