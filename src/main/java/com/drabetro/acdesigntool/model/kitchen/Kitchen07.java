/*
 * Builds the mask bitmap for the layout chosen by the inherited index: getMask either calls one of
 * three private builders or uses MasterMask.getMask. Each builder warps the inherited color bitmap
 * with a four-point perspective matrix and scales the result to fixed multiples of unit_W and
 * unit_H. It then paints the layers onto a new RGB_565 canvas the size of color, where later draws
 * cover earlier ones. The layer sizes are fixed pixel counts, so how much of each layer lands on
 * the canvas depends on color's dimensions, and anything drawn past the edges is clipped.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen07 extends MasterMask {

    /**
     * Pixel units behind every layer size and offset below; for example, unit_W * 8 gives the
     * 896-pixel layer width and unit_H * 1.5 the 150-pixel warp.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Kitchen07(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        // Stays null for any index other than 0 to 6 or -1, so callers get null for such indexes.
        Bitmap result = null;
        // Only indexes 1, 2 and 4 get a custom layout; 0, 3, 5, 6 and -1 use the inherited mask.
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
                result = super.getMask();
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
        // dst differs from src only in its bottom-left corner, which is raised by unit_H * 1.5 =
        // 150 pixels, so mapping dst onto src stretches the left edge downward and slants the
        // bottom.
        float[] dst = new float[]{0, unit_H * 0, color.getWidth(), 0, color.getWidth(), color.getHeight(),
                0, (float) (color.getHeight() - unit_H * 1.5)};

        // Maps the four dst points onto the four src points; src.length >> 1 is 8 >> 1 = 4 point
        // pairs, which fixes a full perspective transform.
        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        // With a matrix, createBitmap sizes its output to the transformed bounds, so temp can
        // differ in size from color; filter=true smooths the warp.
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // Rescales the warped image to 896 x 750, whatever size temp has.
        Bitmap colorBackground = Bitmap.createScaledBitmap(temp, unit_W * 8, (int) (unit_H * 7.5), true);

        // RGB_565 has no alpha channel, so the returned mask is opaque and uses 2 bytes per pixel.
        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(canvasBitmap);

        Bitmap untBlack = Bitmap.createScaledBitmap(rotateBitmap(5f, color), 4 * unit_W, color.getHeight(), true);

        canvas.drawBitmap(colorBackground, unit_W * 0, unit_H * 0, null);
        // The extra layer is drawn only on API level 23 and below, at x = (int)(4.4 * 112) = 492
        // and y = 150; newer devices get just the warped background.
        if (Build.VERSION.SDK_INT <= 23) {
            canvas.drawBitmap(untBlack, (int) (4.4 * unit_W), (int) (1.5 * unit_H), null);
        }

        // temp is recycled only after colorBackground has been scaled from it and drawn.
        if (temp != null) {
            temp.recycle();
        }

        return canvasBitmap;
    }

    /**
     * Uses the same warp as mask but a shorter 896 x 600 background, framed by strips of the plain
     * color; the layers are painted left to right, each covering the one before where they
     * overlap.
     */
    private Bitmap mask2() {
        Matrix matrix;

        matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        float[] dst = new float[]{0, unit_H * 0, color.getWidth(), 0, color.getWidth(), color.getHeight(),
                0, (float) (color.getHeight() - unit_H * 1.5)};

        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap colorBackground = Bitmap.createScaledBitmap(temp, unit_W * 8, unit_H * 6, true);

        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(canvasBitmap);

        Bitmap untBlack = Bitmap.createScaledBitmap(rotateBitmap(5f, color), 4 * unit_W, color.getHeight(), true);

        // color, squeezed to (int)(112 * 0.4) = 44 pixels wide, fills the left edge, and the
        // warped background starts at that same x = 44 so the two abut.
        canvas.drawBitmap(Bitmap.createScaledBitmap(color, (int) (unit_W * 0.4), color.getHeight(), true), 0, 0, null);
        canvas.drawBitmap(colorBackground, (int) (unit_W * 0.4), unit_H * 0, null);
        // Unlike in mask, this layer is drawn on every API level, at x = (int)(4.2 * 112) = 470
        // and y = 150.
        canvas.drawBitmap(untBlack, (int) (unit_W * 4.2), (int) (1.5 * unit_H), null);
        // The unscaled color goes last, at x = (int)(7.1 * 112) = 795, so it covers everything to
        // its right.
        canvas.drawBitmap(color, (int) (unit_W * 7.1), 0, null);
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
        // Corners are listed top-left, top-right, bottom-left, bottom-right here, and dst uses the
        // same order, so the points still pair corner for corner.
        float[] src = new float[]{0, 0, color.getWidth(), 0, 0, color.getHeight(), color.getWidth(), color.getHeight()};
        // Only the top-right corner moves, down by unit_H * 5 = 500 pixels.
        float[] dst = new float[]{0, 0, color.getWidth(), unit_H * 5, 0, color.getHeight(), color.getWidth(), color.getHeight()};

        matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warped image is scaled to 560 x 1350 before it is passed to rotateBitmap with 75f.
        Bitmap colorTemp = rotateBitmap(75f, Bitmap.createScaledBitmap(temp, unit_W * 5, (int) (unit_H * 13.5), true));

        Bitmap canvasBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(canvasBitmap);


        // x = (int)(112 * -0.7) = -78, because the cast truncates toward zero, so the leftmost 78
        // columns of colorTemp fall outside the canvas.
        canvas.drawBitmap(colorTemp, (int) (unit_W * -0.7), unit_H * 0, null);


        if (temp != null) {
            temp.recycle();
            temp = null;
        }

        return canvasBitmap;
    }

}
