/*
 * Builds slot masks from the color bitmap. getMask routes index 1 to mask, 2 to mask2 and 4 to
 * mask4, sends the other values from -1 to 6 to MasterMask.getMask, and returns null for anything
 * else. mask and mask4 warp color with a four-point perspective before scaling: mask stamps
 * several copies at offsets, and mask4 rotates one copy. mask2 places two squeezed copies side by
 * side. Each builder draws into a new RGB_565 bitmap the size of color and recycles its
 * temporaries after the last draw.
 */
package com.drabetro.acdesigntool.model.livingroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Livingroom07 extends MasterMask {
    public Livingroom07(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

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
        float inset = 1;
        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };

        // The left edge is pinched: top-left moves down to y = 100 and bottom-left moves up to
        // height - 100. Because setPolyToPoly maps dst onto src, color's left span from 100 to
        // height - 100 is spread over the whole left edge.
        float[] dst = new float[]{
                0, inset * unit_H,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight() - inset * unit_H
        };
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap tmpMask = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The image is 336 by 450, since (int)(100 * 4.5f) is 450. tmp2 below is a second, 224 by
        // 300 scale of the same warp.
        Bitmap tmpMask2 = Bitmap.createScaledBitmap(tmpMask, unit_W * 3, (int) (unit_H * 4.5f), true);
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);

        float p = 1.7f;
        Bitmap tmp2 = Bitmap.createScaledBitmap(tmpMask, unit_W * 2, unit_H * 3, true);
        // Copies go at (392, 170), (112, 200) and (112, 0), and later draws cover earlier ones.
        // The copy at y 0 overlays rows 200 to 450 of the one at y 200, and tmp2 at (504, 100)
        // overlays part of the first copy.
        canvas.drawBitmap(tmpMask2, (int) (unit_W * 3.5f), (int) (unit_H * p), null);
        canvas.drawBitmap(tmpMask2, unit_W * 1, unit_H * 2, null);
        canvas.drawBitmap(tmpMask2, unit_W * 1, unit_H * 0, null);

        canvas.drawBitmap(tmp2, (int) (unit_W * 4.5f), unit_H * 1, null);

        // Freed only after all four draws, since each drawBitmap reads from these bitmaps.
        if (tmp2 != null) {
            tmp2.recycle();
        }
        if (tmpMask2 != null) {
            tmpMask2.recycle();
        }

        if (tmpMask != null) {
            tmpMask.recycle();
        }
        return result;
    }

    private Bitmap mask2() {
        // Uses integer division. For width 900, sunit_W is 112, the two copies cover 896 columns
        // and the last 4 stay undrawn. The same holds for height with 6.
        int sunit_W = color.getWidth() / 8;
        int sunit_H = color.getHeight() / 6;

        Bitmap tmpMask = color.copy(color.getConfig(), true);

        // Squeezes all of color into about half its width at full height, in whole units, so two
        // copies side by side fill result.
        Bitmap tmpMask2 = Bitmap.createScaledBitmap(tmpMask, sunit_W * 4, sunit_H * 6, true);
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(tmpMask2, 0, 0, null);
        canvas.drawBitmap(tmpMask2, sunit_W * 4, 0, null);

        if (tmpMask2 != null) {
            tmpMask2.recycle();
        }
        if (tmpMask != null) {
            tmpMask.recycle();
        }
        return result;
    }


    private Bitmap mask4() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);

        // Corners are listed top-left, top-right, bottom-left, bottom-right. dst uses the same
        // order, so the point pairs still match.
        float[] src = new float[]{
                0, 0,
                color.getWidth(), 0,
                0, color.getHeight(),
                color.getWidth(), color.getHeight()
        };
        float inset = 5;
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), inset * unit_H,
                0, color.getHeight(),
                color.getWidth(), color.getHeight()
        };
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap tmpMask = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warped image is stretched to 560 by 1350, since (int)(100 * 13.5) is 1350, then
        // given to the inherited rotateBitmap with 75.
        Bitmap tmpMask2 = rotateBitmap(75, Bitmap.createScaledBitmap(tmpMask, unit_W * 5, (int) (unit_H * 13.5), true));
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        // (int)(-112 * 0.7f) truncates -78.4 to -78, shifting the image 78 pixels to the left of
        // result.
        canvas.drawBitmap(tmpMask2, (int) (-unit_W * 0.7f), 0 * unit_H, null);
        if (tmpMask2 != null) {
            tmpMask2.recycle();
        }
        if (tmpMask != null) {
            tmpMask.recycle();
        }
        return result;
    }
}
