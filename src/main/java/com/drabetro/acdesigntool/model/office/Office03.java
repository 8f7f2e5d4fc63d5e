/*
 * Builds the mask bitmap for a third office layout. getMask returns the inherited mask for -1, 0,
 * 5 and 6, null for any index outside -1 to 6, and a newly composed RGB_565 bitmap the size of
 * color for indexes 1 to 4. The composed masks warp the inherited color texture with a
 * setPolyToPoly matrix, turn it through rotateBitmap by small or large angles, and scale it in 112
 * by 100 px cells before drawing. For indexes 1 and 2, the layers drawn depend on
 * Build.VERSION.SDK_INT, so the same index gives a different picture on SDK 23 and lower than on
 * newer systems.
 */
package com.drabetro.acdesigntool.model.office;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;

import com.drabetro.acdesigntool.model.MasterMask;

public class Office03 extends MasterMask {

    /**
     * One layout cell in pixels. Every size and offset below is counted in these units.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Office03(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        switch (this.index) {
            case -1:
                return super.getMask();
            case 0:
                return super.getMask();
            case 1:
                return mask();
            case 2:
                return mask2();
            case 3:
                return mask3();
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
        // Only the bottom-right point moves up, by 3.5 * 100 = 350 px. The right edge is therefore
        // stretched down to the full height.
        float[] dst = new float[]{0, 0, color.getWidth(), 0 * unit_H, color.getWidth(), color.getHeight() - 3.5f * unit_H, 0, color.getHeight()};
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap bmPart1 = Bitmap.createScaledBitmap(temp, 6 * unit_W, 18 * unit_H, true);
        // rotateBitmap receives an angle of 102 here, not the 90 used by the other layouts.
        bmPart1 = rotateBitmap(102, bmPart1);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        // The offset is (-896, -200), so much of the rotated strip lies left of and above the
        // canvas and is clipped.
        canvas.drawBitmap(bmPart1, -8 * unit_W, -2 * unit_H, null);


        if (temp != null) {
            temp.recycle();
        }

        if (bmPart1 != null) {
            bmPart1.recycle();
        }

        return bmMask;
    }

    private Bitmap mask() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};

        // Moving the bottom-left point up by 300 px stretches the left edge downward.
        float[] dst = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight() - 3 * unit_H};
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // temp is passed to rotateBitmap and is not recycled here.
        Bitmap bmPart1 = rotateBitmap(-5, temp);
        // The rotated result is scaled to 5 by 8 cells, 560 by 800 px, and drawn at the origin.
        Bitmap bmPart2 = Bitmap.createScaledBitmap(bmPart1, 5 * unit_W, 8 * unit_H, true);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        canvas.drawBitmap(bmPart2, 0 * unit_W, 0 * unit_H, null);
        // On SDK 23 and lower, a copy of color from rotateBitmap with 20 is drawn at (112, 250).
        // On newer SDKs the unscaled color is drawn at (280, 250) instead.
        if (Build.VERSION.SDK_INT <= 23) {
            Bitmap icon_part2 = rotateBitmap(20, color);
            canvas.drawBitmap(icon_part2, (int) (1.0 * unit_W), (int) (2.5 * unit_H), null);
        } else {
            canvas.drawBitmap(color, (int) ((2.5) * unit_W), (int) (2.5 * unit_H), null);
        }

        if (bmPart1 != null) {
            bmPart1.recycle();
        }

        if (bmPart2 != null) {
            bmPart2.recycle();
        }
        return bmMask;
    }

    private Bitmap mask2() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};

        float[] dst = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight() - 3 * unit_H};

        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap bmPart1 = rotateBitmap(-5, temp);
        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmMask);
        // This 896 by 800 layer is drawn on every SDK level. bmPart2 is then reassigned to a 672
        // by 800 copy that is drawn only on SDK 23 and below.
        Bitmap bmPart2 = Bitmap.createScaledBitmap(bmPart1, 8 * unit_W, 8 * unit_H, true);
        canvas.drawBitmap(bmPart2, 0 * unit_W, 0 * unit_H, null);
        bmPart2 = Bitmap.createScaledBitmap(bmPart1, 6 * unit_W, 8 * unit_H, true);

        Bitmap bmPart3 = rotateBitmap(10, color);
        // The 10-degree copy of color is scaled to 224 by 400 px and placed at (int) (1.8 * 112) =
        // 201 and (int) (2.4 * 100) = 240.
        bmPart3 = Bitmap.createScaledBitmap(bmPart3, 2 * unit_W, 4 * unit_H, true);
        if (Build.VERSION.SDK_INT <= 23) {
            canvas.drawBitmap(bmPart2, 2 * unit_W, 0 * unit_H, null);
            canvas.drawBitmap(bmPart3, (int) (1.8 * unit_W), (int) (2.4 * unit_H), null);
        }

        // The first overlay is recycled here, before bmPart3 is reused for the second one.
        if (bmPart3 != null) {
            bmPart3.recycle();
        }

        bmPart3 = rotateBitmap(5, color);
        // The 336 by 400 px overlay goes at (560, -150), so its top 150 px are clipped. On SDK
        // levels above 23, only the 896 by 800 layer ends up in the mask.
        bmPart3 = Bitmap.createScaledBitmap(bmPart3, 3 * unit_W, 4 * unit_H, true);
        if (Build.VERSION.SDK_INT <= 23) {
            canvas.drawBitmap(bmPart3, 5 * unit_W, (int) (-1.5 * unit_H), null);
        }

        if (bmPart3 != null) {
            bmPart3.recycle();
        }

        if (bmPart1 != null) {
            bmPart1.recycle();
        }

        if (bmPart2 != null) {
            bmPart2.recycle();
        }
        return bmMask;
    }

    private Bitmap mask3() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        float[] dst = new float[]{0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight() - 3 * unit_H};
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // This path rotates by -10 instead of the -5 used in mask and mask2.
        Bitmap bmPart1 = rotateBitmap(-10, temp);

        Bitmap bmPart2 = Bitmap.createScaledBitmap(bmPart1, 5 * unit_W, 6 * unit_H, true);

        Bitmap bmMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bmMask);
        // The 560 by 600 block lands at (int) (2.1 * 112) = 235 and (int) (1.1 * 100) = 110.
        canvas.drawBitmap(bmPart2, (int) (2.1 * unit_W), (int) (1.1 * unit_H), null);

        if (bmPart1 != null) {
            bmPart1.recycle();
        }

        if (bmPart2 != null) {
            bmPart2.recycle();
        }

        return bmMask;
    }

}
