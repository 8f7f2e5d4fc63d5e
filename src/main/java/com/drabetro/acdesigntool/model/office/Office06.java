/*
 * Builds the mask bitmap for a fifth office layout. getMask returns the inherited mask for -1, 0,
 * 2, 3, 5 and 6, null for any index outside -1 to 6, and new RGB_565 bitmaps the size of color for
 * indexes 1 and 4. Index 4 warps the inherited color texture with a four-point setPolyToPoly
 * matrix, scales it to 448 by 1800 px, and draws it after rotateBitmap. Index 1 layers two copies
 * of color.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office06 extends MasterMask {
    /**
     * One layout cell in pixels. Sizes and offsets below are multiples of it.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Office06(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    public Bitmap getMask() {
        switch (this.index) {
            case -1:
                return super.getMask();
            case 0:
                return super.getMask();
            case 1:
                return mask();
            case 2:
                return super.getMask();
            case 3:
                return super.getMask();
            case 4:
                return mask4();
            case 5:
                return super.getMask();
            case 6:
                return super.getMask();
            default:
                return null;
        }
    }

    private Bitmap mask4() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // The right edge's band from y = 200 to height - 200 is stretched to the full height.
        // dst.length >> 1 gives 4 point pairs.
        float[] dst = new float[]{0, 0, color.getWidth(), 2 * unit_H, color.getWidth(), color.getHeight() - 2 * unit_H, 0, color.getHeight()};
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap bmPart1 = Bitmap.createScaledBitmap(temp, 4 * unit_W, 18 * unit_H, true);
        bmPart1 = rotateBitmap(90, bmPart1);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        // The -448 px x offset leaves part of the strip left of the canvas, where it is clipped.
        canvas.drawBitmap(bmPart1, -4 * unit_W, 2 * unit_H, null);

        if (temp != null) {
            temp.recycle();
        }

        if (bmPart1 != null) {
            bmPart1.recycle();
        }
        return bmMask;
    }

    private Bitmap mask() {
        // temp and bmPart1 are built and recycled, but neither is drawn.
        Bitmap temp = rotateBitmap(90, color);
        Bitmap bmPart1 = Bitmap.createScaledBitmap(temp, 4 * unit_W, 8 * unit_H, true);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        // The full-size color is drawn first. The 448 by 600 px scaled copy then covers the
        // top-left corner of it, up to x = 448 and y = 600.
        canvas.drawBitmap(color, 0 * unit_W, 0 * unit_H, null);
        Bitmap bmPart2 = Bitmap.createScaledBitmap(color, 4 * unit_W, 6 * unit_H, true);
        canvas.drawBitmap(bmPart2, 0 * unit_W, 0 * unit_H, null);

        if (bmPart1 != null) {
            bmPart1.recycle();
        }
        if (temp != null) {
            temp.recycle();
        }
        if (bmPart2 != null) {
            bmPart2.recycle();
        }
        return bmMask;
    }


}
