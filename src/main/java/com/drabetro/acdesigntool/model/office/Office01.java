/*
 * Builds the mask bitmap for one office layout. getMask picks by the inherited index: indexes -1
 * to 6 except 4 return the inherited mask, any other index returns null, and index 4 returns a new
 * bitmap built from the inherited color texture. mask4 warps color with a four-point perspective
 * matrix, scales it to a size counted in unit_W by unit_H cells, passes it through rotateBitmap,
 * and paints it at an offset onto an RGB_565 canvas the size of color.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office01 extends MasterMask {
    /**
     * Pixel size of one layout cell. Every size and offset in mask4 is a multiple of it, so 4 *
     * unit_W = 448 and 18 * unit_H = 1800.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Office01(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    public Bitmap getMask() {
        // indexes without a custom layout use the default mask
        switch (this.index) {
            case -1:
                return super.getMask();
            case 0:
                return super.getMask();
            case 1:
                return super.getMask();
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
        // setPolyToPoly maps these dst points onto src. The right edge's band from y = 200 to
        // height - 200 is therefore stretched to the full height. dst.length >> 1 gives 4 point
        // pairs.
        float[] dst = new float[]{0, 0, color.getWidth(), 2 * unit_H, color.getWidth(), color.getHeight() - 2 * unit_H, 0, color.getHeight()};
        // perspective-warp the color texture
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap bmPart1 = Bitmap.createScaledBitmap(temp, 4 * unit_W, 18 * unit_H, true);
        bmPart1 = rotateBitmap(90, bmPart1);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        // The offset of -448 on x puts part of the strip left of the origin, and the canvas clips
        // that part.
        canvas.drawBitmap(bmPart1, -4 * unit_W, 2 * unit_H, null);

        if (temp != null) {
            temp.recycle();
        }

        if (bmPart1 != null) {
            bmPart1.recycle();
        }

        return bmMask;

    }

}
