/*
 * Builds the mask bitmap for another office layout. getMask returns the inherited mask for -1, 0,
 * 5 and 6, and null for any index outside -1 to 6. Indexes 1 to 4 each compose a new RGB_565
 * bitmap the size of the inherited color texture. Each of them perspective-warps color with a
 * Matrix from setPolyToPoly, scales the result to whole or half multiples of a 112 by 100 cell,
 * and draws the layers at fixed offsets, so later draws cover earlier ones. Intermediate bitmaps
 * are recycled only after all drawing onto the canvas is done.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office02 extends MasterMask {
    /**
     * One layout cell in pixels. All sizes and offsets below are multiples of it.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Office02(Bitmap mask, Bitmap color, int index) {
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
                return mask2();
            case 3:
                return mask3();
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
        // The band kept on the right edge runs from y = 250 to height - 250, because 2.5 * 100 =
        // 250.
        float[] dst = new float[]{0, 0, color.getWidth(), 2.5f * unit_H, color.getWidth(), color.getHeight() - 2.5f * unit_H, 0, color.getHeight()};
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap bmPart1 = Bitmap.createScaledBitmap(temp, 4 * unit_W, 18 * unit_H, true);
        bmPart1 = rotateBitmap(90, bmPart1);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        // (int) (-4.5 * 112) = -504, so the strip starts 504 px left of the canvas and that part
        // is clipped.
        canvas.drawBitmap(bmPart1, (int) (-4.5 * unit_W), 2 * unit_H, null);

        if (temp != null) {
            temp.recycle();
        }

        if (bmPart1 != null) {
            bmPart1.recycle();
        }

        return bmMask;
    }

    private Bitmap mask() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // Only the bottom-left point moves, to height - 300. The left edge is therefore stretched
        // downward while the other three corners stay fixed.
        float[] dst = new float[]{0, 0 * unit_H, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight() - 3 * unit_H};
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);

        // The warped texture becomes an 8 by 6 cell block of 896 by 600 px.
        Bitmap bmpart1 = Bitmap.createScaledBitmap(temp, 8 * unit_W, 6 * unit_H, true);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        // The unwarped color is scaled to (int) (1.1 * 112) = 123 by 300 px. It is used as a small
        // patch that is placed twice.
        Bitmap temp2 = Bitmap.createScaledBitmap(color, (int) (1.1 * unit_W), 3 * unit_H, true);

        // The large block is drawn first, at (280, 300). The two patches at (112, 200) and (672,
        // 360) are drawn over it.
        canvas.drawBitmap(bmpart1, (int) (2.5 * unit_W), 3 * unit_H, null);
        canvas.drawBitmap(temp2, 1 * unit_W, 2 * unit_H, null);
        canvas.drawBitmap(temp2, 6 * unit_W, (int) (3.6 * unit_H), null);

        // temp2 is drawn twice, so it is recycled only here.
        if (temp != null) {
            temp.recycle();
        }

        if (bmpart1 != null) {
            bmpart1.recycle();
        }

        if (temp2 != null) {
            temp2.recycle();
        }
        return bmMask;
    }

    private Bitmap mask2() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // The right edge's band from y = 100 to height - 100 is stretched to the full height.
        float[] dst = new float[]{0, 0, color.getWidth(), 1f * unit_H, color.getWidth(), color.getHeight() - 1f * unit_H, 0, color.getHeight()};
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap bmpart1 = Bitmap.createScaledBitmap(temp, 8 * unit_W, 8 * unit_H, true);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        // The 896 by 800 block is placed at (-224, -150), so 224 px on the left and 150 px at the
        // top fall outside the canvas.
        canvas.drawBitmap(bmpart1, -2 * unit_W, (int) (-1.5 * unit_H), null);

        if (temp != null) {
            temp.recycle();
        }

        if (bmpart1 != null) {
            bmpart1.recycle();
        }

        return bmMask;
    }

    private Bitmap mask3() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // mask3 repeats mask2's warp, scale and placement exactly, and then adds a second layer on
        // top.
        float[] dst = new float[]{0, 0, color.getWidth(), 1f * unit_H, color.getWidth(), color.getHeight() - 1f * unit_H, 0, color.getHeight()};
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);

        Bitmap bmpart1 = Bitmap.createScaledBitmap(temp, 8 * unit_W, 8 * unit_H, true);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        canvas.drawBitmap(bmpart1, -2 * unit_W, (int) (-1.5 * unit_H), null);
        // The rotated copy of color and the scaled one made from it are both recycled below.
        Bitmap rotated = rotateBitmap(90, color);
        Bitmap bmPart2 = Bitmap.createScaledBitmap(rotated, 1 * unit_W, 6 * unit_H, true);
        // The 112 by 600 strip at x = 224 is drawn after the block, so it covers that column for
        // 600 px from the top.
        canvas.drawBitmap(bmPart2, 2 * unit_W, 0, null);

        if (temp != null) {
            temp.recycle();
        }

        if (bmpart1 != null) {
            bmpart1.recycle();
        }

        if (bmPart2 != null) {
            bmPart2.recycle();
        }

        if (rotated != null) {
            rotated.recycle();
        }

        return bmMask;
    }

}
