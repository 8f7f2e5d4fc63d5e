/*
 * Builds masks for indices 1, 2 and 4 from the inherited color bitmap and uses MasterMask.getMask
 * for -1, 0, 3, 5 and 6, so any other index returns null. Indices 1 and 2 share a perspective warp
 * and resize drawn at the origin. Index 4 warps the image, stretches it into a tall strip, passes
 * it through rotateBitmap and draws a shifted window of it. Each builder draws onto a new opaque
 * canvas the size of color, then recycles its intermediates.
 */
package com.drabetro.acdesigntool.model.other;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Other04 extends MasterMask {
    int unit_W = 112;
    int unit_H = 100;

    public Other04(Bitmap mask, Bitmap color, int index) {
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
            case 5: mask = super.getMask();break;
            case 6: mask = super.getMask();break;
        }
        return mask;
    }

    private Bitmap mask() {
        Bitmap mask=null,temp_bg,temp;
        Matrix mmatrix = new Matrix();
        mmatrix.preRotate(-90);
        float[] dst = { 0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight() };
        // Only the bottom-left point is raised, to height - 100, so setPolyToPoly maps it onto the
        // bottom-left corner of dst and stretches the left edge.
        float[] src = {
                0,
                0 * unit_H,
                color.getWidth(),
                0,
                color.getWidth() ,
                color.getHeight() ,
                0,
                color.getHeight() - 1 * unit_H };
        mmatrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),mmatrix, true);
        // The warped image becomes 896 x 600, so any part of a larger color area past that is not
        // covered by the draw.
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
        Bitmap mask=null,temp_bg,temp;
        Matrix mmatrix = new Matrix();
        mmatrix.preRotate(-90);
        float[] dst = { 0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight() };
        // The bottom-right point is raised by 3.5f * unit_H = 350 px, which warps the right edge
        // toward the bottom corner.
        float[] src = { 0, 0, color.getWidth(), 0 * unit_H, color.getWidth() , color.getHeight() - 3.5f * unit_H,
                0, color.getHeight() };
        mmatrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),mmatrix, true);
        // The strip is 672 x 2000 before rotateBitmap(120, ...), which is one grid unit taller per
        // 100 px than 18 units would give.
        temp_bg = Bitmap.createScaledBitmap(temp, 6 * unit_W, 20 * unit_H, true);
        temp_bg = rotateBitmap(120, temp_bg);
        mask = Bitmap.createBitmap(color.getWidth(),color.getHeight(),Bitmap.Config.RGB_565);
        Canvas canvasNewBitmap = new Canvas(mask);
        // (int) (-4.5 * unit_W) turns -504.0 into -504, so the mask origin shows the point 504 px
        // right and 200 px down in the rotated strip.
        canvasNewBitmap.drawBitmap(temp_bg, (int) (-4.5 * unit_W), -2 * unit_H, null);
        // Recycled only after drawBitmap, which has already copied the pixels into mask.
        if(temp !=null){
            temp.recycle();
        }
        if(temp_bg!=null){
            temp_bg.recycle();
        }
        return mask;
    }
}
