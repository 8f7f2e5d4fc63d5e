/*
 * Lays a texture out for one surface of a scene. The inherited color bitmap is warped, rotated,
 * scaled and drawn at fixed offsets onto a new RGB_565 bitmap the same size as color. getMask
 * picks the layout from the inherited index: it uses the private builders here for 1, 2 and 4,
 * defers to MasterMask for the other values from -1 to 6, and returns null otherwise. Each builder
 * recycles its intermediate bitmaps after drawing them and hands the new bitmap to the caller.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office07 extends MasterMask {

    /**
     * Grid step in pixels for the sizes and offsets below, e.g. unit_W * 4 = 448 wide and unit_H *
     * 20 = 2000 high.
     */
    int unit_W = 112;
    int unit_H = 100;
    /**
     * mask is the scene mask and color the texture to lay out, handled by MasterMask; index
     * picks which surface layout getMask builds.
     */
    public Office07(Bitmap mask, Bitmap color, int index) {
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
            // Any index outside -1..6 gives null, so callers must handle a missing mask.
            default: res = null;
                break;
        }

        return res;
    }


    private Bitmap mask4() {

        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        // The target quad is the full color rectangle; setPolyToPoly maps each src corner onto the
        // dst corner at the same position, using all 4 point pairs.
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };

        // The right edge runs from y = 200 to H - 200 and is stretched to span 0..H, while the
        // left edge stays put, giving a keystone warp.
        float[] src = new float[]{
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight() - unit_H * 2,
                0 , color.getHeight()
        };

        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // Stretched to 448 by 2000 before rotating, whatever the size of color.
        Bitmap b = Bitmap.createScaledBitmap(a, unit_W * 4, unit_H * 20, true);

        Bitmap c = rotateBitmap(90, b);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        // Shifted 448 left and 200 down; anything outside the canvas is clipped.
        canvas.drawBitmap(c, - unit_W * 4, unit_H * 2, null);

        // Recycling must follow the draw, since drawing a recycled bitmap throws; bm stays alive
        // for the caller.
        if (a != null) a.recycle();
        if (b != null) b.recycle();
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

        // Only the bottom-left corner differs: y = H - 200 is pulled down to H, so the left edge
        // is stretched and the rest stays fixed.
        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight() - 2 * unit_H
        };

        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

        Bitmap a = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap b = rotateBitmap(-10, a);

        int scaledW = unit_W * 8;
        int scaledH = unit_H * 8;

        Bitmap c = Bitmap.createScaledBitmap(b, scaledW, scaledH, true);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(c, unit_W * 0, unit_H * 0, null);

        // color 2, only drawn up to API 23
        Bitmap rotated = rotateBitmap(12, color);

        // (int)(112 * 4.2) truncates 470.4 to 470.
        scaledW = (int)(unit_W * 4.2);

        Bitmap bm2 = Bitmap.createScaledBitmap(rotated, scaledW,  color.getHeight(), true);
        // The second layer is drawn only on API 23 or lower, at (-112, 250); on newer devices the
        // output holds just the first layer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            canvas.drawBitmap(bm2, -1 * unit_W, (int)(2.5 * unit_H), null);
        }

        if (bm2 != null) {
            bm2.recycle();
        }
        if (rotated != null) rotated.recycle();
        if (b != null) b.recycle();
        if (a != null) a.recycle();
        if (c != null) c.recycle();

        return bm;
    }


    /**
     * Scales color to 448 by 800 into the top-left corner; the rest of the canvas keeps the new
     * bitmap's initial pixels.
     */
    private Bitmap mask2() {
        int scaledW = unit_W * 4;
        int scaledH = unit_H * 8;

        Bitmap a = Bitmap.createScaledBitmap(color, scaledW, scaledH, true);

        Bitmap bm = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(a, unit_W * 0, unit_H * 0, null);

        if (a != null) a.recycle();

        return bm;
    }
}
