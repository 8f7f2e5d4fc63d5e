/*
 * Builds masks from the inherited color bitmap for the index set at construction. Index 1, 2 and 4
 * use builders here, 0, -1, 3, 5 and 6 use the base class, and other values give null. The
 * builders rotate, warp and scale color and paint the pieces onto a blank RGB_565 bitmap of
 * color's size, in an order that lets later layers cover earlier ones. mask3 and mask4 first
 * replace the shared color field with a copy scaled to Config.MASK_WIDTH by 600. Since super.color
 * names that same field, every later read of it uses the scaled copy, including reads during later
 * getMask calls on this object.
 */
package com.drabetro.acdesigntool.model.bedroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.model.MasterMask;

public class Bedroom08 extends MasterMask {

    int unit_W = 112;
    int unit_H = 100;

    public Bedroom08(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap result;
        // Index 3 falls back to the base mask here; unlisted values return null.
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
                result = super.getMask();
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
     * Three layers are drawn. First comes an unrotated copy stretched to 1008 x 600 at the origin.
     * Next is a 56-pixel-wide strip turned 90 degrees at x = (int)(112 * 7.1) = 795. Last is color
     * turned -12 degrees at 560 x 700, placed at x = (int)(112 * -0.4) = -44, which covers columns
     * 0 to 515 of the first layer.
     */
    private Bitmap mask(){
        Bitmap Cropped7 = rotateBitmap(-12, color);
        Bitmap Cropped0 = rotateBitmap(-5, color);
        Bitmap rotate0 = Bitmap.createScaledBitmap(Cropped0, unit_W * 3, unit_H * 4, true);
        Bitmap rotate7 = Bitmap.createScaledBitmap(Cropped7, unit_W * 5, unit_H * 7, true);

        Bitmap out = Bitmap.createBitmap( super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        // 7
        Bitmap Cropped7A = rotateBitmap(0, color);
        Bitmap rotate7A = Bitmap.createScaledBitmap(Cropped7A, unit_W * 9, unit_H * 6, true);
        // 2
        Bitmap Cropped2 = rotateBitmap(90, color);
        Bitmap rotate2 = Bitmap.createScaledBitmap(Cropped2, (int)(unit_W * 0.5), unit_H * 6, true);
        // 3
        Bitmap Cropped3 = rotateBitmap(20, color);
        Bitmap rotate3 = Bitmap.createScaledBitmap(Cropped3, (int)(unit_W * 3.8), (int)(unit_H * 2.5), true);
        // 4 + E
        Bitmap rotate4 = Bitmap.createScaledBitmap(color, (int)(unit_W * 1.4), unit_H * 3, true);
        // Draw order matters here: rotate7 goes last, so it sits over both earlier layers where
        // they meet.
        canvas.drawBitmap(rotate7A, unit_W * 0, 0, null);
        canvas.drawBitmap(rotate2, (int)(unit_W * 7.1), 0, null);
        canvas.drawBitmap(rotate7, (int)(unit_W * -0.4), 0 * unit_H, null);

        if (Cropped7A != null) Cropped7A.recycle();
        if (rotate7A != null) rotate7A.recycle();
        if (rotate2 != null) rotate2.recycle();
        if (rotate3 != null) rotate3.recycle();
        if (rotate4 != null) rotate4.recycle();
        if (rotate0 != null) rotate0.recycle();
        if (rotate7 != null) rotate7.recycle();
        return out;
    }

    /**
     * Single layer: color passed through rotateBitmap with angle 0, stretched to 1008 x 600 and
     * drawn at the origin.
     */
    private Bitmap mask2(){
        // 6
        Bitmap Cropped6 = rotateBitmap(0, color);
        Bitmap rotate = Bitmap.createScaledBitmap(Cropped6, unit_W * 9, unit_H * 6, true);

        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(rotate, 0, 0, null);

        if (rotate != null) rotate.recycle();
        return out;
    }

    /**
     * Builds two warped views of the rescaled color. matrix2 produces a panel scaled to (int)(112
     * * 3.8) = 425 wide and drawn at (504, 120). matrix1 produces a 448 x 600 strip drawn at the
     * origin.
     */
    private Bitmap mask3(){
        Matrix matrix1 = new Matrix();
        matrix1.preRotate(-90);
        // Overwrites the shared color field, so every super.color read below uses the scaled copy
        // and the height-based points assume a height of 600.
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, 6 * unit_H, true);
        float[] originalPoints = {
                0, 0,
                super.color.getWidth(), 0,
                super.color.getWidth(), super.color.getHeight(),
                0, super.color.getHeight(),
        };

        float[] dstPoints = {
                0, 0,
                super.color.getWidth(), unit_H,
                super.color.getWidth(), super.color.getHeight() - unit_H,
                0, super.color.getHeight(),
        };
        float[] coordinate = {
                0, 1.5f * unit_H,
                super.color.getWidth(), 0,
                super.color.getWidth(), super.color.getHeight(),
                0, super.color.getHeight() - unit_H * 2,
        };
        // coordinate sends (0, 150) to (0, 0) and (0, height - 200) to (0, height), stretching the
        // left edge's inner span. The count is 4 because each array holds four point pairs.
        matrix1.setPolyToPoly(coordinate, 0, originalPoints, 0, dstPoints.length >> 1);
        Matrix matrix2 = new Matrix();
        // matrix2 pulls the right edge instead: with height 600, (width, 100) goes to (width, 0)
        // and (width, 500) to (width, 600).
        matrix2.setPolyToPoly(dstPoints, 0, originalPoints, 0, dstPoints.length >> 1);
        Bitmap Cropped = Bitmap.createBitmap(super.color, 0, 0, super.color.getWidth(), super.color.getHeight(), matrix2, true);
        Bitmap rotate = Bitmap.createScaledBitmap(Cropped, (int)(unit_W * 3.8), (int)(unit_H * 3.8), true);
        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);

        Bitmap Cropped07 = Bitmap.createBitmap(super.color, 0, 0, super.color.getWidth(), super.color.getHeight(), matrix1, true);
        Bitmap rotate07 = Bitmap.createScaledBitmap(Cropped07, 4 * unit_W, unit_H * 6, true);
        // The panel starts at x = 504, past the 448-wide strip drawn next at the origin, so the
        // two layers do not overlap.
        canvas.drawBitmap(rotate, (int)(unit_W * 4.5f), (int)(unit_H * 1.2f), null);
        canvas.drawBitmap(rotate07, 0, 0, null);

        if (Cropped != null) Cropped.recycle();
        return out;
    }

