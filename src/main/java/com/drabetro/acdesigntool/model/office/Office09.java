/*
 * Lays out the inherited color bitmap for one scene surface onto a new RGB_565 bitmap of the same
 * size. getMask uses mask for index 1 and mask4 for index 4, defers to MasterMask for the other
 * values from -1 to 6, and returns null for anything else. Both builders run the same chain: a
 * keystone warp of color, a stretch to 448 by 1800, rotateBitmap(90) and a draw at (-448, 200).
 * mask then also pastes the unwarped color lower down.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office09 extends MasterMask {

    int unit_W = 112;
    int unit_H = 100;
    public Office09(Bitmap mask, Bitmap color, int index) {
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

        // setPolyToPoly maps these 4 corners onto dst: the right edge's y 200..H-200 is stretched
        // to 0..H while the left edge stays fixed.
        float[] src = new float[]{
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight() - unit_H * 2,
                0 , color.getHeight()
        };

        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap b = Bitmap.createScaledBitmap(a, unit_W * 4, unit_H * 18, true);

        Bitmap c = rotateBitmap(90, b);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        // The negative x slides the rotated strip 448 pixels left; the part outside the canvas is
        // clipped.
        canvas.drawBitmap(c, - unit_W * 4, unit_H * 2, null);

        // Recycled only after the draw, because drawing a recycled bitmap throws; bm is left to
        // the caller.
        if (a != null) a.recycle();
        if (c != null) c.recycle();

        return bm;
    }

    private Bitmap mask() {

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        float[] dst = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };

        float[] src = new float[]{
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight() - unit_H * 2,
                0 , color.getHeight()
        };

        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap b = Bitmap.createScaledBitmap(a, unit_W * 4, unit_H * 18, true);

        Bitmap c = rotateBitmap(90, b);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(c, unit_W * -4, unit_H * 2, null);
        // The unscaled color goes on top starting at y = (int)(100 * 3.8) = 380, covering the
        // warped layer from there down.
        canvas.drawBitmap(color, 0, (int)(unit_H * 3.8), null);
        if (a != null) a.recycle();
        if (c != null) c.recycle();

        return bm;
    }
}
