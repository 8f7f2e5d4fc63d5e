/*
 * Builds slot masks from the color bitmap. getMask stretches color to the field mask's size for
 * index 1, sends index 4 to mask4, sends the other values from -1 to 6 to MasterMask.getMask, and
 * returns null otherwise. mask4 passes color through the inherited rotateBitmap with -12, enlarges
 * the output, and draws it shifted left into a new RGB_565 bitmap of color's size.
 */
package com.drabetro.acdesigntool.model.livingroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.drabetro.acdesigntool.model.MasterMask;

public class Livingroom06 extends MasterMask {
    public Livingroom06(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    int unit_W = 112;
    int unit_H = 100;

    @Override
    public Bitmap getMask() {
        Bitmap mask = null;
        switch (index) {
            case -1:
                mask = super.getMask();
                break;
            case 0:
                mask = super.getMask();
                break;
            case 1:
                // this.mask is the field, not the local being assigned.
                mask = Bitmap.createScaledBitmap(color, this.mask.getWidth(), this.mask.getHeight(), true);
                break;
            case 2:
                mask = super.getMask();
                break;
            case 3:
                mask = super.getMask();
                break;
            case 4:
                mask = mask4();
                break;
            case 5:
                mask = super.getMask();
                break;
            case 6:
                mask = super.getMask();
                break;
        }
        return mask;
    }

    public Bitmap mask4() {
        int degree = -12;
        Bitmap tmpMask = rotateBitmap(degree, color);
        // Replaces tmpMask with a 1120 by 1120 copy. result is only color's size, so anything past
        // its edges is clipped.
        tmpMask = Bitmap.createScaledBitmap(tmpMask, unit_W * 10, unit_H * 10, true);
        Bitmap result = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        // (int)(-1.1 * 112) truncates -123.2 to -123, so the image starts 123 pixels to the left
        // of result's edge.
        canvas.drawBitmap(tmpMask, (int) (-1.1 * unit_W), 0 * unit_H, null);

        return result;
    }
}
