/*
 * Lays out the inherited color bitmap for one scene surface onto a new RGB_565 bitmap of the same
 * size. The constructor logs an error when mask or color is already recycled but still builds the
 * object. getMask uses mask2 for index 2 and mask4 for index 4, defers to MasterMask for the other
 * values from -1 to 6, and returns null otherwise.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office12 extends MasterMask {

    int unit_W = 112;
    int unit_H = 100;
    public Office12(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);

        // Only logs and carries on; nothing here replaces a recycled bitmap.
        if (mask.isRecycled()) {
            Log.e("vu", "Mask office null");
        }

        if (this.color.isRecycled()) {
            Log.e("vu", "Color office null");
        }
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

    private Bitmap mask2() {

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        float[] dst = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };

        // Only the bottom-left corner moves: y = H - 100 is pulled down to H, stretching the left
        // edge.
        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0 , color.getHeight() - unit_H * 1
        };

        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warped copy is shrunk to 224 by 300.
        Bitmap b = Bitmap.createScaledBitmap(a, 2 * unit_W, 3 * unit_H, true);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        // Second piece: color turned by rotateBitmap(-90) and scaled to 448 by 600.
        Bitmap c = rotateBitmap(-90, color);
        Bitmap d = Bitmap.createScaledBitmap(c, 4 * unit_W, 6 * unit_H, true);
        // b goes to (134, 250), truncated from 134.4, and d goes to (560, 0) at its full height of
        // 600.
        canvas.drawBitmap(b, (int)(unit_W * 1.2),(int)(unit_H * 2.5), null);
        canvas.drawBitmap(d, unit_W * 5, 0, null);

        // All four intermediates are recycled only after both draws.
        if (a != null) a.recycle();
        if (b != null) b.recycle();
        if (d != null) d.recycle();
        if (c != null) c.recycle();

        return bm;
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

        // Keystone warp: the right edge's y 200..H-200 is stretched to 0..H.
        float[] src = new float[]{
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight() - unit_H * 2,
                0 , color.getHeight()
        };

        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // 448 by 1400, then rotated by 90 and drawn at (-224, 200), clipped on the left.
        Bitmap b = Bitmap.createScaledBitmap(a, unit_W * 4, unit_H * 14, true);

        Bitmap c = rotateBitmap(90, b);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(c, - unit_W * 2, unit_H * 2, null);


        if (a != null) a.recycle();
        if (c != null) c.recycle();

        return bm;
    }
}
