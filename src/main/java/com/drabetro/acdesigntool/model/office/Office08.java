/*
 * Lays out the inherited color bitmap for one scene surface onto a new RGB_565 bitmap of the same
 * size. getMask uses mask for index 1 and mask4 for index 4, defers to MasterMask for the other
 * values from -1 to 6, and returns null for anything else. Both builders draw their intermediates
 * before recycling them and return the new bitmap to the caller.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office08 extends MasterMask {

    int unit_W = 112;
    int unit_H = 100;
    public Office08(Bitmap mask, Bitmap color, int index) {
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
                res = mask();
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
            // Out-of-range indices yield null.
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

        // The right edge's y 200..H-200 is stretched to 0..H, a keystone warp; the four pairs give
        // setPolyToPoly its full perspective count of 4.
        float[] src = new float[]{
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight() - unit_H * 2,
                0 , color.getHeight()
        };

        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // 448 by 1800, then rotated and placed 448 left and 200 down.
        Bitmap b = Bitmap.createScaledBitmap(a, unit_W * 4, unit_H * 18, true);

        Bitmap c = rotateBitmap(90, b);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(c, - unit_W * 4, unit_H * 2, null);

        if (a != null) a.recycle();
        if (b != null) b.recycle();
        if (c != null) c.recycle();

        return bm;
    }

    private Bitmap mask() {

        int scaledW = unit_W * 4;
        int scaledH = unit_H * 4;

        // The full color is drawn first at the origin, then a 448 by 400 copy goes over it at
        // (-56, 300), since (int)(-0.5 * 112) = -56; where they overlap, the later draw covers the
        // earlier one.
        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(color, unit_W * 0, unit_H * 0, null);

        Bitmap color2 = Bitmap.createScaledBitmap(color, scaledW, scaledH, true);
        canvas.drawBitmap(color2, (int)(-0.5 * unit_W), 3 * unit_H, null);

        if (color2 != null) color2.recycle();

        return bm;
    }
}
