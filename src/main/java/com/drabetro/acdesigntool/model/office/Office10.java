/*
 * Lays out the inherited color bitmap for one scene surface onto a new RGB_565 bitmap of the same
 * size. getMask builds its own layout only for index 4, defers to MasterMask for the other values
 * from -1 to 6, and returns null for anything else.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office10 extends MasterMask {


    int unit_W = 112;
    int unit_H = 100;

    public Office10(Bitmap mask, Bitmap color, int index) {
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
                res = super.getMask();
                break;
            case 3:
                res = super.getMask();
                break;
            case 4:
                res = mask4();
                break;
            case 5:
                res = super.getMask();
                break;
            case 6:
                res = super.getMask();
                break;
            default: res = null;
                break;
        }

        return res;
    }


    private Bitmap mask4() {

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        float[] dst = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };

        // Keystone warp: the right edge's y 200..H-200 is stretched onto 0..H, and the left edge
        // is unchanged.
        float[] src = new float[]{
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight() - unit_H * 2,
                0 , color.getHeight()
        };

        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // Stretched to 448 by 2400 before the 90 degree rotation.
        Bitmap b = Bitmap.createScaledBitmap(a, unit_W * 4, unit_H * 24, true);

        Bitmap c = rotateBitmap(90, b);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        // x = (int)(-6.5 * 112) = -728, so most of the rotated strip falls left of the canvas and
        // is clipped; y starts at 200.
        canvas.drawBitmap(c, (int)(-6.5 * unit_W), unit_H * 2, null);

        // Recycling comes after the draw, as a recycled bitmap cannot be drawn.
        if (a != null) a.recycle();
        if (c != null) c.recycle();

        return bm;
    }
}
