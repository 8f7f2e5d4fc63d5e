/*
 * Produces index-specific mask bitmaps by perspective-warping the inherited color bitmap and
 * layering scaled copies onto an opaque canvas the size of color. getMask sends indices 1–4 to
 * private builders and -1, 0, 5 and 6 to the superclass, and returns null otherwise. Several
 * builders run two warp passes on one canvas, recycling the first pass's temporaries before the
 * variables are reused. Offsets derive from the 112 × 100 px grid and may be negative, in which
 * case the overflow is clipped.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen12 extends MasterMask {
    /**
     * Grid unit in pixels: sizes and offsets are multiples, e.g. (int)(3.4 * 112) = 380.
     */
    int unit_W = 112;
    int unit_H = 100;
    public Kitchen12(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap b;
        // Only 1–4 have custom layouts here; an unknown index yields null rather than a fallback.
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
     * Warps color so the right edge's span from y = 100 to H − 100 fills the full height. The
     * result is scaled to 672 × 700 and drawn at (380, −70). It is topped by a 112 × 300 copy of
     * rotateBitmap(90, color) at x = (int)(7.5 * 112) = 840.
     */
    private Bitmap mask3() {
        Bitmap sizedColor;
        Bitmap frame;
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        float[] src = new float[]{0.0f, 0,
                color.getWidth(), unit_H*1,
                color.getWidth(), color.getHeight() - unit_H*1,
                0.0f, color.getHeight()};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, 6 * unit_W, 7 * unit_H, true);
        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(flippedColor);

        //original frame
        Bitmap rotatedFrame = rotateBitmap(90, color);
        frame = Bitmap.createScaledBitmap(rotatedFrame, 1 * unit_W, 3*unit_H, true);

        // (int) truncates toward zero, so (int)(-0.7 * 100) = −70; the top 70 rows of this layer
        // fall above the canvas.
        canvas.drawBitmap(sizedColor, (int) (3.4 * unit_W), (int) (-0.7 * unit_H), null);
        canvas.drawBitmap(frame, (int) (7.5 * unit_W), 0*unit_H, null);
        if (flippedFrame != null) flippedFrame.recycle();
        if (sizedColor != null) sizedColor.recycle();
        if (rotatedFrame != null) rotatedFrame.recycle();
        if (frame != null) frame.recycle();
        return flippedColor;
    }

    /**
     * The first pass pulls the lower-left source corner 150 px up and lays an 896 × 600 copy at
     * the origin. The second pass reuses the mask3 warp.
     */
    private Bitmap mask() {
        Bitmap sizedColor;
        Bitmap comp;
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        float[] src = new float[]{0.0f, 0 * unit_H,
                color.getWidth(), 0.0f,
                color.getWidth(), color.getHeight(),
                0.0f, (int) (color.getHeight() - 1.5 * unit_H)};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, 8 * unit_W, 6 * unit_H, true);
        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(flippedColor);
        canvas.drawBitmap(sizedColor, 0 * unit_W, 0 * unit_H, null);
        // Recycling here, after the only draw that reads them, lets both variables be rebound for
        // the second pass.
        if (flippedFrame != null) flippedFrame.recycle();
        if (sizedColor != null) sizedColor.recycle();

        //adding component 2
        m = new Matrix();
        m.preRotate(-90);
        dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        src = new float[]{0.0f, 0,
                color.getWidth(), 1.0f*unit_H,
                color.getWidth(), color.getHeight() - 1.0f * unit_H,
                0.0f, color.getHeight()};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, 6*unit_W, 7*unit_H, true);
        // Both layers come from the same warped frame; comp is narrower (392 px, since (int)(3.5 *
        // 112) = 392) and taller (800 px) than sizedColor.
        comp = Bitmap.createScaledBitmap(flippedFrame, (int) (3.5*unit_W), 8*unit_H, true);

        // comp is drawn first at y = −70, then sizedColor at y = −50 over it, so only comp's right
        // 280 px and the rows outside sizedColor stay visible.
        canvas.drawBitmap(comp, (int) (3.4 * unit_W), (int) (-0.7 * unit_H), null);
        canvas.drawBitmap(sizedColor, (int) (3.4 * unit_W), (int) (-0.5 * unit_H), null);

        if (flippedFrame != null) flippedFrame.recycle();
        if (sizedColor != null) sizedColor.recycle();
        if (comp != null) comp.recycle();
        return flippedColor;
    }

    /**
     * Repeats mask() exactly, then adds two more layers from color on top.
     */
    private Bitmap mask2() {
        Bitmap sizedColor;
        Bitmap comp;
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        float[] src = new float[]{0.0f, 0 * unit_H,
                color.getWidth(), 0.0f,
                color.getWidth(), color.getHeight(),
                0.0f, (int) (color.getHeight() - 1.5 * unit_H)};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, 8 * unit_W, 6 * unit_H, true);
        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(flippedColor);
        canvas.drawBitmap(sizedColor, 0 * unit_W, 0 * unit_H, null);
        if (flippedFrame != null) flippedFrame.recycle();
        if (sizedColor != null) sizedColor.recycle();

        //adding component 2
        m = new Matrix();
        m.preRotate(-90);
        dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, color.getWidth(), color.getHeight(), 0.0f, color.getHeight()};
        src = new float[]{0.0f, 0,
                color.getWidth(), 1.0f * unit_H,
                color.getWidth(), color.getHeight() - 1.0f * unit_H,
                0.0f, color.getHeight()};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, 6 * unit_W, 7 * unit_H, true);
        comp = Bitmap.createScaledBitmap(flippedFrame, (int) (3.5 * unit_W), 8 * unit_H, true);

        canvas.drawBitmap(comp, (int) (3.4 * unit_W), (int) (-0.7 * unit_H), null);
        canvas.drawBitmap(sizedColor, (int) (3.4 * unit_W), (int) (-0.5 * unit_H), null);

        //adding component 3
        Bitmap rotatedCp = rotateBitmap(90f, color);
        // The rotated copy is squeezed to a 56 × 800 strip along the left edge.
        Bitmap cp = Bitmap.createScaledBitmap(rotatedCp, (int) (0.5 * unit_W), 8 * unit_H, true);
        canvas.drawBitmap(cp, 0, 0, null);
        // color is drawn unscaled at x = 7 * 112 = 784 on a canvas of its own width, so only its
        // leftmost (width − 784) px land inside.
        canvas.drawBitmap(color, 7 * unit_W, 0, null);

        if (flippedFrame != null) flippedFrame.recycle();
        if (sizedColor != null) sizedColor.recycle();
        if (comp != null) comp.recycle();
        if (rotatedCp != null) rotatedCp.recycle();
        if (cp != null) cp.recycle();

        return flippedColor;
    }


    /**
     * dst lists corners as top-left, top-right, bottom-left, bottom-right, and src matches that
     * order. The right edge's top point at y = 500 is lifted to y = 0 and the other three corners
     * stay put.
     */
    private Bitmap mask4() {
        Bitmap sizedColor;
        Bitmap flippedColor;
        Matrix m = new Matrix();
        m.preRotate(-90);
        float[] dst = new float[]{0.0f, 0.0f, color.getWidth(), 0.0f, 0.0f, color.getHeight(), color.getWidth(), color.getHeight()};
        float[] src = new float[]{0.0f, 0 * unit_H,
                color.getWidth(), 5 * unit_H,
                0.0f, color.getHeight(),
                color.getWidth(), color.getHeight()};

        m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap flippedFrame = Bitmap.createBitmap(
                color, 0, 0,
                color.getWidth(), color.getHeight(), m, true);
        sizedColor = Bitmap.createScaledBitmap(flippedFrame, 5*unit_W, (int) (13.5 * unit_H), true);
        // rotateBitmap is given 75 and the scaled 560 × 1350 copy; its result is the only layer
        // drawn.
        Bitmap rotatedColor = rotateBitmap(75f, sizedColor);
        flippedColor = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(flippedColor);
        // (int)(-0.7 * 112) = (int)(-78.4) = −78, so about 78 px spill off the left edge.
        canvas.drawBitmap(rotatedColor, (int) (-0.7 * unit_W), 0*unit_H, null);
        if (flippedFrame != null) flippedFrame.recycle();
        if (sizedColor != null) sizedColor.recycle();
        if (rotatedColor != null) rotatedColor.recycle();
        return flippedColor;
    }
}
