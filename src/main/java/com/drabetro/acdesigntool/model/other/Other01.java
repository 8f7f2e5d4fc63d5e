/*
 * Builds a replacement mask for indices 1 to 4 by warping, resizing and placing the inherited
 * color bitmap, and uses MasterMask.getMask for -1, 0, 5 and 6, so any other index returns null.
 * getMask picks the builder from the inherited index. Each builder reads only color and the grid
 * fields, draws one intermediate onto a new canvas the size of color, and then recycles the
 * bitmaps it made.
 */
package com.drabetro.acdesigntool.model.other;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Other01 extends MasterMask {
    /**
     * Grid unit in pixels. Every target size and draw offset below is a multiple of unit_W or
     * unit_H, for example 8 * unit_W = 896.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Other01(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap mask = null;
        // Indices 1 and 3 share the same mask() builder, while -1, 0, 5 and 6 use the parent's
        // mask.
        switch (index){
            case -1: mask = super.getMask();break;
            case 0: mask = super.getMask();break;
            case 1: mask = mask();break;
            case 2: mask = mask2();break;
            case 3: mask = mask();break;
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
        // Corner pairs run top-left, top-right, bottom-right, bottom-left. src lifts the
        // bottom-left point to height - 300, so setPolyToPoly maps that point down onto the bottom
        // corner and stretches the left edge by a perspective warp.
        float[] dst = { 0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight() };
        float[] src = { 0, 0 * unit_H, color.getWidth(), 0, color.getWidth() , color.getHeight() ,
                0, color.getHeight() - 3 * unit_H };
        // src.length >> 1 is 4, the number of point pairs, and both arrays must hold that many.
        mmatrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),mmatrix, true);
        // The warped image is forced to 896 x 600 whatever size the warp produced. The draw at (0,
        // 0) therefore covers only the mask's top-left 896 x 600 and clips the rest.
        temp_bg = Bitmap.createScaledBitmap(temp, 8 * unit_W, 6 * unit_H, true);
        // RGB_565 has no alpha channel, so the mask is opaque and the same size as color.
        mask = Bitmap.createBitmap(color.getWidth(),color.getHeight(),Bitmap.Config.RGB_565);
        Canvas canvasNewBitmap = new Canvas(mask);
        canvasNewBitmap.drawBitmap(temp_bg, 0 * unit_W, 0 * unit_H, null);
        // Intermediates are recycled only after drawBitmap has copied their pixels into mask,
        // because drawing a recycled bitmap fails.
        if(temp !=null){
            temp.recycle();
        }
        if(temp_bg!=null){
            temp_bg.recycle();
        }
        return mask;
    }

    private Bitmap mask2() {
        Bitmap mask=null,temp_bg,temp;
        // No perspective step here: rotateBitmap(10, ...) works on color directly, and the result
        // is resized to 672 x 800.
        temp = rotateBitmap(10, color);
        temp_bg = Bitmap.createScaledBitmap(temp, 6 * unit_W, 8 * unit_H, true);
        mask = Bitmap.createBitmap(color.getWidth(),color.getHeight(),Bitmap.Config.RGB_565);
        Canvas canvasNewBitmap = new Canvas(mask);
        // Offset (-112, -100) shifts the image up and left by one grid unit, cutting off its first
        // column and row of units.
        canvasNewBitmap.drawBitmap(temp_bg, -1 * unit_W, -1 * unit_H, null);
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
        // instead of the left.
        float[] src = { 0, 0, color.getWidth(), 0 * unit_H, color.getWidth() , color.getHeight() - 3.5f * unit_H,
                0, color.getHeight() };
        mmatrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),mmatrix, true);
        // A tall 672 x 1800 strip goes into rotateBitmap(110, ...), and the draw at (-896, -200)
        // shows a window of its result.
        temp_bg = Bitmap.createScaledBitmap(temp, 6 * unit_W, 18 * unit_H, true);
        temp_bg = rotateBitmap(110, temp_bg);
        mask = Bitmap.createBitmap(color.getWidth(),color.getHeight(),Bitmap.Config.RGB_565);
        Canvas canvasNewBitmap = new Canvas(mask);
        canvasNewBitmap.drawBitmap(temp_bg, -8 * unit_W, -2 * unit_H, null);
        if(temp !=null){
            temp.recycle();
        }
        if(temp_bg!=null){
            temp_bg.recycle();
        }
        return mask;
    }
}
