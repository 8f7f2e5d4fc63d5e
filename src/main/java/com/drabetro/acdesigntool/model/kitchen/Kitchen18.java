/*
 * Builds, for one numbered slot, a mask-sized image from the color bitmap. getMask switches on the
 * inherited index and either defers to MasterMask.getMask or calls a builder. The builders warp or
 * rescale color with Matrix and Canvas, paste the pieces at offsets counted in 112-by-100 pixel
 * steps, and return a new RGB_565 bitmap. mask2, mask3 and mask5 first replace the shared color
 * field with a rescaled copy, so anything that reads color afterwards sees that size.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen18 extends MasterMask {

    public Kitchen18(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap mask = null;
        // Indices -1, 0, 1 and 6 use the base mask. Any value outside -1 to 6 matches no case and
        // returns null.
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
                mask = mask2();
                break;
            case 3:
                mask = mask3();
                break;
            case 4:
                // Passes color to the two-argument rotateBitmap with 90, then stretches the output
                // to the width and height of the field this.mask. The local mask is still null at
                // this point.
                mask = Bitmap.createScaledBitmap(rotateBitmap(90, color), this.mask.getWidth(), this.mask.getHeight(), true);
                break;
            case 5:
                mask = mask5();
                break;
            case 6:
                mask = super.getMask();
                break;
        }
        return mask;
    }

    /**
     * Rotates color by degree about the origin, stretches the result to the size of the field
     * mask, and recycles the rotated intermediate before returning the scaled bitmap.
     */
    private Bitmap rotateBitmap(float degree) {
        Matrix mtx = new Matrix();
        mtx.preRotate(degree);
        Bitmap bitmap = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), mtx, true);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, mask.getWidth(), mask.getHeight(), true);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return scaled;
    }

    private Bitmap mask2() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        // Reassigns the shared color field, so the corner arrays and the result size below come
        // from Config.MASK_WIDTH by Config.MASK_HEIGHT.
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT, true);

        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        float inset = 3;
        // Only the top-right corner moves, down to y = 3 * 100 = 300. setPolyToPoly maps dst onto
        // src, so color's point (width, 300) lands on (width, 0) and the right edge is pulled up.
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), inset * 100,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap tmpMask = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warped image is stretched to 336 by 500 pixels.
        Bitmap tmpMask2 = Bitmap.createScaledBitmap(tmpMask, 112 * 3, 100 * 5, true);
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);

        float scale = 0.7f;
        rotateBitmap(-90, color);
        Bitmap scaledColor = Bitmap.createScaledBitmap(color, 112 * 6, 100 * 4, true);
        // Draw order matters. The 672 by 400 scaledColor drawn next spans x 78.4 to 750.4, so it
        // covers tmpMask2 (x 672 to 1008, y -200 to 300) where the two overlap, at x 672 to 750.4
        // and y 0 to 300.
        canvas.drawBitmap(tmpMask2, 112 * 6, -100 * 2, null);
        canvas.drawBitmap(scaledColor, 112 * scale, 0, null);
        // tmpMask is freed only after tmpMask2 has been scaled from it.
        if (tmpMask != null) tmpMask.recycle();
        return result;
    }

    private Bitmap mask5() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT, true);

        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        float inset = 3;
        // Here only the bottom-right corner moves, up to height - 300. Color's point (width,
        // height - 300) therefore maps to (width, height), and the right edge is pulled down.
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight() - inset * 100,
                0, color.getHeight()
        };
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap tmpMask = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap tmpMask2 = Bitmap.createScaledBitmap(tmpMask, 112 * 3, 100 * 5, true);
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);

        float scale = 0.4f;
        rotateBitmap(-90, color);
        Bitmap scaledColor = Bitmap.createScaledBitmap(color, 112 * 6, 100 * 4, true);
        // tmpMask2 covers x 672 to 1008 and y 300 to 800. scaledColor is drawn after it at (112 *
        // 0.4 = 44.8, 200), spans x 44.8 to 716.8 and y 200 to 600, and overwrites the overlap.
        canvas.drawBitmap(tmpMask2, 112 * 6, 100 * 3, null);
        canvas.drawBitmap(scaledColor, 112 * scale, 100 * 2, null);

        if (tmpMask != null) tmpMask.recycle();
        return result;
    }

    private Bitmap mask3() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT, true);
        // A 560 by 200 strip is placed at y = 400. Nothing else is drawn, so the rest of result
        // keeps the new bitmap's initial pixels.
        Bitmap scaledColor = Bitmap.createScaledBitmap(color, 112 * 5, 100 * 2, true);
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(scaledColor, 0, 100 * 4, null);
        return result;
    }
}
