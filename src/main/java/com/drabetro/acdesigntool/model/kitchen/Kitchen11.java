/*
 * Builds index-specific mask bitmaps by warping the inherited color bitmap and layering resized
 * copies of it onto a blank canvas the size of color. getMask picks a builder from the inherited
 * index. Each builder maps a quadrilateral of color onto its full rectangle with
 * Matrix.setPolyToPoly and scales the result in multiples of the unit_W × unit_H grid. It then
 * draws the layers in order, so later ones cover earlier ones, and recycles its intermediate
 * bitmaps before returning the canvas bitmap.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen11 extends MasterMask {
    /**
     * Horizontal grid unit in pixels; every width and x offset below is a multiple of it, e.g. 8 *
     * unit_W = 896 px.
     */
    int unit_W = 112;
    int unit_H = 100;
    public Kitchen11(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap b;
        // Indices 1–4 get a custom layout and -1, 0, 5 and 6 fall back to the superclass mask. Any
        // other value returns null, so callers must handle a null bitmap.
        switch (index) {
            case -1:
                b = super.getMask();
                break;
            case 0:
                b = super.getMask();
                break;
            case 1:
                b = mask();
                break;
            case 2:
                b = mask2();
                break;
            case 3:
                b = mask3();
                break;
            case 4:
                b = mask4();
                break;
            case 5:
                b = super.getMask();
                break;
            case 6:
                b = super.getMask();
                break;
            default:
                return null;
        }
        return b;
    }

    /**
     * Uses the same warp as mask(), with the source quad's lower-left corner 300 px (3 * unit_H)
     * above the bottom, so the left edge is pulled down. That copy is scaled to 896 × 600 at the
     * origin. An unwarped copy squeezed to (int)(0.8 * 112) = 89 px and kept at full height then
     * covers it as a left strip.
     */
    private Bitmap mask3() {
        Bitmap sizedColor;
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        float[] src = new float[]{0.0f, 0 * unit_H,
                color.getWidth(), 0.0f,
                color.getWidth(), color.getHeight(),
                0.0f, color.getHeight() - 3 * unit_H};

        // src.length >> 1 = 4 point pairs, the count setPolyToPoly needs for a full perspective
        // mapping of one quadrilateral onto another.
        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, 8*unit_W, 6*unit_H, true);
        // RGB_565 has no alpha, so the output is opaque. The canvas matches color's size, so
        // layers that reach past it are clipped.
        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas;
        canvas = new Canvas(flippedColor);
        Bitmap frame = Bitmap.createScaledBitmap(color, (int)(0.8*unit_W), color.getHeight(), true);
        canvas.drawBitmap(sizedColor, 0*unit_W, 0*unit_H, null);
        canvas.drawBitmap(frame, 0*unit_W, 0*unit_H, null);
        // Recycling comes only after every drawBitmap that reads these bitmaps; color and the
        // returned bitmap are left alive.
        if (flippedFrame != null) flippedFrame.recycle();
        if (sizedColor != null) sizedColor.recycle();
        if (frame != null) frame.recycle();
        return flippedColor;
    }

    /**
     * There are three layers in draw order. First the warped copy at 896 × 600. Next an unwarped
     * copy squeezed to 448 px wide at (470, 150), since (int)(4.2 * 112) = 470. Last a 336 × 300
     * copy that sits over the top-left corner of both.
     */
    private Bitmap mask() {
        Bitmap sizedColor;
        Bitmap cornerLeftTop;
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        float[] src = new float[]{0.0f, 0 * unit_H,
                color.getWidth(), 0.0f,
                color.getWidth(), color.getHeight(),
                0.0f, color.getHeight() - 3 * unit_H};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, 8 * unit_W, 6 * unit_H, true);
        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas;
        canvas = new Canvas(flippedColor);
        Bitmap frame = Bitmap.createScaledBitmap(color, 4 * unit_W, color.getHeight(), true);
        cornerLeftTop = Bitmap.createScaledBitmap(color, 3 * unit_W, 3 * unit_H, true);
        canvas.drawBitmap(sizedColor, 0 * unit_W, 0 * unit_H, null);
        canvas.drawBitmap(frame, (int)(4.2*unit_W), (int)(1.5*unit_H), null);
        canvas.drawBitmap(cornerLeftTop, 0,0, null);
        if (flippedFrame != null) flippedFrame.recycle();
        if (sizedColor != null) sizedColor.recycle();
        if (frame != null) frame.recycle();
        if (cornerLeftTop != null) cornerLeftTop.recycle();
        return flippedColor;
    }
    /**
     * Here the right edge is warped: its span from y = 200 to H − 150 is stretched to full height.
     * The result is scaled to a tall 448 × 1700 strip, passed to rotateBitmap with 90, and drawn
     * at (−336, 200), so its first 336 px fall off the canvas.
     */
    private Bitmap mask4() {
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        float[] src = new float[]{0.0f, 0,
                color.getWidth(), 2*unit_H,
                color.getWidth(), color.getHeight() - (int)(1.5 * unit_H),
                0.0f, color.getHeight()};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        Bitmap sizedFrame = Bitmap.createScaledBitmap(flippedFrame, 4 * unit_W, 17 * unit_H, true);
        Bitmap rotatedFrame = rotateBitmap(90f, sizedFrame);
        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(flippedColor);
        canvas.drawBitmap(rotatedFrame, -3 * unit_W, 2*unit_H, null);
        if (flippedFrame != null) flippedFrame.recycle();
        if (rotatedFrame != null) rotatedFrame.recycle();
        if (sizedFrame != null) sizedFrame.recycle();
        return flippedColor;
    }

    /**
     * Works like mask(), but the lower-left source corner is only (int)(1.5 * 100) = 150 px above
     * the bottom, giving a milder warp. The squeezed 448 px copy is top-aligned at x = (int)(5.5 *
     * 112) = 616.
     */
    private Bitmap mask2() {
        Bitmap reducedColor;
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        float[] src = new float[]{0.0f, 0 * unit_H,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0.0f, color.getHeight() - (int)(1.5*unit_H)};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        reducedColor = Bitmap.createScaledBitmap(flippedFrame, 8 * unit_W, 6 * unit_H, true);
        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(flippedColor);
        Bitmap frame = Bitmap.createScaledBitmap(color, 4 * unit_W, color.getHeight(), true);
        canvas.drawBitmap(reducedColor, 0 * unit_W, 0 * unit_H, null);
        canvas.drawBitmap(frame, (int)(5.5*unit_W), 0, null);
        if (flippedFrame != null) flippedFrame.recycle();
        if (reducedColor != null) reducedColor.recycle();
        if (frame != null) frame.recycle();
        return flippedColor;
    }
}
