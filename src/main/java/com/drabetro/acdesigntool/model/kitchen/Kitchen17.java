/*
 * Supplies a kitchen mask whose only custom variant is index 4. That variant passes the inherited
 * color bitmap to rotateBitmap with 90 and stretches the result back to the color's own width and
 * height on an RGB_565 canvas. Indexes -1, 0, 1, 2, 3, 5 and 6 return the superclass mask, and any
 * other value returns null.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen17 extends MasterMask {
    public Kitchen17(Bitmap mask, Bitmap color, int index){
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap bitmap = null;
        switch (index){
            case -1:
                bitmap = super.getMask();
                break;
            case 0:
                bitmap = super.getMask();
                break;
            case 1:
                bitmap = super.getMask();
                break;
            case 2:
                bitmap = super.getMask();
                break;
            case 3:
                bitmap = super.getMask();
                break;
            case 4:
                bitmap = mask4();
                break;
            case 5:
                bitmap = super.getMask();
                break;
            case 6:
                bitmap = super.getMask();
                break;
        }
        return bitmap;
    }
    private Bitmap mask4() {
        Bitmap b = rotateBitmap(90,color);
        // Stretching back to the color's size keeps the output the same size as the input even if
        // the rotated copy has width and height swapped. Both intermediates are recycled only
        // after the draw has copied their pixels.
        Bitmap b2 = Bitmap.createScaledBitmap(b,color.getWidth(),color.getHeight(),true);
        Bitmap bitmap = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(b2,0,0,null);

        if(b2 != null)
            b2.recycle();
        if(b != null)
            b.recycle();

        return bitmap;
    }
}
