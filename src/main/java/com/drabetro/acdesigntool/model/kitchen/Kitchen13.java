/*
 * Builds index-specific mask bitmaps by warping the inherited color bitmap, scaling it to grid
 * multiples of 112 × 100 px, and drawing it onto an opaque RGB_565 canvas of color's size. getMask
 * routes indices 1, 2 and 4 to custom builders and -1, 0, 3, 5 and 6 to the superclass, and
 * returns null otherwise. mask4 replaces the shared color field, so later calls on the same object
 * start from that scaled bitmap.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen13 extends MasterMask {
    int unit_W = 112;
    int unit_H = 100;
    public Kitchen13(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap b;
        // Unlike the sibling kitchen masks, index 3 has no custom layout here.
        switch (index) {
            case -1:
                b = super.getMask();
                break;
            case 0:
                b = super.getMask();
                break;
            case 1:
                b = mask();
                break;
            case 2:
                b = mask2();
                break;
            case 3:
                b = super.getMask();
                break;
            case 4:
                b = mask4();
                break;
            case 5:
                b = super.getMask();
                break;
            case 6:
                b = super.getMask();
                break;
            default:
                return null;
        }
        return b;
    }


    /**
     * Stretches the right edge's span from y = 100 to H − 100 to full height, scales to 896 × 800,
     * and draws at (280, −150). The top 150 rows and anything past the right edge are clipped.
     */
    private Bitmap mask() {
        Bitmap sizedColor;
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        float[] src = new float[]{0.0f, 0,
                color.getWidth(), 1.0f * unit_H,
                color.getWidth(), color.getHeight() - 1f * unit_H,
                0.0f, color.getHeight()};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, unit_W*8, unit_H*8, true);

        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(flippedColor);
        canvas.drawBitmap(sizedColor, (int) (2.5 * unit_W), (int) (-1.5 * unit_H), null);
        if (flippedFrame != null) flippedFrame.recycle();
        if (sizedColor != null) sizedColor.recycle();

        return flippedColor;
    }


    /**
     * Performs the same steps with the same numbers as mask(), so indices 1 and 2 give identical
     * output.
     */
    private Bitmap mask2() {
        Bitmap sizedColor;
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        float[] src = new float[]{0.0f, 0,
                color.getWidth(), 1.0f * unit_H,
                color.getWidth(), color.getHeight() - 1f * unit_H,
                0.0f, color.getHeight()};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, unit_W*8, unit_H*8, true);

        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(flippedColor);
        canvas.drawBitmap(sizedColor, (int) (2.5 * unit_W), (int) (-1.5 * unit_H), null);
        if (flippedFrame != null) flippedFrame.recycle();
        if (sizedColor != null) sizedColor.recycle();
        return flippedColor;
    }
    /**
     * Layout for index 4: a 1120 px wide copy, 10 units, drawn one unit left.
     */
    private Bitmap mask4() {
        Bitmap sizedColor;
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        // Rebinds the inherited color field to a Config.MASK_WIDTH × MASK_HEIGHT copy. Every size
        // below, including the output canvas, then follows those constants, as do later calls on
        // this object.
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT, true);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, 0.0f, color.getHeight(), color.getWidth(), color.getHeight()};
        // Only the top-right corner moves: source y = 300 on the right edge maps to y = 0, pulling
        // that edge upward.
        float[] src = new float[]{0.0f, 0,
                color.getWidth(), 300,
                0.0f, color.getHeight(),
                color.getWidth(), color.getHeight()};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, 1120, Config.MASK_HEIGHT, true);
        // The rotated result replaces sizedColor and is the bitmap drawn at (−112, 0).
        sizedColor = rotateBitmap(20f, sizedColor);
        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(flippedColor);
        canvas.drawBitmap(sizedColor, -unit_W, 0, null);
        if (flippedFrame != null) flippedFrame.recycle();
        return flippedColor;
    }
}
