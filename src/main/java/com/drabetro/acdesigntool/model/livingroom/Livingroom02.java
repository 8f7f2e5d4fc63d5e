/*
 * Builds slot masks from the color bitmap. getMask routes index 1 to mask, 2 to mask2 and 4 to
 * mask4, sends the other values from -1 to 6 to MasterMask.getMask, and returns null for anything
 * else. Each builder transforms color with a perspective warp or a small rotation, rescales it to
 * a size given in unit_W by unit_H steps, and draws it once into a fresh RGB_565 bitmap of color's
 * size. It then recycles the temporaries it holds in variables, after drawing.
 */
package com.drabetro.acdesigntool.model.livingroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Livingroom02 extends MasterMask {
    public Livingroom02(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    /**
     * 112 by 100 pixel steps used for the sizes and offsets below.
     */
    int unit_W = 112;
    int unit_H = 100;

    @Override
    public Bitmap getMask() {
        Bitmap mask = null;
        switch (index) {
            case -1:
                mask = super.getMask();
                break;
            case 0:
                mask = super.getMask();
                break;
            case 1:
                mask = mask();
                break;
            case 2:
                mask = mask2();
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

    private Bitmap mask() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        float inset = 1;
        // With inset 1, the right edge in dst runs from y = 100 to height - 100. setPolyToPoly
        // maps dst back onto src, so that span of color is spread over the full right edge.
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), inset * unit_H,
                color.getWidth(), color.getHeight() - inset * unit_H,
                0, color.getHeight()
        };
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap tmpMask = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap tmpMask2 = Bitmap.createScaledBitmap(tmpMask, unit_W * 5, unit_H * 5, true);
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        // The 560 by 500 warped image is placed at (224, 50), since (int)(100 * 0.5f) is 50.
        canvas.drawBitmap(tmpMask2, unit_W * 2, (int) (unit_H * 0.5f), null);
        if (tmpMask2 != null) {
            tmpMask2.recycle();
        }
        if (tmpMask != null) {
            tmpMask.recycle();
        }
        return result;
    }

    private Bitmap mask2() {
        // Passes color to the inherited two-argument rotateBitmap with -10, then scales the output
        // to 448 by 300.
        Bitmap tmpMask = rotateBitmap(-10, color);
        Bitmap tmpMask2 = Bitmap.createScaledBitmap(tmpMask, unit_W * 4, unit_H * 3, true);
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        // At x = -112, the left 112 pixels of the 448-wide image are cut off, and the image covers
        // rows 300 to 600 of result.
        canvas.drawBitmap(tmpMask2, -1 * unit_W, 3 * unit_H, null);
        if (tmpMask2 != null) tmpMask2.recycle();
        if (tmpMask != null) tmpMask.recycle();
        return result;
    }

    private Bitmap mask4() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        float inset = 2;
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), inset * unit_H,
                color.getWidth(), color.getHeight() - inset * unit_H,
                0, color.getHeight()
        };
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap tmpMask = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // Follows the same steps as Livingroom01's mask4: the 2-unit inset warp, a 448 by 1400
        // stretch, rotateBitmap with 90, and a draw at (-336, 200).
        Bitmap tmpMask2 = rotateBitmap(90, Bitmap.createScaledBitmap(tmpMask, unit_W * 4, unit_H * 14, true));
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(tmpMask2, -unit_W * 3, inset * unit_H, null);
        if (tmpMask != null) {
            tmpMask.recycle();
        }
        if (tmpMask2 != null) {
            tmpMask2.recycle();
        }


        return result;
    }
}
