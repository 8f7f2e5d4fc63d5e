/*
 * Builds its own mask only for index 4: it warps and resizes the color bitmap, passes it through
 * rotateBitmap, and draws it onto an opaque canvas the size of color. Indices -1 to 3, 5 and 6 use
 * MasterMask.getMask, and any other index returns null.
 */
package com.drabetro.acdesigntool.model.other;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Other02 extends MasterMask {
    int unit_W = 112;
    int unit_H = 100;

    public Other02(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap mask = null;
        switch (index){
            case -1: mask = super.getMask();break;
            case 0: mask = super.getMask();break;
            case 1: mask = super.getMask();break;
            case 2: mask = super.getMask();break;
            case 3: mask = super.getMask();break;
            case 4: mask = mask4();break;
            case 5: mask = super.getMask();break;
            case 6: mask = super.getMask();break;
        }
        return mask;
    }

    private Bitmap mask4() {
        Bitmap mask=null,temp_bg,temp;
        Matrix mmatrix = new Matrix();
        mmatrix.preRotate(-90);
        // Corners are listed top-left, top-right, bottom-left, bottom-right in both arrays, and
        // only their order has to match. The top-right src point sits 300 px down, so the right
        // edge is pulled up to the top corner.
        float[] dst = { 0, 0, color.getWidth(), 0, 0, color.getHeight(), color.getWidth(), color.getHeight() };
        float[] src = { 0, 0, color.getWidth(), (3) * unit_H, 0, color.getHeight() ,
                color.getWidth(), color.getHeight() };
        mmatrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(),mmatrix, true);
        // The warped image becomes 1120 x 600 before rotateBitmap(20, ...). The draw at (-112, 0)
        // then cuts off one grid unit on the left.
        temp_bg = Bitmap.createScaledBitmap(temp, 10 * unit_W, 6 * unit_H, true);
        temp_bg = rotateBitmap(20, temp_bg);
        mask = Bitmap.createBitmap(color.getWidth(),color.getHeight(),Bitmap.Config.RGB_565);
        Canvas canvasNewBitmap = new Canvas(mask);
        canvasNewBitmap.drawBitmap(temp_bg, -1 * unit_W, 0 * unit_H, null);
        // Both intermediates are recycled only after the draw, once their pixels are already in
        // mask.
        if(temp_bg!=null){
            temp_bg.recycle();
        }
        if(temp !=null){
            temp.recycle();
        }
        return mask;
    }
}
