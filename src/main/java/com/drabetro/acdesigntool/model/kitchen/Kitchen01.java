/*
 * Builds replacement bitmaps for some index values by reshaping the inherited color texture and
 * painting it onto a new RGB_565 bitmap the same size as color. getMask is the entry point and
 * picks a private builder by index. Each builder reads only color and the unit_W/unit_H grid, so
 * the builders can run in any order and more than once.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen01 extends MasterMask {

    /**
     * Grid cell size in pixels. Every offset and scaled size below is a multiple of it; for
     * example, unit_W * 8 is 896.
     */
    int unit_W = 112;
    int unit_H = 150;

    public Kitchen01(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        // Indexes 1 to 4 get custom compositions, while -1, 0, 5 and 6 defer to the superclass.
        // Any value outside -1..6 yields null, so callers must handle a null result.
        switch (index) {
            case -1:
                return super.getMask();

            case 0:
                return super.getMask();

            case 1:
                return mask();

            case 2:
                return mask2();

            case 3:
                return mask3();

            case 4:
                return mask4();

            case 5:
                return super.getMask();

            case 6:
                return super.getMask();
        }
        return null;
    }

    /**
     * Lays down the texture scaled to 896 x 900, then paints two unwarped full-height strips over
     * it: one 212 px wide at x 0 ((int) 212.8) and one 448 px wide at x 616. Later draws cover the
     * base, and the canvas clips anything past color's bounds.
     */
    private Bitmap mask() {
        Bitmap tmp = color.copy(color.getConfig(), true);
        Bitmap colorScale = Bitmap.createScaledBitmap(tmp, unit_W * 8, unit_H * 6, true);
        Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(colorScale, unit_W * 0, unit_H * 0, null);
        canvas.drawBitmap(Bitmap.createScaledBitmap(color, (int) (unit_W * 1.9), color.getHeight(), true), 0, 0, null);
        canvas.drawBitmap(Bitmap.createScaledBitmap(color, unit_W * 4, color.getHeight(), true), (int) (unit_W * 5.5), 0, null);
        if (tmp != null) {
            tmp.recycle();
        }
        return mergedBitmap;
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
        // Moves the right corners to y 300 and h - 225. Because setPolyToPoly receives dst first,
        // the matrix maps these points onto the plain rectangle, which stretches the right edge
        // vertically while the left edge stays fixed.
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight() - unit_H * 1.5f,
                0, color.getHeight()
        };

        // Perspective warp of the colour texture
        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap bitmap = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warp is scaled to 448 x 2100, rotated by 90 and drawn at (-336, 300). The part left
        // of x 0 is clipped.
        Bitmap display = rotateBitmap(90, Bitmap.createScaledBitmap(bitmap, unit_W * 4, unit_H * 14, true));
        Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(display, unit_W * -3, unit_H * 2, null);

        if (bitmap != null) {
            bitmap.recycle();
        }
        return mergedBitmap;
    }

    /**
     * Draws color rotated by 5, shifted 112 px left, then recycles the rotated bitmap because its
     * pixels are already in mergedBitmap.
     */
    private Bitmap mask3() {
        Bitmap colorRotate = rotateBitmap(5, color);
        Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(colorRotate, -1 * unit_W, 0, null);
        if (colorRotate != null) {
            colorRotate.recycle();
        }
        return mergedBitmap;
    }

    private Bitmap mask2() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        // Only the bottom-left corner moves, to h - 225, so the matrix stretches the left edge
        // down to full height.
        float[] dst = new float[]{
                0, unit_H * 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, (float) (color.getHeight() - unit_H * 1.5)
        };

        // Perspective warp of the colour texture
        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap bitmap = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap display = Bitmap.createScaledBitmap(bitmap, unit_W * 8, unit_H * 6, true);
        Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(display, unit_W * 0, unit_H * 0, null);
        canvas.drawBitmap(Bitmap.createScaledBitmap(color, unit_W * 4, color.getHeight(), true), (int) (unit_W * 5.5), 0, null);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return mergedBitmap;
    }
}
