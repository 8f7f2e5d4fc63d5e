/*
 * Builds bedroom texture overlays selected by index. getMask returns either the texture scaled to
 * mask size or one of three composites. Each composite warps the texture with a polygon matrix and
 * pastes scaled copies onto a blank RGB_565 canvas the size of the texture. Geometry is counted in
 * units of 112 by 100 pixels, and each temporary bitmap is recycled after its last draw.
 */
package com.drabetro.acdesigntool.model.bedroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Bedroom02 extends MasterMask {
    /**
     * These are the grid units in pixels. Offsets and sizes below are multiples of them; for
     * example, 8 by 6 units is 896 by 600.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Bedroom02(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap bitmap = null;
        // Indexes 1, 2 and 4 get a composite, while 0, -1, 3, 5 and 6 get the plain scaled
        // texture. Any other index leaves bitmap null, so null is returned.
        switch (index) {
            case 0:
                bitmap = super.getMask();
                break;
            case -1:
                bitmap = super.getMask();
                break;
            case 1:
                bitmap = mask();
                break;
            case 2:
                bitmap = mask2();
                break;
            case 3:
                bitmap = super.getMask();
                break;
            case 4:
                bitmap = mask4();
                break;
            case 5:
                bitmap = super.getMask();
                break;
            case 6:
                bitmap = super.getMask();
                break;
        }
        return bitmap;
    }
    private Bitmap mask() {
        // A wide 896 by 600 copy is drawn 50 pixels down (1 × 100 / 2) as the base layer. A 448 by
        // 600 copy then covers part of it from x 313 (112 × 2.8 = 313.6, truncated).
        Bitmap colorTemp = Bitmap.createScaledBitmap(color, unit_W * 8, unit_H * 6, true);
        Bitmap bitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Bitmap colorTemp1 = Bitmap.createScaledBitmap(color, unit_W * 4, unit_H * 6, true);
        canvas.drawBitmap(colorTemp, unit_W * 0, 1 * unit_H / 2, null);
        canvas.drawBitmap(colorTemp1, (int) (unit_W * 2.8), 0, null);
        // colorTemp has no later draws, so it is recycled now. colorTemp1 is kept because it is
        // drawn a second time below.
        if (colorTemp != null)
            colorTemp.recycle();
        //Cham tren
        float[] src = new float[]{
                0, 0,                               // top left
                color.getWidth(), 0,                     // top right
                color.getWidth(), color.getHeight(),           // bottom right
                0, color.getHeight(),                   // bottom left
        };
        // The right edge ends 300 pixels (3 units) above the bottom. The top-right term evaluates
        // to 0, so only the bottom-right corner moves.
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), 1 * unit_H / 4 / 4 * 0,
                color.getWidth(), color.getHeight() - 3 * unit_H,
                0, color.getHeight()
        };
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        // The matrix maps this dst quad onto the full src rectangle, which gives the texture its
        // slant. dst.length >> 1 is 8 / 2 = 4 point pairs.
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warped texture becomes a tall 672 by 1400 strip placed at x 672 and raised 70
        // pixels, so the canvas clips its top.
        Bitmap temp1 = Bitmap.createScaledBitmap(temp, 6 * unit_W, 14 * unit_H, true);
        canvas.drawBitmap(temp1, 6 * unit_W, (int) (-0.7F * unit_H), null);
        // Drawing colorTemp1 again at x 817 (7.3 × 112 = 817.6) after the strip puts it on top,
        // covering x 817 to 1264.
        canvas.drawBitmap(colorTemp1, (int) (7.3 * unit_W), 0, null);
        if (temp1 != null)
            temp1.recycle();
        if (colorTemp1 != null)
            colorTemp1.recycle();
        if (temp != null)
            temp.recycle();
        return bitmap;
    }

    private Bitmap mask2() {
        float[] src = new float[]{
                0, 0,                               // top left
                color.getWidth(), 0,                     // top right
                color.getWidth(), color.getHeight(),           // bottom right
                0, color.getHeight(),                   // bottom left
        };
        // The left edge runs from 200 down to 300 pixels above the bottom, while the right edge
        // spans the full height. The * 4 / 4 leaves 200 and 300 unchanged.
        float[] dst = new float[]{
                0, 2 * unit_H * 4 / 4,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight() - 3 * unit_H * 4 / 4
        };
        Matrix matrix;
        matrix = new Matrix();
        matrix.preRotate(-90);
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warped result is scaled to 896 by 600 and drawn 50 pixels down. The 448 by 600 plain
        // copy then sits on top from x 560.
        Bitmap temp1 = Bitmap.createScaledBitmap(temp, 8 * unit_W, 6 * unit_H, true);
        Bitmap bitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Bitmap colorTemp1 = Bitmap.createScaledBitmap(color, 4 * unit_W, 6 * unit_H, true);
        canvas.drawBitmap(temp1, 0 * unit_W, (int) (1 * unit_H / 2), null);

        canvas.drawBitmap(colorTemp1, 5 * unit_W, 0, null);
        if (temp1 != null)
            temp1.recycle();
        if (colorTemp1 != null)
            colorTemp1.recycle();
        if (temp != null)
            temp.recycle();
        return bitmap;
    }

    private Bitmap mask4() {
        float[] src = new float[]{
                0, 0,                               // top left
                color.getWidth(), 0,                     // top right
                color.getWidth(), color.getHeight(),           // bottom right
                0, color.getHeight(),                   // bottom left
        };
        // Only the bottom-right corner moves, 500 pixels (5 units) up.
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight() - 5 * unit_H,
                0, color.getHeight()
        };
        Matrix matrix;
        matrix = new Matrix();
        matrix.preRotate(-90);
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warped texture is scaled to 448 by 1400, then rotated 90 degrees into a 1400 by 448
        // strip.
        Bitmap temp1 = rotateBitmap(90, Bitmap.createScaledBitmap(temp, 4 * unit_W, 14 * unit_H, true));
        Bitmap bitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The strip is drawn at x -560 and y 200, so its left 560 pixels fall outside the canvas.
        canvas.drawBitmap(temp1, -5 * unit_W, 2 * unit_H, null);
        if (temp1 != null)
            temp1.recycle();
        if (temp != null)
            temp.recycle();
        return bitmap;
    }
}
