/*
 * Derives a mask from the inherited color bitmap for the index given at construction. Index 1 to 4
 * are drawn here, and 0, -1, 5 and 6 are handled by the base class. The builders combine an
 * unmodified copy of color, a version warped by a four-point perspective matrix, and scaled or
 * rotated variants, layering them onto a blank RGB_565 bitmap of color's size. mask and mask2 use
 * the same warp, and mask adds one more layer on top. mask4 uses a steeper warp and a 90-degree
 * turn.
 */
package com.drabetro.acdesigntool.model.bedroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Bedroom07 extends MasterMask {

    int unit_W = 112;
    int unit_H = 100;

    public Bedroom07(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap result;
        // Index 2 and 3 both build the two-layer mask2; anything not listed gives null.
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
                result = mask2();
                break;
            case 4:
                result = mask4();
                break;
            case -1:
                result = super.getMask();
                break;
            case 5:
                result = super.getMask();
                break;
            case 6:
                result = super.getMask();
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Three layers drawn in order. First, color at its own size from x = 224. Next, the warped
     * strip over columns 0 to 223. Last, a plain 224 x 600 copy at x = -112, whose right half
     * covers columns 0 to 111 of the strip.
     */
    private Bitmap mask(){
        Matrix matrix1 = new Matrix();
        matrix1.preRotate(-90);
        float[] originalPoints = {
                0, 0,
                super.color.getWidth(), 0,
                super.color.getWidth(), super.color.getHeight(),
                0, super.color.getHeight(),
        };
        float[] dstPoints = {
                0, unit_H * 1,
                super.color.getWidth(), 0,
                super.color.getWidth(), super.color.getHeight(),
                0, super.color.getHeight() - unit_H * 1,
        };
        // Sends (0, 100) to (0, 0) and (0, height - 100) to (0, height), so the left edge's inner
        // span is stretched to full height while the right edge keeps its corners, giving a
        // trapezoid.
        matrix1.setPolyToPoly(dstPoints, 0, originalPoints, 0, dstPoints.length >> 1);
        Bitmap Cropped = Bitmap.createBitmap(super.color, 0, 0, super.color.getWidth(), super.color.getHeight(), matrix1, true);
        // The warped result is forced to a 224 x 600 strip, whatever bounds the matrix produced.
        Bitmap rotate1 = Bitmap.createScaledBitmap(Cropped, 2 * unit_W, 6 * unit_H, true);

        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        //color

        Bitmap rotate5 = Bitmap.createScaledBitmap(super.color, 2 * unit_W, 6 * unit_H, true);
        // color is drawn unscaled, so its width beyond x = 224 decides how much of it the canvas
        // clips.
        canvas.drawBitmap(super.color, 2 * unit_W, 0, null);
        canvas.drawBitmap(rotate1, unit_W * 0, 0 * unit_H, null);
        canvas.drawBitmap(rotate5, -unit_W, 0, null);

        if (rotate1 != null) rotate1.recycle();
        if (rotate5 != null) rotate5.recycle();
        if (Cropped != null) Cropped.recycle();
        return out;
    }

    /**
     * Same warp and strip as mask but without the final plain layer, so columns 0 to 223 show the
     * whole warped strip.
     */
    private Bitmap mask2(){
        Matrix matrix1 = new Matrix();
        matrix1.preRotate(-90);
        float[] originalPoints = {
                0, 0,
                super.color.getWidth(), 0,
                super.color.getWidth(), super.color.getHeight(),
                0, super.color.getHeight(),
        };
        float[] dstPoints = {
                0, unit_H * 1,
                super.color.getWidth(), 0,
                super.color.getWidth(), super.color.getHeight(),
                0, super.color.getHeight() - unit_H * 1,
        };
        matrix1.setPolyToPoly(dstPoints, 0, originalPoints, 0, dstPoints.length >> 1);
        Bitmap Cropped = Bitmap.createBitmap(super.color, 0, 0, super.color.getWidth(), super.color.getHeight(), matrix1, true);
        Bitmap rotate1 = Bitmap.createScaledBitmap(Cropped, 2 * unit_W, 6 * unit_H, true);

        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        //color
        canvas.drawBitmap(super.color, 2 * unit_W, 0, null);
        canvas.drawBitmap(rotate1, unit_W * 0, 0 * unit_H, null);

        if (rotate1 != null) rotate1.recycle();
        if (Cropped != null) Cropped.recycle();
        return out;
    }

    /**
     * Warps color with fixed pixel literals rather than the grid, stretches it tall, turns it 90
     * degrees and places it far to the left.
     */
    private Bitmap mask4(){
        Matrix matrix1 = new Matrix();
        matrix1.preRotate(-90);
        float[] originalPoints = {
                0, 0,
                super.color.getWidth(), 0,
                super.color.getWidth(), super.color.getHeight(),
                0, super.color.getHeight(),
        };
        // The right edge's span from y = 300 to height - 150 * 1.5f = height - 225 is mapped onto
        // the full height, a sharper squeeze than the 100-pixel inset used in mask.
        float[] dstPoints = {
                0, 0,
                super.color.getWidth(), 150 * 2,
                super.color.getWidth(), super.color.getHeight() - 150 * 1.5f,
                0, super.color.getHeight(),
        };
        matrix1.setPolyToPoly(dstPoints, 0, originalPoints, 0, dstPoints.length >> 1);
        Bitmap Cropped = Bitmap.createBitmap(super.color, 0, 0, super.color.getWidth(), super.color.getHeight(), matrix1, true);
        // Stretched to 448 x 2100 before the 90-degree turn, then drawn at ((int)(112 * -4.5),
        // 300) = (-504, 300).
        Bitmap rotate1 = Bitmap.createScaledBitmap(Cropped, 4 * unit_W, 2100, true);
        Bitmap rotate = rotateBitmap(90, rotate1);
        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(rotate, (int)(unit_W * -4.5), 300, null);

        if (rotate != null) rotate.recycle();
        if (Cropped != null) Cropped.recycle();
        return out;
    }
}
