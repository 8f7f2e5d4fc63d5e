/*
 * Builds the mask bitmap for a fourth office layout. getMask returns the inherited mask for -1, 0,
 * 2, 3, 5 and 6, null for any index outside -1 to 6, and newly composed RGB_565 bitmaps for
 * indexes 1 and 4. Index 4 perspective-warps the inherited color texture, scales it and passes it
 * through rotateBitmap. Index 1 copies color and, only on SDK 23 and lower, draws a 120-degree
 * overlay on top.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office04 extends MasterMask {

    /**
     * Pixel size of one layout cell, which all sizes and offsets are multiplied by.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Office04(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    public Bitmap getMask() {
        switch (index) {
            case -1:
                return super.getMask();
            case 0:
                return super.getMask();
            case 1:
                return mask();
            case 2:
                return super.getMask();
            case 3:
                return super.getMask();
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
        // The right edge's band from y = 200 to height - 200 is stretched to the full height.
        float[] dst = new float[]{0, 0, color.getWidth(), 2 * unit_H, color.getWidth(), color.getHeight() - 2 * unit_H, 0, color.getHeight()};
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap scaled = Bitmap.createScaledBitmap(temp, 4 * unit_W, 18 * unit_H, true);
        // scaled gets its own variable, separate from the rotateBitmap result, so that both can be
        // recycled below.
        Bitmap bmPart1 = rotateBitmap(90, scaled);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        // (int) (-4.2 * 112) = -470, so the strip starts 470 px left of the canvas.
        canvas.drawBitmap(bmPart1, (int) (-4.2 * unit_W), 2 * unit_H, null);


        if (temp != null) {
            temp.recycle();
        }

        if (bmPart1 != null) {
            bmPart1.recycle();
        }

        if (scaled != null) {
            scaled.recycle();
        }

        return bmMask;
    }

    private Bitmap mask() {
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        // bmMask has the same size as color, so drawing color at the origin copies it in full. The
        // overlay is then drawn on top of it.
        canvas.drawBitmap(color, 0 * unit_W, 0 * unit_H, null);
        // The 120-degree overlay at x = 2.8 * 112 = 313 is drawn only on SDK 23 and below; bmPart1
        // is recycled once drawn.
        if (Build.VERSION.SDK_INT <= 23) {
            Bitmap bmPart1 = rotateBitmap(120, color);
            canvas.drawBitmap(bmPart1, (int) (2.8 * unit_W), 0, null);
            bmPart1.recycle();
        }
        return bmMask;
    }

}
