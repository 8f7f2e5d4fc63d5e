/*
 * Builds the mask bitmaps for one bedroom layout by warping the inherited color bitmap with
 * four-point perspective matrices, scaling the pieces to multiples of a 112 x 100 pixel unit and
 * painting them onto a new RGB_565 bitmap the size of color. getMask dispatches on the inherited
 * index: indices 1, 2 and 4 use the local builders, -1, 0, 3, 5 and 6 use the superclass mask, and
 * any other index yields null. The builders recycle their intermediate bitmaps after drawing and
 * return the canvas bitmap.
 */
package com.drabetro.acdesigntool.model.bedroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;

import com.drabetro.acdesigntool.model.MasterMask;

public class Bedroom09 extends MasterMask {
    /**
     * Grid unit in pixels. Every scaled size and draw offset below is a multiple of these, e.g. 4
     * * unit_W = 448 wide and 5 * unit_H = 500 tall.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Bedroom09(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        switch (index) {
            case -1:
                return super.getMask();
            case 0:
                return super.getMask();
            case 1:
                return mask();
            case 2:
                return mask2();
            case 3:
                return super.getMask();
            case 4:
                return mask4();
            case 5:
                return super.getMask();
            case 6:
                return super.getMask();
        }
        // An index outside -1..6 falls through to a null mask, so callers must handle null.
        return null;
    }

    /**
     * Composes up to three layers: a background warped by matrix m, a strip warped by rotateMatrix
     * on the right, and on API level 23 or lower a third piece from rotateBitmap.
     */
    private Bitmap mask() {
        //Create rotatematrix
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.preRotate(-90);

        // Source positions.
        float src[] = {0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};

        // matrixFlower pulls the right edge in by one unit at top and bottom, e.g. corner (width,
        // 0) is listed as (width, 100).
        float matrixFlower[] = {0, 0, color.getWidth(), unit_H * 1,
                color.getWidth(), color.getHeight() - 1 * unit_H, 0, color.getHeight()};

        // Matrix for color background
        float currentMatrix[] = {0, 1.5f * unit_H, color.getWidth(), 0, color.getWidth(),
                color.getHeight(), 0, color.getHeight() - 2 * unit_H};
        Matrix m = new Matrix();
        // The skewed quad is the source and src is the destination, so the quad is stretched onto
        // the full rectangle; length >> 1 turns 8 floats into 4 point pairs, the count that gives
        // a perspective mapping.
        m.setPolyToPoly(currentMatrix, 0, src, 0, currentMatrix.length >> 1);
        rotateMatrix.setPolyToPoly(matrixFlower, 0, src, 0, matrixFlower.length >> 1);
        //Cut and rotate color
        Bitmap pictureRotate = Bitmap
                .createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),
                        rotateMatrix, true);
        // The warped copy is sized to its transformed bounds, so it is forced here to a fixed 448
        // x 500 tile whatever color's size is.
        Bitmap bm = Bitmap.createScaledBitmap(pictureRotate, unit_W * 4, unit_H * 5, true);
        //Create final mask
        Bitmap unmaskRotate = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(unmaskRotate);
        Bitmap bm1 = Bitmap
                .createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),
                        m, true);
        //Cut and rotate color
        Bitmap bm2 = Bitmap.createScaledBitmap(bm1, unit_W * 6, unit_H * 6, true);
        // Draw order matters: the 672 x 600 background goes first at the origin, and the strip at
        // x = 5 * 112 = 560 is painted over its right part.
        canvas.drawBitmap(bm2, 0, 0 * unit_H, null);
        canvas.drawBitmap(bm, 5 * unit_W, 0 * unit_H, null);
        // On API level 23 or lower an extra 369 x 200 piece (3.3 * 112 truncated) is painted at x
        // = 100, y = 300, over both earlier layers.
        if (Build.VERSION.SDK_INT <= 23) {
            Bitmap bm3 = rotateBitmap(20, color);
            Bitmap bm4 = Bitmap.createScaledBitmap(bm3, (int) (3.3 * unit_W), unit_H * 2, true);
            canvas.drawBitmap(bm4, (int) (0.9 * unit_W), unit_H * 3, null);
            if (bm4 != null) {
                bm4.recycle();
            }
        }
        // Intermediates are recycled only after drawing, because drawBitmap reads their pixels;
        // unmaskRotate is the result and stays live.
        if (bm != null) {
            bm.recycle();
        }
        if (bm1 != null) {
            bm1.recycle();
        }
        if (bm2 != null) {
            bm2.recycle();
        }
        if (pictureRotate != null) {
            pictureRotate.recycle();
        }
        return unmaskRotate;
    }

    /**
     * Draws a single warped strip with its left edge at 4.5f * 112 = 504; the rest of the RGB_565
     * canvas keeps its zeroed black pixels.
     */
    private Bitmap mask2() {
        //Create rotatematrix
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.preRotate(-90);

        // Source positions.
        float src[] = {0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};

        // Matrix for color background
        float currentMatrix[] = {0, 0 * unit_H, color.getWidth(), unit_H * 1,
                color.getWidth(), color.getHeight() - 1 * unit_H, 0, color.getHeight()};

        // Four corner pairs map the quad, whose right edge is inset by 100 px at top and bottom,
        // onto the full color rectangle.
        rotateMatrix.setPolyToPoly(currentMatrix, 0, src, 0, currentMatrix.length >> 1);

        //Cut and rotate color
        Bitmap pictureRotate = Bitmap
                .createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),
                        rotateMatrix, true);
        Bitmap bm = Bitmap.createScaledBitmap(pictureRotate, 4 * unit_W, 5 * unit_H, true);
        //Create final mask
        Bitmap unmaskRotate = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(unmaskRotate);
        canvas.drawBitmap(bm, (int) (4.5f * unit_W), 0 * unit_H, null);
        if (bm != null) {
            bm.recycle();
        }
        if (pictureRotate != null) {
            pictureRotate.recycle();
        }
        return unmaskRotate;
    }


    /**
     * Warps color, scales it into a tall 336-wide strip, passes it through rotateBitmap(75, ...)
     * and draws the result shifted left by (int)(-0.7 * 112) = -78 px, so part of it is clipped at
     * the canvas edge.
     */
    private Bitmap mask4() {
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.preRotate(-90);
        //Create rotatematrix
        // Source positions.
        float src[] = {0, 0, color.getWidth(), 0, 0, color.getHeight(), color.getWidth(), color.getHeight()};
        // Both point lists use the order top-left, top-right, bottom-left, bottom-right, so only
        // the top-right corner moves, down to y = 5 * unit_H = 500.
        float myMatrix[] = {0, 0, color.getWidth(), unit_H * 5, 0, color.getHeight(), color.getWidth(), color.getHeight()};
        rotateMatrix.setPolyToPoly(myMatrix, 0, src, 0, myMatrix.length >> 1);
        //Cut and rotate color
        Bitmap pictureRotate = Bitmap
                .createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),
                        rotateMatrix, true);
        Bitmap bm = Bitmap.createScaledBitmap(pictureRotate, 3 * unit_W, (int) (15.1 * unit_H), true);
        Bitmap result = rotateBitmap(75, bm);
        Bitmap unmaskRotate = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(unmaskRotate);
        //Create final mask
        canvas.drawBitmap(result, (int) (-0.7 * unit_W), 0 * unit_H, null);
        // Recycling comes after the draw because drawBitmap reads result's pixels.
        if (result != null) {
            result.recycle();
        }
        if (pictureRotate != null) {
            pictureRotate.recycle();
        }
        return unmaskRotate;
    }


}
