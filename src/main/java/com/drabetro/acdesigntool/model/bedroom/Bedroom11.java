/*
 * Builds a mask bitmap for one of several layouts, chosen by the inherited index and drawn from
 * the inherited color bitmap. getMask dispatches on index: -1, 0 and 6 use the superclass mask, 1
 * through 5 call a private builder, and any other value yields null. Each builder fits a Matrix to
 * a four-corner quadrilateral and warps and scales color with it. It also passes copies through
 * the inherited rotateBitmap helper and draws the pieces at offsets measured in unit_W and unit_H
 * onto a new RGB_565 bitmap the size of color. Intermediate bitmaps are recycled before returning,
 * so only the composed mask is handed back.
 */
package com.drabetro.acdesigntool.model.bedroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Bedroom11 extends MasterMask {
    /**
     * Pixel step for widths and x offsets, with unit_H below as the step for heights and y
     * offsets: 5.5 * unit_W is 616 px and 1.8 * unit_H is 180 px.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Bedroom11(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap mask = null;
        // An index outside -1..6 matches no case, so null is returned.
        switch (index){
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
                mask = mask3();
                break;
            case 4:
                mask = mask4();
                break;
            case 5:
                mask = mask5();
                break;
            case 6:
                mask = super.getMask();
                break;
        }
        return mask;
    }

    /**
     * Layout 1 puts a warped, scaled and slightly turned copy of color at (112, 180) and a scaled
     * copy passed through rotateBitmap with -90 at x = 784 (7 * 112).
     */
    private Bitmap mask() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = {
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        // This quad keeps the top-left corner, lowers the top-right by 50 px and raises the
        // bottom-left by 150 px; for a color 1000 px tall the bottom-left sits at y = 850.
        float[] dst = {
                0, 0 * unit_H,
                color.getWidth(), 0.5f * unit_H,
                color.getWidth(), color.getHeight(),
                0, (float) (color.getHeight()- 1.5 * unit_H)
        };
        // Arguments are dst then src, so the matrix maps this quad onto the full rectangle of
        // color; dst.length >> 1 turns 8 coordinates into 4 points.
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap warped = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // Resized to 616 x 350 px whatever size the warp produced.
        Bitmap temp1 = Bitmap.createScaledBitmap(warped,(int) (5.5*unit_W),(int) (3.5 * unit_H), true);
        // Drawing target the same size as color; anything drawn past its edges, such as the piece
        // at x = 784 when color is narrower, is clipped.
        Bitmap mask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mask);

        Bitmap rotated = rotateBitmap(-90, color);
        Bitmap back = Bitmap.createScaledBitmap(rotated, unit_W*4, 6*unit_H, true);
        Bitmap temp2 = rotateBitmap(-3, temp1);
        canvas.drawBitmap(temp2, 1 * unit_W, (int) (1.8 * unit_H), null);
        canvas.drawBitmap(back, 7*unit_W, 0, null);

        // Each intermediate is released once drawn, while mask itself is returned unrecycled.
        if(rotated != null){
            rotated.recycle();
        }
        if(back != null){
            back.recycle();
        }
        if(temp2 != null){
            temp2.recycle();
        }
        if(temp1 != null){
            temp1.recycle();
        }
        if(warped != null){
            warped.recycle();
        }

        return mask;
    }

    /**
     * Layout 5 follows layout 1, but its quad lowers the top-left and raises the bottom-left by
     * 100 px each. The warped copy is scaled to 560 x 400 px and drawn as is at (112, 0), with no
     * extra rotateBitmap pass.
     */
    private Bitmap mask5() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = {
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        float[] dst = {
                0, unit_H * 1,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()-unit_H*1
        };
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

        Bitmap warped = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap temp1 = Bitmap.createScaledBitmap(warped, unit_W * 5, unit_H * 4, true);
        Bitmap mask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mask);

        Bitmap rotated = rotateBitmap(-90, color);
        Bitmap back = Bitmap.createScaledBitmap(rotated, unit_W * 4, 6 * unit_H, true);
        canvas.drawBitmap(temp1, 1 * unit_W, 0 * unit_H, null);
        canvas.drawBitmap(back, 7 * unit_W, 0, null);

        if (rotated != null) {
            rotated.recycle();
        }
        if (back != null) {
            back.recycle();
        }
        if (temp1 != null) {
            temp1.recycle();
        }
        if (warped != null) {
            warped.recycle();
        }
        return mask;
    }

    /**
     * Layout 2 builds two mirrored trapezoids, each scaled to 336 x 200 px and stacked at x = 504
     * (4.5 * 112), y = 0 and y = 280. It adds a 560 x 300 px copy through rotateBitmap with 60,
     * drawn at (-112, 280), so its left 112 px fall off the canvas.
     */
    private Bitmap mask2() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = {
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        float[] dst1 = {
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight(),
                0, color.getHeight() - unit_H * 2
        };
        // Mirror of dst1: the top-left drops 200 px and the bottom-right rises 200 px, instead of
        // the top-right and bottom-left.
        float[] dst2 = {
                0, unit_H * 2,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight() - unit_H * 2,
                0, color.getHeight()
        };
        matrix.setPolyToPoly(dst1, 0, src, 0, dst1.length >> 1);
        Bitmap warped1 = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The first warped bitmap and its scaled copy are both recycled below.
        Bitmap temp1 = Bitmap.createScaledBitmap(warped1, 3 * unit_W, 2 * unit_H, true);
        // setPolyToPoly overwrites the matrix, so the first warp does not carry into this one; the
        // count taken from dst1 is still 4, since both arrays hold 8 values.
        matrix.setPolyToPoly(dst2, 0, src, 0, dst1.length >> 1);
        Bitmap warped = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap temp2 = Bitmap.createScaledBitmap(warped, 3 * unit_W, 2 * unit_H, true);

        Bitmap mask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mask);
        Bitmap rotated = rotateBitmap(60, color);
        Bitmap back = Bitmap.createScaledBitmap(rotated, 5 * unit_W, 3 * unit_H, true);

        canvas.drawBitmap(temp1, (int) (4.5*unit_W), 0 * unit_H, null);
        canvas.drawBitmap(temp2, (int) (4.5*unit_W), (int) (2.8 * unit_H), null);
        canvas.drawBitmap(back, -1 * unit_W, (int) (2.8 * unit_H), null);

        if (rotated != null) {
            rotated.recycle();
        }
        if (back != null) {
            back.recycle();
        }
        if (temp1 != null) {
            temp1.recycle();
        }
        if (warped1 != null) {
            warped1.recycle();
        }
        if (temp2 != null) {
            temp2.recycle();
        }
        if (warped != null) {
            warped.recycle();
        }
        return mask;
    }

    /**
     * Same composition as mask2, except the bottom-left piece goes through rotateBitmap with -10
     * instead of 60.
     */
    private Bitmap mask3() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        float[] src = {
                0, 0,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight()
        };
        float[] dst1 = {
                0, 0,
                color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight(),
                0, color.getHeight() - unit_H * 2
        };
        float[] dst2 = {
                0, unit_H * 2,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight() - unit_H * 2,
                0, color.getHeight()
        };
        matrix.setPolyToPoly(dst1, 0, src, 0, dst1.length >> 1);
        Bitmap warped1 = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap temp1 = Bitmap.createScaledBitmap(warped1, 3 * unit_W, 2 * unit_H, true);
        matrix.setPolyToPoly(dst2, 0, src, 0, dst1.length >> 1);
        Bitmap warped = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap temp2 = Bitmap.createScaledBitmap(warped, 3 * unit_W, 2 * unit_H, true);

        Bitmap mask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mask);
        Bitmap rotated = rotateBitmap(-10, color);
        Bitmap back = Bitmap.createScaledBitmap(rotated, 5 * unit_W, 3 * unit_H, true);

        canvas.drawBitmap(temp1, (int) (4.5*unit_W), 0 * unit_H, null);
        canvas.drawBitmap(temp2, (int) (4.5*unit_W), (int) (2.8 * unit_H), null);
        canvas.drawBitmap(back, -1 * unit_W, (int) (2.8 * unit_H), null);

        if (rotated != null) {
            rotated.recycle();
        }
        if (back != null) {
            back.recycle();
        }
        if (temp1 != null) {
            temp1.recycle();
        }
        if (warped1 != null) {
            warped1.recycle();
        }
        if (temp2 != null) {
            temp2.recycle();
        }
        if (warped != null) {
            warped.recycle();
        }
        return mask;
    }

    /**
     * Layout 4 warps a single piece, stretches it to 560 x 1350 px and passes it through
     * rotateBitmap with 75. It is drawn at x = -78, since (int) truncates -0.7 * 112 = -78.4
     * toward zero.
     */
    private Bitmap mask4() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        // Corners are listed top row then bottom row here, not clockwise; dst uses the same order,
        // so only the top-right corner moves, down by 500 px.
        float[] src = {
                0, 0,
                color.getWidth(), 0,
                0, color.getHeight(),
                color.getWidth(), color.getHeight()
        };
        float[] dst = {
                0, 0,
                color.getWidth(), 5 * unit_H,
                0, color.getHeight(),
                color.getWidth(), color.getHeight()
        };
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap warped = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap scaled = Bitmap.createScaledBitmap(warped, 5 * unit_W, (int) (13.5 * unit_H), true);
        Bitmap temp = rotateBitmap(75, scaled);
        Bitmap mask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mask);
        canvas.drawBitmap(temp, (int) (-0.7 * unit_W), 0 * unit_H, null);

        if (temp != null) {
            temp.recycle();
        }
        if (scaled != null) {
            scaled.recycle();
        }
        if (warped != null) {
            warped.recycle();
        }

        return mask;
    }

}