    /**
     * Rescales color, warps it, stretches the result to 560 x 1450, turns it 75 degrees and paints
     * it at x = (int)(112 * -0.7) = -78.
     */
    private Bitmap mask4(){
        Matrix matrix1 = new Matrix();
        matrix1.preRotate(-90);
        // As in mask3, this replaces the shared color field, and the replacement persists after
        // the method returns.
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, 6 * unit_H, true);
        float[] originalPoints = {
                0, 0,
                super.color.getWidth(), 0,
                0, super.color.getHeight(),
                super.color.getWidth(), super.color.getHeight(),
        };
        float[] dstPoints = {
                0, 0,
                super.color.getWidth(), 500,
                0, super.color.getHeight(),
                super.color.getWidth(), super.color.getHeight(),
        };
        // Both arrays list their corners as top-left, top-right, bottom-left, bottom-right, and
        // setPolyToPoly pairs points by position. (width, 500) is sent to (width, 0), so on the
        // 600-high copy only the lowest 100 rows of the right edge are spread over the full
        // height.
        matrix1.setPolyToPoly(dstPoints, 0, originalPoints, 0, dstPoints.length >> 1);
        Bitmap Cropped = Bitmap.createBitmap(super.color, 0, 0, super.color.getWidth(), super.color.getHeight(), matrix1, true);
        Bitmap rotate1 = Bitmap.createScaledBitmap(Cropped, 5 * unit_W, (int)(unit_H * 14.5), true);
        Bitmap rotate = rotateBitmap(75, rotate1);
        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(rotate, (int)(unit_W * -0.7), 0, null);

        if (Cropped != null) Cropped.recycle();
        return out;
    }

    /**
     * Rotates color by angle, resizes the rotated copy to mask's width and height, and recycles
     * the intermediate once the scaled copy exists.
     */
    private Bitmap rotateBitmap(float angle){
        Matrix matrix = new Matrix();
        matrix.preRotate(angle);
        Bitmap Cropped = Bitmap.createBitmap(super.color, 0, 0, super.color.getWidth(), super.color.getHeight(), matrix, true);
        Bitmap output = Bitmap.createScaledBitmap(Cropped, mask.getWidth(), mask.getHeight(), true);
        if (Cropped != null) Cropped.recycle();
        return output;
    }
}
