/*
 * Produces composited bitmaps from the inherited color texture for index 1, 2 and 4. Every other
 * index in -1..6 goes to MasterMask, and any other value returns null. The builders share only
 * color and the 112 x 150 grid. Each paints onto a fresh RGB_565 bitmap with color's dimensions,
 * so the output size never depends on the scaled pieces.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen04 extends MasterMask {

    int unit_W = 112;
    int unit_H = 150;

    public Kitchen04(Bitmap mask, Bitmap color, int index) {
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
                return mask2();

            case 3:
                return super.getMask();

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
     * Places the texture scaled to 784 x 2100 at (336, 300), then draws a 448 x 750 copy at the
     * origin. The copy is drawn last so that it covers the top-left block.
     */
    private Bitmap mask() {
        Bitmap colorScale = Bitmap.createScaledBitmap(color, unit_W * 7, unit_H * 14, true);
        Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Bitmap part8 = Bitmap.createScaledBitmap(color, unit_W * 4, unit_H * 5, true);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(colorScale, unit_W * 3, unit_H * 2, null);
        canvas.drawBitmap(part8, 0, 0, null);
        return mergedBitmap;
    }

    /**
     * Draws color rotated by -88 at the origin, then the plain texture from y 330 ((int) 150 *
     * 2.2) downward, which covers the rotated piece below that line.
     */
    private Bitmap mask2() {
        Bitmap colorRotate = rotateBitmap(-88, color);
        Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(colorRotate, 0 * unit_W, 0, null);
        canvas.drawBitmap(color, 0, (int) (unit_H * 2.2), null);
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
        // Moves the right corners to y 300 and h - 90 (150 * 0.6f), so the lower corner shifts
        // only 90 px against 300 at the top. The warp is scaled to 448 x 2100, rotated by 90 and
        // drawn at (-336, 150).
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight() - unit_H * 0.6f,
                0, color.getHeight()
        };

        // Perspective warp of the colour texture
        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap bitmap = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap display = rotateBitmap(90, Bitmap.createScaledBitmap(bitmap, unit_W * 4, unit_H * 14, true));
        Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(display, unit_W * -3, unit_H * 1, null);

        if (bitmap != null) {
            bitmap.recycle();
        }
        return mergedBitmap;
    }


}
