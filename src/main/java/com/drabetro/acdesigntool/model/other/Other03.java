/*
 * Builds masks for indices 1, 2, 4, 5 and 6 from the inherited color bitmap and uses
 * MasterMask.getMask for -1, 0 and 3, so other indices give null. Indices 1, 2 and 5 share a plain
 * resize with no warp, and 6 adds a perspective warp first. Index 4 warps the image, resizes it to
 * a tall strip and passes it through rotateBitmap. Each builder draws onto a new RGB_565 bitmap
 * the size of color at a grid offset, then recycles the bitmaps it made.
 */
package com.drabetro.acdesigntool.model.other;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Other03 extends MasterMask {
    /**
     * Pixel grid units, for example 7 * unit_W = 784 and 6 * unit_H = 600.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Other03(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap mask = null;
        switch (index){
            case -1: mask = super.getMask();break;
            case 0: mask = super.getMask();break;
            case 1: mask = mask();break;
            case 2: mask = mask();break;
            case 3: mask = super.getMask();break;
            case 4: mask = mask4();break;
            case 5: mask = mask();break;
            case 6: mask = mask6();break;
        }
        return mask;
    }

    private Bitmap mask() {
        Bitmap mask=null,temp_bg;
        // Working from a copy means the bitmap recycled at the end is never color itself.
        temp_bg = color.copy(color.getConfig(), true);
        // The copy is resized to 784 x 600 and drawn at (0, 0), so it covers the mask's top-left
        // 784 x 600 with no cropping offset.
        temp_bg = Bitmap.createScaledBitmap(temp_bg, 7 * unit_W, 6 * unit_H, true);
        mask = Bitmap.createBitmap(color.getWidth(),color.getHeight(),Bitmap.Config.RGB_565);
        Canvas canvasNewBitmap = new Canvas(mask);
        canvasNewBitmap.drawBitmap(temp_bg, 0 * unit_W, 0 * unit_H, null);
        if(temp_bg!=null){
            temp_bg.recycle();
        }
        return mask;
    }

    private Bitmap mask6() {
        Bitmap mask=null,temp_bg,temp;
        Matrix mmatrix = new Matrix();
        mmatrix.preRotate(-90);
        float[] dst = { 0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight() };
        // Same corner order as dst. Only the bottom-left point is lifted, by 1 * unit_H = 100 px,
        // so the left edge is stretched down by one grid unit.
        float[] src = {
                0,
                0 * unit_H,
                color.getWidth(),
                0,
                color.getWidth() ,
                color.getHeight() ,
                0,
                color.getHeight() - 1 * unit_H };
        // Four point pairs (src.length >> 1) map the src quad onto the full rectangle as a
        // perspective transform.
        mmatrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),mmatrix, true);
        // The warped image becomes 896 x 600 and is placed at the mask origin, so a larger color
        // bitmap is left partly uncovered.
        temp_bg = Bitmap.createScaledBitmap(temp, 8 * unit_W, 6 * unit_H, true);
        mask = Bitmap.createBitmap(color.getWidth(),color.getHeight(),Bitmap.Config.RGB_565);
        Canvas canvasNewBitmap = new Canvas(mask);
        canvasNewBitmap.drawBitmap(temp_bg, 0 * unit_W, 0 * unit_H, null);
        if(temp !=null){
            temp.recycle();
        }
        if(temp_bg!=null){
            temp_bg.recycle();
        }
        return mask;
    }

    private Bitmap mask4() {
        Bitmap mask=null,temp_bg,temp,scaled;
        Matrix mmatrix = new Matrix();
        mmatrix.preRotate(-90);
        float[] dst = { 0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight() };
        // The bottom-right point is lifted by 3.5f * unit_H = 350 px, so the right edge is
        // stretched down to the bottom corner.
        float[] src = { 0, 0, color.getWidth(), 0 * unit_H, color.getWidth() , color.getHeight() - 3.5f * unit_H,
                0, color.getHeight() };
        mmatrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),mmatrix, true);
        // 672 x 1800 px before rotating, so that the offset below still falls inside the strip.
        scaled = Bitmap.createScaledBitmap(temp, 6 * unit_W, 18 * unit_H, true);
        temp_bg = rotateBitmap(110, scaled);
        mask = Bitmap.createBitmap(color.getWidth(),color.getHeight(),Bitmap.Config.RGB_565);
        Canvas canvasNewBitmap = new Canvas(mask);
        // Offset (-784, -200) picks a window inside the rotated strip.
        canvasNewBitmap.drawBitmap(temp_bg, -7 * unit_W, -2 * unit_H, null);
        // Keeping the scaled strip in its own variable lets all three intermediates be recycled
        // once the draw has copied them into mask.
        if(temp !=null){
            temp.recycle();
        }
        if(scaled !=null){
            scaled.recycle();
        }
        if(temp_bg!=null){
            temp_bg.recycle();
        }
        return mask;
    }
}
