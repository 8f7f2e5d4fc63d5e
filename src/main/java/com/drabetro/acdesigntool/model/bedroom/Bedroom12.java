/*
 * Builds a custom mask from the inherited color bitmap only for index 4; indices -1 to 3, 5 and 6
 * return the superclass mask, and any other index returns null. For index 4, a Matrix fitted to a
 * trapezoid warps color, and the result is scaled to 448 x 1400 px and passed through the
 * inherited rotateBitmap helper with 90. It is then drawn at (-224, 200) onto a new RGB_565 bitmap
 * the size of color, which clips it to those bounds.
 */
package com.drabetro.acdesigntool.model.bedroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Bedroom12 extends MasterMask {
    int unit_W = 112;
    int unit_H = 100;

    public Bedroom12(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap mask = null;
        switch (index){
            case -1:
                mask = super.getMask();
                break;
            case 0:
                mask = super.getMask();
                break;
            case 1:
                mask = super.getMask();
                break;
            case 2:
                mask = super.getMask();
                break;
            case 3:
                mask = super.getMask();
                break;
            case 4:
                mask = mask4();
                break;
            case 5:
                mask = super.getMask();
                break;
            case 6:
                mask = super.getMask();
                break;
        }
        return mask;
    }

    private Bitmap mask4() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = {
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        // Keeps the left edge and pulls the right edge in by 200 px at top and bottom; the matrix
        // maps this quad back onto the full rectangle of color.
        float[] dst = {
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight() - unit_H * 2,
                0, color.getHeight()
        };
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap warped = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);

        Bitmap temp = Bitmap.createScaledBitmap(warped, 4 * unit_W, 14 * unit_H, true);
        temp = rotateBitmap(90, temp);
        Bitmap mask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mask);
        canvas.drawBitmap(temp, -2 * unit_W, 2 * unit_H, null);

        if (temp != null) {
            temp.recycle();
        }
        if (warped != null) {
            warped.recycle();
        }
        return mask;
    }


}
