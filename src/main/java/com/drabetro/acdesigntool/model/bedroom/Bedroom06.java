/*
 * Produces the layout-specific mask for index values 1 to 4 by scaling, rotating or
 * perspective-warping the inherited color bitmap. The result is painted onto a fresh RGB_565
 * bitmap of color's size. Index 0, -1, 5 and 6 use the base class result, and any other value
 * gives null. Each private builder stands alone: it reads color, allocates and draws its
 * intermediates, recycles some of them and returns its new bitmap.
 */
package com.drabetro.acdesigntool.model.bedroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Bedroom06 extends MasterMask {

    int unit_W = 112;
    int unit_H = 100;

    public Bedroom06(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap result;
        // Each index from 1 to 4 has its own builder; unlisted values return null.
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
                result = mask3();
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
     * Two layers on the left side. The first is color turned -40 degrees and scaled to 448 x 300,
     * drawn at y = 350. The second is an unrotated copy, (int)(112 * 2.3) = 257 wide, drawn lower
     * at y = (int)(unit_H * 5.1), so it overlaps the bottom of the first.
     */
    private Bitmap mask(){
        // 4 + E
        Bitmap rotate4 = Bitmap.createScaledBitmap(super.color, (int)(unit_W * 2.3), (int)(unit_H * 1.4), true);
        // 5
        Bitmap Cropped5 = rotateBitmap(-40, color);
        Bitmap rotate5 = Bitmap.createScaledBitmap(Cropped5, unit_W * 4, unit_H * 3, true);
        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(rotate5, 0, (int)(unit_H * 3.5), null);
        canvas.drawBitmap(rotate4, 0, (int)(unit_H * 5.1), null);


        if (rotate5 != null) rotate5.recycle();
        if (rotate4 != null) rotate4.recycle();
        return out;
    }

    /**
     * Scales color without rotation to 672 x 600 and places it at x = 336, so this builder leaves
     * the left 336 columns of out unpainted.
     */
    private Bitmap mask2(){
        // 4 + E
        Bitmap rotate4 = Bitmap.createScaledBitmap(super.color, unit_W * 6, unit_H * 6, true);
        // 2
        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(rotate4, unit_W * 3, 0, null);
        if (rotate4 != null) rotate4.recycle();
        return out;
    }

    /**
     * Turns color -10 degrees, scales it to 672 x 600 and draws it at the origin.
     */
    private Bitmap mask3(){
        // 3
        Bitmap Cropped3 = rotateBitmap(-10, color);
        Bitmap rotate3 = Bitmap.createScaledBitmap(Cropped3, unit_W * 6, unit_H * 6, true);
        // 1
        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(rotate3, 0, 0, null);

        if (rotate3 != null) rotate3.recycle();
        return out;
    }

    /**
     * Keystone-warps color, stretches the result to 448 x 1400, turns it 90 degrees and draws it
     * at (-224, 200), so the canvas clips the parts that fall outside out.
     */
    private Bitmap mask4(){
        Matrix matrix1 = new Matrix();
        matrix1.preRotate(-90);
        float[] originalPoints = {
                0, 0,
                super.color.getWidth(), 0,
                super.color.getWidth(), super.color.getHeight(),
                0, super.color.getHeight()
        };
        float[] dstPoints = {
                0, 0,
                super.color.getWidth(), unit_H * 2,
                super.color.getWidth(), super.color.getHeight() - unit_H * 2,
                0, super.color.getHeight(),
        };
        // Sends (width, 200) to (width, 0) and (width, height - 200) to (width, height), so the
        // right edge's middle span is spread over the full height while the left edge keeps its
        // corners.
        matrix1.setPolyToPoly(dstPoints, 0, originalPoints, 0, dstPoints.length >> 1);
        Bitmap Cropped = Bitmap.createBitmap(super.color, 0, 0, super.color.getWidth(), super.color.getHeight(), matrix1, true);
        Bitmap rotate1 = Bitmap.createScaledBitmap(Cropped, 4 * unit_W, 14 * unit_H, true);
        Bitmap rotate = rotateBitmap(90, rotate1);
        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(rotate, unit_W * -2, unit_H * 2, null);

        if (rotate != null) rotate.recycle();
        if (Cropped != null) Cropped.recycle();
        return out;
    }
}
