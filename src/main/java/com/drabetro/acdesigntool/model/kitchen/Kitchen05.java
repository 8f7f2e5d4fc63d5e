/*
 * Creates composited bitmaps for index 1, 3 and 4 from the inherited color texture. Other indexes
 * from -1 to 6 go to MasterMask, and values outside that range give null. Each builder paints onto
 * a new RGB_565 bitmap sized like color and takes all its offsets from the 112 x 100 grid. After
 * drawing, each builder recycles its intermediate warp or rotation.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen05 extends MasterMask {
    int unit_W = 112;
    int unit_H = 100;

    public Kitchen05(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);

    }

    @Override
    public Bitmap getMask() {
        switch (index) {
            case -1:
                return super.getMask();

            case 0:
                return super.getMask();

            case 1:
                return mask();

            case 2:
                return super.getMask();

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
     * Draws the texture rotated by 5 at 112 px left, then paints the unrotated texture from x 336
     * onward. As a result, the rotated version shows only in the first 336 px.
     */
    private Bitmap mask() {
        Bitmap colorRotate = rotateBitmap(5, color);
        Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(colorRotate, -1 * unit_W, 0, null);
        canvas.drawBitmap(color, unit_W * 3, 0, null);
        if (colorRotate != null) {
            colorRotate.recycle();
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
        // Moves the right corners to y 200 and h - 200. The result is scaled to 448 x 1400,
        // rotated by 90 and drawn at (-224, 200).
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight() - unit_H * 2,
                0, color.getHeight()
        };

        // Perspective warp of the colour texture
        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap bitmap = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap display = rotateBitmap(90, Bitmap.createScaledBitmap(bitmap, unit_W * 4, unit_H * 14, true));
        Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(display, unit_W * -2, unit_H * 2, null);

        if (bitmap != null) {
            bitmap.recycle();
        }
        return mergedBitmap;
    }

    private Bitmap mask3() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        // Corners are listed top-left, top-right, bottom-left, bottom-right rather than in
        // clockwise order. setPolyToPoly only needs src and dst to pair index by index, and they
        // do.
        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                0, color.getHeight(),
                color.getWidth(), color.getHeight()
        };
        // Only the top-right corner moves, to y 500. The matrix maps it to y 0, which stretches
        // the right side upward while the other three corners stay fixed.
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), unit_H * 5,
                0, color.getHeight(),
                color.getWidth(), color.getHeight()
        };

        // Perspective warp of the colour texture
        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap bitmap = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warp is scaled to 448 x 900, rotated by 75 and drawn at (448, 100).
        Bitmap display = rotateBitmap(75, Bitmap.createScaledBitmap(bitmap, unit_W * 4, unit_H * 9, true));
        Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(display, unit_W * 4, unit_H * 1, null);

        if (bitmap != null) {
            bitmap.recycle();
        }
        return mergedBitmap;
    }
}
