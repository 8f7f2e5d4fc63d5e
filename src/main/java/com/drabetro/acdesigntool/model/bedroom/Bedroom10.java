/*
 * Produces the masks for another bedroom layout. getMask sends indices 1 to 4 to local builders,
 * -1, 0, 5 and 6 to the superclass, and any other index to null. Each builder takes the inherited
 * color bitmap and changes it by copying, warping with four-point matrices or passing it through
 * rotateBitmap. It scales the pieces to multiples of a 112 x 100 unit and draws them in order onto
 * a fresh RGB_565 bitmap of color's size. mask() also recycles color itself, so after index 1 this
 * instance's color cannot be drawn from again.
 */
package com.drabetro.acdesigntool.model.bedroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Bedroom10 extends MasterMask {
    int unit_W = 112;
    int unit_H = 100;

    public Bedroom10(Bitmap mask, Bitmap color, int index) {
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
                return mask3();
            case 4:
                return mask4();
            case 5:
                return super.getMask();
            case 6:
                return super.getMask();
        }
        return null;
    }

    /**
     * Draws color stretched to 896 x 600 at y = 50, then a second 448 x 600 copy at x = 560 over
     * its right part; no matrix warp is involved.
     */
    private Bitmap mask() {
        // The background is scaled from a mutable copy in color's config, and the right-hand tile
        // is scaled straight from color, so the two come from separate bitmaps.
        Bitmap colorRotate = color.copy(color.getConfig(), true);
        Bitmap bm = Bitmap.createScaledBitmap(colorRotate, 8 * unit_W, unit_H * 6, true);
        Bitmap retMask = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(retMask);
        Bitmap bm2 = Bitmap.createScaledBitmap(color, 4 * unit_W, 6 * unit_H, true);
        canvas.drawBitmap(bm, 0 * unit_W, (int) (0.5 * unit_H), null);
        canvas.drawBitmap(bm2, 5 * unit_W, 0, null);

        if (bm != null) {
            bm.recycle();
        }
        // color is the inherited source and is recycled here, after both scaled copies were drawn.
        // Any later read of color on this instance, including another getMask call, meets a
        // recycled bitmap.
        if (color != null) {
            color.recycle();
        }
        if (bm2 != null) {
            bm2.recycle();
        }
        if (colorRotate != null) {
            colorRotate.recycle();
        }
        return retMask;
    }

    /**
     * Layers two warped 336 x 200 tiles at x = 504, stacked at y = 50 and y = 250. A 448 x 600
     * tile made by rotateBitmap(-90, color) then goes at x = -224, partly off the left edge.
     */
    private Bitmap mask2() {
        //Create rotatematrix
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.preRotate(-90);

        // Source positions.
        float src[] = {0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};

        // myMatrix insets the right edge by two units at the top and the left edge by two units at
        // the bottom; currentMatrix's quad is its vertical mirror.
        float myMatrix[] = {0, 0, color.getWidth(), unit_H * 2,
                color.getWidth(), color.getHeight(), 0, color.getHeight() - unit_H * 2};


        // Matrix for color background
        float currentMatrix[] = {0, 2 * unit_H, color.getWidth(), 0, color.getWidth(),
                color.getHeight() - 2.0f * unit_H, 0, color.getHeight(),};

        rotateMatrix.setPolyToPoly(myMatrix, 0, src, 0, myMatrix.length >> 1);

        //Cut and rotate color


        Bitmap pictureRotate = Bitmap
                .createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),
                        rotateMatrix, true);
        Bitmap bm = Bitmap.createScaledBitmap(pictureRotate, 3 * unit_W, 2 * unit_H, true);

        // rotateMatrix is reused and this call resets it, so pictureRotate must be built before
        // this line. Both arrays hold eight floats, so myMatrix.length >> 1 still gives four
        // points.
        rotateMatrix.setPolyToPoly(currentMatrix, 0, src, 0, myMatrix.length >> 1);
        Bitmap pictureRotate2 = Bitmap
                .createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),
                        rotateMatrix, true);
        Bitmap bm2 = Bitmap.createScaledBitmap(pictureRotate2, 3 * unit_W, 2 * unit_H, true);


        //Create final mask
        Bitmap unmaskRotate = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(unmaskRotate);
        Bitmap result = rotateBitmap(-90, color);
        Bitmap bm3 = Bitmap.createScaledBitmap(result, 4 * unit_W, unit_H * 6, true);
        canvas.drawBitmap(bm, (int) (4.5 * unit_W), (int) (0.5 * unit_H), null);
        canvas.drawBitmap(bm2, (int) (4.5 * unit_W), (int) (2.5 * unit_H), null);
        // The (int) cast applies to -2 before the multiply, so the offset is -2 * 112 = -224, and
        // only the right 224 px of the 448-wide tile land on the canvas.
        canvas.drawBitmap(bm3, (int) -2 * unit_W, 0, null);

        if (pictureRotate != null) {
            pictureRotate.recycle();
        }
        if (bm != null) {
            bm.recycle();
        }
        if (bm2 != null) {
            bm2.recycle();
        }
        if (result != null) {
            result.recycle();
        }
        if (bm3 != null) {
            bm3.recycle();
        }
        if (pictureRotate2 != null) {
            pictureRotate2.recycle();
        }
        return unmaskRotate;
    }

    /**
     * Uses the same background quad and right-inset quad as the first layout of the other bedroom
     * class. Here the background is 448 x 600 at the origin and the warped strip, about 3.8 units
     * square, sits at x = 504, so the two do not overlap.
     */
    private Bitmap mask3() {
        //Create rotatematrix
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.preRotate(-90);

        // Source positions.
        float src[] = {0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};

        float matrixFlower[] = {0, 0, color.getWidth(), unit_H * 1,
                color.getWidth(), color.getHeight() - 1 * unit_H, 0, color.getHeight()};

        // Matrix for color background
        float currentMatrix[] = {0, 1.5f * unit_H, color.getWidth(), 0, color.getWidth(),
                color.getHeight(), 0, color.getHeight() - 2 * unit_H};
        Matrix m = new Matrix();
        // Two separate matrices keep both mappings alive until both bitmaps exist, unlike mask2,
        // which resets a single matrix between uses.
        m.setPolyToPoly(currentMatrix, 0, src, 0, currentMatrix.length >> 1);
        rotateMatrix.setPolyToPoly(matrixFlower, 0, src, 0, matrixFlower.length >> 1);
        //Cut and rotate color
        Bitmap pictureRotate = Bitmap
                .createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),
                        rotateMatrix, true);
        Bitmap bm = Bitmap.createScaledBitmap(pictureRotate, (int) (3.8 * unit_W), (int) (3.8 * unit_H), true);
        //Create final mask
        Bitmap unmaskRotate = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(unmaskRotate);
        Bitmap bm1 = Bitmap
                .createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),
                        m, true);
        //Cut and rotate color
        Bitmap bm2 = Bitmap.createScaledBitmap(bm1, 4 * unit_W, unit_H * 6, true);
        canvas.drawBitmap(bm, (int) (4.5f * unit_W), (int) (1.2f * unit_H), null);
        canvas.drawBitmap(bm2, 0 * unit_W, 0, null);

        if (bm1 != null) {
            bm1.recycle();
        }
        if (bm2 != null) {
            bm2.recycle();
        }
        if (bm != null) {
            bm.recycle();
        }
        if (pictureRotate != null) {
            pictureRotate.recycle();
        }
        return unmaskRotate;
    }

    /**
     * Follows the rotated layout of the other class, but the warped color is scaled to 560 x 1350
     * before rotateBitmap(75, ...), giving a wider, shorter strip drawn at x = -78.
     */
    private Bitmap mask4() {
        //Create rotatematrix
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.preRotate(-90);
        // Source positions.
        float src[] = {0, 0, color.getWidth(), 0, 0, color.getHeight(), color.getWidth(), color.getHeight()};
        // Both arrays list points as top-left, top-right, bottom-left, bottom-right; only the
        // top-right corner differs, at y = 500.
        float myMatrix[] = {0, 0, color.getWidth(), unit_H * 5, 0, color.getHeight(), color.getWidth(), color.getHeight()};
        rotateMatrix.setPolyToPoly(myMatrix, 0, src, 0, myMatrix.length >> 1);
        //Cut and rotate color
        Bitmap pictureRotate = Bitmap
                .createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),
                        rotateMatrix, true);
        Bitmap bm = Bitmap.createScaledBitmap(pictureRotate, 5 * unit_W, (int) (unit_H * 13.5), true);
        Bitmap result = rotateBitmap(75, bm);
        Bitmap unmaskRotate = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(unmaskRotate);
        canvas.drawBitmap(result, (int) (-0.7 * unit_W), 0 * unit_H, null);
        // All three intermediates are recycled after the draw; the canvas bitmap is what getMask
        // returns.
        if (result != null) {
            result.recycle();
        }
        if (bm != null) {
            bm.recycle();
        }
        if (pictureRotate != null) {
            pictureRotate.recycle();
        }
        return unmaskRotate;
    }
}
