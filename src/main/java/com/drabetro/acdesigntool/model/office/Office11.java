/*
 * Lays out the inherited color bitmap for one scene surface onto a new RGB_565 bitmap of the same
 * size. getMask picks mask2, mask, mask4 and mask5 for indices 2, 3, 4 and 5, defers to MasterMask
 * for -1, 0, 1 and 6, and returns null otherwise. mask and mask5 size their pieces on a grid of
 * one eighth of the width by one sixth of the height, while mask4 uses the fixed 112 by 100 steps.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office11 extends MasterMask {

    int unit_W = 112;
    int unit_H = 100;
    public Office11(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }


    @Override
    public Bitmap getMask() {

        Bitmap res = null;

        switch (index) {
            case -1:
                res = super.getMask();
                break;
            case 0:
                res = super.getMask();
                break;
            case 1:
                res = super.getMask();
                break;
            case 2:
                res = mask2();
                break;
            case 3:
                res = mask();
                break;
            case 4:
                res = mask4();
                break;
            case 5:
                res = mask5();
                break;
            case 6:
                res = super.getMask();
                break;
            default: res = null;
                break;
        }

        return res;
    }


    private Bitmap mask() {

        // Integer division: a 900 by 600 color gives colW 112 and colH 100, and the remainder is
        // dropped.
        int colW = color.getWidth() / 8;
        int colH = color.getHeight() / 6;

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        // With only the -90 rotation in the matrix, a is color turned a quarter turn, with its
        // width and height swapped.
        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap b = Bitmap.createScaledBitmap(a, colW * 2, colH * 3, true);
        Bitmap c = Bitmap.createScaledBitmap(a, colW * 4, colH * 6, true);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        // b covers 2 by 3 cells from (0, colH) and c covers 4 by 6 cells from column 3, so column
        // 2 stays uncovered.
        canvas.drawBitmap(b, colW * 0, colH * 1, null);
        canvas.drawBitmap(c, colW * 3, colH * 0, null);

        if (a != null) a.recycle();
        if (b != null) b.recycle();
        if (c != null) c.recycle();

        return bm;
    }

    private Bitmap mask2() {

        // Copying and then rescaling to the same size means the output is color redrawn into
        // RGB_565 at the origin.
        Bitmap a = color.copy(color.getConfig(), true);
        Bitmap b = Bitmap.createScaledBitmap(a, color.getWidth(), color.getHeight(), true);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(b, unit_W * 0, unit_H * 0, null);

        if (a != null) a.recycle();
        if (b != null) b.recycle();

        return bm;
    }

    private Bitmap mask5() {

        int colW = color.getWidth() / 8;
        int colH = color.getHeight() / 6;

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        float[] dst = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };

        // Each corner is pulled in by a fraction of a cell, e.g. with colW 112 the top-left x is
        // 22.4; setPolyToPoly stretches this quad out to the full rectangle.
        float[] src = new float[]{
                0.2F * colW, 0,
                color.getWidth(), 0.8F * colW,
                (float)(color.getWidth() - 0.2 * colW), color.getHeight(),
                0 , (float)(color.getHeight() - 0.8 * colH)
        };

        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // Full width and four sixths of the height; it is then tilted by rotateBitmap(-8) and
        // drawn colH / 2 down, e.g. 50.
        Bitmap b = Bitmap.createScaledBitmap(a, colW * 8, colH * 4, true);

        Bitmap c = rotateBitmap(-8, b);


        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(c, 0, (int)(colH * 0.5), null);

        if (a != null) a.recycle();
        if (c != null) c.recycle();

        return bm;
    }

    private Bitmap mask4() {

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        // Corners are listed top-left, top-right, bottom-left, bottom-right in both arrays, so the
        // pairs still match; only top-right differs, with y = 500 lifted to 0.
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), 0,
                0, color.getHeight(),
                color.getWidth(), color.getHeight()
        };

        float[] src = new float[]{
                0, 0,
                color.getWidth(), unit_H * 5,
                0, color.getHeight(),
                color.getWidth() , color.getHeight()
        };

        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // (int)(100 * 13.5) = 1350, so b is 672 by 1350.
        Bitmap b = Bitmap.createScaledBitmap(a, unit_W * 6, (int)(unit_H * 13.5), true);

        Bitmap c = rotateBitmap(70, b);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        // (int)(-1.1 * 112) truncates -123.2 to -123 and y is -200, so the top and left of the
        // rotated strip are clipped.
        canvas.drawBitmap(c, (int)(-1.1 * unit_W), unit_H * -2, null);

        if (a != null) a.recycle();
        if (c != null) c.recycle();

        return bm;
    }
}
