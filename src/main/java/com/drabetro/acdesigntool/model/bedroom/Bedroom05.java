/*
 * Builds a mask bitmap for the layout picked by the index given to the constructor. It rotates,
 * warps and scales the inherited color bitmap and paints the pieces onto a blank RGB_565 bitmap of
 * color's size. getMask dispatches on index: some values defer to the base class, others go to one
 * of the private builders, and unknown values yield null. Each builder allocates its own
 * intermediates, draws them in a fixed order so that later layers cover earlier ones, and recycles
 * several of them once drawn.
 */
package com.drabetro.acdesigntool.model.bedroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;

import com.drabetro.acdesigntool.model.MasterMask;

public class Bedroom05 extends MasterMask {

    /**
     * Horizontal grid unit in pixels; widths and x offsets are multiples of it, e.g. unit_W * 9 =
     * 1008.
     */
    int unit_W = 112;
    /**
     * Vertical grid unit in pixels; heights and y offsets are multiples of it, e.g. unit_H * 6 =
     * 600.
     */
    int unit_H = 100;

    public Bedroom05(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap result;
        // Indexes 0, -1, 5 and 6 keep the base mask, and 2 and 3 share mask2; any unlisted value
        // returns null, so callers must handle a null result.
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
                result = mask2();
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
     * Each piece is passed through rotateBitmap with its own angle and then forced to a fixed
     * size. For example, rotate7 becomes 1008 x 620 and rotate5 becomes (int)(1.8 * 112) = 201
     * wide by 600 high.
     */
    private Bitmap mask(){
        //5
        Bitmap Cropped5 = rotateBitmap(-10, color);
        Bitmap Cropped0 = rotateBitmap(-5, color);
        Bitmap rotate0 = Bitmap.createScaledBitmap(Cropped0, unit_W * 3, unit_H * 4, true);
        Bitmap rotate5 = Bitmap.createScaledBitmap(Cropped5, (int)(1.8 * unit_W), unit_H * 6, true);

        Bitmap out = Bitmap.createBitmap( super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        // 7
        Bitmap Cropped7 = rotateBitmap(5, color);
        Bitmap rotate7 = Bitmap.createScaledBitmap(Cropped7, unit_W * 9, (int)(unit_H * 6.2), true);
        // 2
        Bitmap Cropped2 = rotateBitmap(90, color);
        Bitmap rotate2 = Bitmap.createScaledBitmap(Cropped2, (int)(unit_W * 0.5), unit_H * 6, true);
        // 3
        Bitmap Cropped3 = rotateBitmap(20, color);
        Bitmap rotate3 = Bitmap.createScaledBitmap(Cropped3, (int)(unit_W * 3.8), (int)(unit_H * 2.5), true);
        // 4 + E
        Bitmap rotate4 = Bitmap.createScaledBitmap(color, (int)(unit_W * 1.4), unit_H * 3, true);
        // rotate7 is drawn first so every later layer lands on top of it; rotate2 then sits at x =
        // (int)(112 * 7.7) = 862.
        canvas.drawBitmap(rotate7, unit_W * 0, 0, null);
        canvas.drawBitmap(rotate2, (int)(unit_W * 7.7), 0, null);
        // The four extra layers are drawn only on API level 23 or lower; on newer devices out
        // holds just rotate7 and rotate2. In this branch rotate5 goes to (403, 350), and rotate4
        // is drawn after rotate3 at the same origin (0, 400), so it covers rotate3's top-left 156
        // x 300 area.
        if (Build.VERSION.SDK_INT <= 23){
            canvas.drawBitmap(rotate5, (int)(unit_W * 3.6), (int)(unit_H * 3.5), null);
            canvas.drawBitmap(rotate0, 0, 0, null);
            canvas.drawBitmap(rotate3, 0, unit_H * 4, null);
            canvas.drawBitmap(rotate4, 0, unit_H * 4, null);
        }

        // Cropped7 is recycled here but the other rotated copies made by rotateBitmap are not.
        if (Cropped7 != null) Cropped7.recycle();
        if (rotate7 != null) rotate7.recycle();
        if (rotate2 != null) rotate2.recycle();
        if (rotate3 != null) rotate3.recycle();
        if (rotate4 != null) rotate4.recycle();
        if (rotate0 != null) rotate0.recycle();
        if (rotate5 != null) rotate5.recycle();
        return out;
    }

    /**
     * Single layer: color turned 5 degrees, stretched to 1008 x 600 and drawn at the origin;
     * whatever extends past out's bounds is clipped by the canvas.
     */
    private Bitmap mask2(){
        // 7
        Bitmap Cropped7 = rotateBitmap(5, color);
        Bitmap rotate = Bitmap.createScaledBitmap(Cropped7, unit_W * 9, unit_H * 6, true);
        // 1
        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(rotate, 0, 0, null);

        if (rotate != null) rotate.recycle();
        return out;
    }

    /**
     * Warps color with a perspective matrix, stretches the result to 560 x 1350, turns it 70
     * degrees with rotateBitmap and paints it at x = (int)(112 * -0.7) = -78, since the int cast
     * truncates toward zero.
     */
    private Bitmap mask4(){
        Matrix matrix1 = new Matrix();
        matrix1.preRotate(-90);
        float[] originalPoints = {
                0, 0,
                super.color.getWidth(), 0,
                0, super.color.getHeight(),
                super.color.getWidth(), super.color.getHeight()
        };
        float[] dstPoints = {
                0, 0,
                super.color.getWidth(), unit_H * 4,
                0, super.color.getHeight(),
                super.color.getWidth(), super.color.getHeight()
        };
        // Builds a four-point perspective map (8 >> 1 = 4 pairs) that sends each dstPoints corner
        // to the matching originalPoints corner. With unit_H = 100, the source point (width, 400)
        // lands at (width, 0), so the right side is pulled upward.
        matrix1.setPolyToPoly(dstPoints, 0, originalPoints, 0, dstPoints.length >> 1);
        // Passing the matrix applies the warp to the whole of color, and the filter flag smooths
        // the resampled pixels.
        Bitmap Cropped = Bitmap.createBitmap(super.color, 0, 0, super.color.getWidth(), super.color.getHeight(), matrix1, true);
        Bitmap rotate1 = Bitmap.createScaledBitmap(Cropped, 5 * unit_W, (int)(unit_H * 13.5), true);
        Bitmap rotate = rotateBitmap(70, rotate1);
        Bitmap out = Bitmap.createBitmap(super.color.getWidth(), super.color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(rotate, (int)(unit_W * -0.7), unit_H * 0, null);

        if (rotate != null) rotate.recycle();
        if (Cropped != null) Cropped.recycle();
        return out;
    }
}
