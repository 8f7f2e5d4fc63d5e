/*
 * Keeps one mask bitmap and produces coloured bitmaps cut to the mask's shape. The constructor
 * paints the shared default colour through the mask. Each setColor call builds a new bitmap and
 * recycles the one it replaces. The indexed overload first runs the render through a room-specific
 * model, chosen by DesignActivity.room's type and index. produceMask does the clipping for every
 * path: it scales the render to the mask's size, draws it, and then draws the mask over it with
 * DST_IN. recycle frees the mask, bmp and highlight, so the layer must not be used after it.
 */
package com.drabetro.acdesigntool.ui.design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.model.bedroom.Bedroom02;
import com.drabetro.acdesigntool.model.bedroom.Bedroom04;
import com.drabetro.acdesigntool.model.bedroom.Bedroom05;
import com.drabetro.acdesigntool.model.bedroom.Bedroom06;
import com.drabetro.acdesigntool.model.bedroom.Bedroom07;
import com.drabetro.acdesigntool.model.bedroom.Bedroom08;
import com.drabetro.acdesigntool.model.bedroom.Bedroom09;
import com.drabetro.acdesigntool.model.bedroom.Bedroom10;
import com.drabetro.acdesigntool.model.bedroom.Bedroom11;
import com.drabetro.acdesigntool.model.bedroom.Bedroom12;
import com.drabetro.acdesigntool.model.kitchen.Kitchen01;
import com.drabetro.acdesigntool.model.kitchen.Kitchen02;
import com.drabetro.acdesigntool.model.kitchen.Kitchen03;
import com.drabetro.acdesigntool.model.kitchen.Kitchen04;
import com.drabetro.acdesigntool.model.kitchen.Kitchen05;
import com.drabetro.acdesigntool.model.kitchen.Kitchen06;
import com.drabetro.acdesigntool.model.kitchen.Kitchen07;
import com.drabetro.acdesigntool.model.kitchen.Kitchen08;
import com.drabetro.acdesigntool.model.kitchen.Kitchen09;
import com.drabetro.acdesigntool.model.kitchen.Kitchen10;
import com.drabetro.acdesigntool.model.kitchen.Kitchen11;
import com.drabetro.acdesigntool.model.kitchen.Kitchen12;
import com.drabetro.acdesigntool.model.kitchen.Kitchen13;
import com.drabetro.acdesigntool.model.kitchen.Kitchen14;
import com.drabetro.acdesigntool.model.kitchen.Kitchen15;
import com.drabetro.acdesigntool.model.kitchen.Kitchen16;
import com.drabetro.acdesigntool.model.kitchen.Kitchen17;
import com.drabetro.acdesigntool.model.kitchen.Kitchen18;
import com.drabetro.acdesigntool.model.livingroom.Livingroom01;
import com.drabetro.acdesigntool.model.livingroom.Livingroom02;
import com.drabetro.acdesigntool.model.livingroom.Livingroom03;
import com.drabetro.acdesigntool.model.livingroom.Livingroom04;
import com.drabetro.acdesigntool.model.livingroom.Livingroom06;
import com.drabetro.acdesigntool.model.livingroom.Livingroom07;
import com.drabetro.acdesigntool.model.livingroom.Livingroom08;
import com.drabetro.acdesigntool.model.livingroom.Livingroom09;
import com.drabetro.acdesigntool.model.livingroom.Livingroom10;
import com.drabetro.acdesigntool.model.office.Office01;
import com.drabetro.acdesigntool.model.office.Office02;
import com.drabetro.acdesigntool.model.office.Office03;
import com.drabetro.acdesigntool.model.office.Office04;
import com.drabetro.acdesigntool.model.office.Office06;
import com.drabetro.acdesigntool.model.office.Office07;
import com.drabetro.acdesigntool.model.office.Office08;
import com.drabetro.acdesigntool.model.office.Office09;
import com.drabetro.acdesigntool.model.office.Office10;
import com.drabetro.acdesigntool.model.office.Office11;
import com.drabetro.acdesigntool.model.office.Office12;
import com.drabetro.acdesigntool.model.other.Other01;
import com.drabetro.acdesigntool.model.other.Other02;
import com.drabetro.acdesigntool.model.other.Other03;
import com.drabetro.acdesigntool.model.other.Other04;

/**
 * Wrapping a specific layer
 */

class Layer {

    /**
     * Shared source for every layer's starting colour; it must be set before any Layer is built.
     * Layers only read it and other callers get copies through getDefaultColor, so it is never
     * recycled.
     */
    static Bitmap defaultColor;
    /**
     * Owned by this layer and freed in recycle(). It is never replaced, so its width and height
     * fix the size of every bitmap the layer produces.
     */
    private final Bitmap mask;
    /**
     * Current coloured result. Each setColor call swaps in a new bitmap and recycles the previous
     * one.
     */
    Bitmap bmp;
    /**
     * Stays null until the first setHighLightColor call.
     */
    Bitmap highlight;

    /**
     * Each field is null-checked because highlight stays null until setHighLightColor runs. The
     * shared defaultColor is not touched here.
     */
    public void recycle() {
        if (mask != null)
            mask.recycle();
        if (bmp != null)
            bmp.recycle();
        if (highlight != null)
            highlight.recycle();
    }

    /**
     * @param mask bitmap of mask
     */
    Layer(Bitmap mask) {
        // The layer takes ownership of the mask: recycle() frees it, so callers must not recycle
        // it themselves.
        this.mask = mask;
        // produceMask leaves the bitmap it is given untouched, so the shared default is passed as
        // it is.
        bmp = produceMask(this.mask, defaultColor);
    }

    /**
     * Set color
     *
     * @param renderBitmap bitmap to set
     */
    void setColor(Bitmap renderBitmap, int index) {
        // The old bitmap is kept aside and recycled only after the new one is assigned. If
        // building the new bitmap throws, bmp still points to a valid bitmap.
        Bitmap oldBmp = bmp;
        // The room model turns the render and index into an intermediate bitmap. That bitmap is
        // then clipped to this layer's mask, just like a plain render.
        Bitmap maskRenderProcess = produceMaskNew(mask,renderBitmap,index);
        bmp = produceMask(mask, maskRenderProcess);
        // This overload takes ownership of the caller's render bitmap and frees it, so the caller
        // must not use it after the call.
        renderBitmap.recycle();
        oldBmp.recycle();
    }
    /**
     * Unlike the indexed overload, this one leaves renderBitmap to the caller, because produceMask
     * only reads it; only the replaced bmp is recycled.
     */
    void setColor(Bitmap renderBitmap) {
        Bitmap oldBmp = bmp;
        bmp = produceMask(mask, renderBitmap);
        oldBmp.recycle();
    }


    void setHighLightColor(Bitmap highlightColorBitmap) {
        // The highlight is built once and kept; later calls with a different bitmap have no effect
        // while highlight is set.
        if (highlight == null)
            highlight = produceMask(mask, highlightColorBitmap);
    }

    /**
     * Cut the render bitmap to the shape of the mask
     */
    private Bitmap produceMask(Bitmap maskBitmap, Bitmap renderBitmap) {
        // Scale the material to the size of the mask
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(renderBitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), true);

        // ARGB_4444 keeps an alpha channel, so pixels outside the mask can stay transparent. It
        // uses 2 bytes per pixel: for example, a 1000×800 mask gives a 1,600,000-byte result.
        Bitmap bitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_4444);

        // The canvas draws straight into the new result bitmap, which starts fully transparent.
        Canvas c = new Canvas(bitmap);
        // Only the mask is drawn with this paint, so anti-aliasing and the transfer mode apply to
        // the mask pass alone.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Apply the mask by use an xfermode
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The render must be drawn first, with no paint, so it becomes the destination that DST_IN
        // then trims. Swapping the two draws would leave the mask image instead of the render.
        c.drawBitmap(scaledBitmap, 0, 0, null);
        // DST_IN keeps the destination and multiplies its alpha by the mask's alpha. Where the
        // mask is fully transparent, the render vanishes; where the mask is opaque, the render
        // pixel stays as it is; half-transparent mask edges give half-transparent render pixels.
        c.drawBitmap(maskBitmap, 0, 0, paint);

        // Finished
        paint.setXfermode(null);
        // Only the scaled copy made above is recycled here; the caller's original render bitmap is
        // left untouched, also when scaling gave it back as it was.
        if (scaledBitmap != renderBitmap)
            scaledBitmap.recycle();

        // The caller owns the returned bitmap; Layer stores it in bmp or highlight.
        return bitmap;
    }


    /**
     * Returns a mutable copy in the default's own config, so callers can change or recycle it
     * without affecting the shared bitmap. defaultColor must already be set.
     */
    static Bitmap getDefaultColor() {
        return defaultColor.copy(defaultColor.getConfig(), true);
    }


    /**
     * Picks a model class from the room type, matched against Config.TYPEROOM_DETAIL entries 0 to
     * 4, and the room number. It builds that class from the mask, the render and data, and returns
     * the model's getMask result. A type that matches no entry, or a number with no case, returns
     * null.
     */
    private Bitmap produceMaskNew(Bitmap mask,Bitmap bmpRender, int data) {
        //type room group
        String type = DesignActivity.room.type;
        //room index
        int index = DesignActivity.room.index;
        // Stays null unless one of the cases below assigns it.
        Bitmap bmpMask = null;
        //kitchen
        if (type.equals(Config.TYPEROOM_DETAIL[0])){
            // Kitchen numbers 1 through 18 each map to a class of the same number.
            switch (index){
                case 1:
                    Kitchen01 kitchen01 = new Kitchen01(mask,bmpRender,data);
                    bmpMask = kitchen01.getMask();
                    break;
                case 2:
                    Kitchen02 kitchen02 = new Kitchen02(mask,bmpRender,data);
                    bmpMask = kitchen02.getMask();
                    break;
                case 3:
                    Kitchen03 kitchen03 = new Kitchen03(mask,bmpRender,data);
                    bmpMask = kitchen03.getMask();
                    break;
                case 4:
                    Kitchen04 kitchen04 = new Kitchen04(mask,bmpRender,data);
                    bmpMask = kitchen04.getMask();
                    break;
                case 5:
                    Kitchen05 kitchen05 = new Kitchen05(mask,bmpRender,data);
                    bmpMask = kitchen05.getMask();
                    break;
                case 6:
                    Kitchen06 kitchen06 = new Kitchen06(mask,bmpRender,data);
                    bmpMask = kitchen06.getMask();
                    break;
                case 7:
                    Kitchen07 kitchen07 = new Kitchen07(mask,bmpRender,data);
                    bmpMask = kitchen07.getMask();
                    break;
                case 8:
                    Kitchen08 kitchen08 = new Kitchen08(mask,bmpRender,data);
                    bmpMask = kitchen08.getMask();
                    break;
                case 9:
                    Kitchen09 kitchen09 = new Kitchen09(mask,bmpRender,data);
                    bmpMask = kitchen09.getMask();
                    break;
                case 10:
                    Kitchen10 kitchen10 = new Kitchen10(mask,bmpRender,data);
                    bmpMask = kitchen10.getMask();
                    break;
                case 11:
                    Kitchen11 kitchen11 = new Kitchen11(mask,bmpRender,data);
                    bmpMask = kitchen11.getMask();
                    break;
                case 12:
                    Kitchen12 kitchen12 = new Kitchen12(mask,bmpRender,data);
                    bmpMask = kitchen12.getMask();
                    break;
                case 13:
                    Kitchen13 kitchen13 = new Kitchen13(mask,bmpRender,data);
                    bmpMask = kitchen13.getMask();
                    break;
                case 14:
                    Kitchen14 kitchen14 = new Kitchen14(mask,bmpRender,data);
                    bmpMask = kitchen14.getMask();
                    break;
                case 15:
                    Kitchen15 kitchen15 = new Kitchen15(mask,bmpRender,data);
                    bmpMask = kitchen15.getMask();
                    break;
                case 16:
                    Kitchen16 kitchen16 = new Kitchen16(mask,bmpRender,data);
                    bmpMask = kitchen16.getMask();
                    break;
                case 17:
                    Kitchen17 kitchen17 = new Kitchen17(mask,bmpRender,data);
                    bmpMask = kitchen17.getMask();
                    break;
                case 18:
                    Kitchen18 kitchen18 = new Kitchen18(mask,bmpRender,data);
                    bmpMask = kitchen18.getMask();
                    break;
            }
        }//bedroom
        else if (type.equals(Config.TYPEROOM_DETAIL[1])) {
            // Bedroom cases cover 2 and 4 through 12; numbers 1 and 3 fall through with null.
            switch (index){
                case 2:
                    Bedroom02 bedroom02 = new Bedroom02(mask,bmpRender,data);
                    bmpMask = bedroom02.getMask();
                    break;
                case 4:
                    Bedroom04 bedroom04 = new Bedroom04(mask,bmpRender,data);
                    bmpMask = bedroom04.getMask();
                    break;
                case 5:
                    Bedroom05 bedroom05 = new Bedroom05(mask,bmpRender,data);
                    bmpMask = bedroom05.getMask();
                    break;
                case 6:
                    Bedroom06 bedroom06 = new Bedroom06(mask,bmpRender,data);
                    bmpMask = bedroom06.getMask();
                    break;
                case 7:
                    Bedroom07 bedroom07 = new Bedroom07(mask,bmpRender,data);
                    bmpMask = bedroom07.getMask();
                    break;
                case 8:
                    Bedroom08 bedroom08 = new Bedroom08(mask,bmpRender,data);
                    bmpMask = bedroom08.getMask();
                    break;
                case 9:
                    Bedroom09 bedroom09 = new Bedroom09(mask,bmpRender,data);
                    bmpMask = bedroom09.getMask();
                    break;
                case 10:
                    Bedroom10 bedroom10 = new Bedroom10(mask,bmpRender,data);
                    bmpMask = bedroom10.getMask();
                    break;
                case 11:
                    Bedroom11 bedroom11 = new Bedroom11(mask,bmpRender,data);
                    bmpMask = bedroom11.getMask();
                    break;

                case 12:
                    Bedroom12 bedroom12 = new Bedroom12(mask,bmpRender,data);
                    bmpMask = bedroom12.getMask();
                    break;

            }
        }//living-room
        else if (type.equals(Config.TYPEROOM_DETAIL[2])) {
            // Living-room cases cover 1 to 4 and 6 to 10; number 5 falls through with null.
            switch (index){
                case 1:
                    Livingroom01 livingroom01 = new Livingroom01(mask,bmpRender,data);
                    bmpMask = livingroom01.getMask();
                    break;
                case 2:
                    Livingroom02 livingroom02 = new Livingroom02(mask,bmpRender,data);
                    bmpMask = livingroom02.getMask();
                    break;
                case 3:
                    Livingroom03 livingroom03 = new Livingroom03(mask,bmpRender,data);
                    bmpMask = livingroom03.getMask();
                    break;
                case 4:
                    Livingroom04 livingroom04 = new Livingroom04(mask,bmpRender,data);
                    bmpMask = livingroom04.getMask();
                    break;
                case 6:
                    Livingroom06 livingroom06 = new Livingroom06(mask,bmpRender,data);
                    bmpMask = livingroom06.getMask();
                    break;
                case 7:
                    Livingroom07 livingroom07 = new Livingroom07(mask,bmpRender,data);
                    bmpMask = livingroom07.getMask();
                    break;
                case 8:
                    Livingroom08 livingroom08 = new Livingroom08(mask,bmpRender,data);
                    bmpMask = livingroom08.getMask();
                    break;
                case 9:
                    Livingroom09 livingroom09 = new Livingroom09(mask,bmpRender,data);
                    bmpMask = livingroom09.getMask();
                    break;
                case 10:
                    Livingroom10 livingroom10 = new Livingroom10(mask,bmpRender,data);
                    bmpMask = livingroom10.getMask();
                    break;
            }
        }//office
        else if (type.equals(Config.TYPEROOM_DETAIL[3])) {
            // Office cases cover 1 to 4 and 6 to 12; number 5 falls through with null.
            switch (index){
                case 1:
                    Office01 office01 = new Office01(mask,bmpRender,data);
                    bmpMask = office01.getMask();
                    break;
                case 2:
                    Office02 office02 = new Office02(mask,bmpRender,data);
                    bmpMask = office02.getMask();
                    break;
                case 3:
                    Office03 office03 = new Office03(mask,bmpRender,data);
                    bmpMask = office03.getMask();
                    break;
                case 4:
                    Office04 office04 = new Office04(mask,bmpRender,data);
                    bmpMask = office04.getMask();
                    break;
                case 6:
                    Office06 office06 = new Office06(mask,bmpRender,data);
                    bmpMask = office06.getMask();
                    break;
                case 7:
                    Office07 office07 = new Office07(mask,bmpRender,data);
                    bmpMask = office07.getMask();
                    break;
                case 8:
                    Office08 office08 = new Office08(mask,bmpRender,data);
                    bmpMask = office08.getMask();
                    break;
                case 9:
                    Office09 office09 = new Office09(mask,bmpRender,data);
                    bmpMask = office09.getMask();
                    break;
                case 10:
                    Office10 office10 = new Office10(mask,bmpRender,data);
                    bmpMask = office10.getMask();
                    break;
                case 11:
                    Office11 office11 = new Office11(mask,bmpRender,data);
                    bmpMask = office11.getMask();
                    break;
                case 12:
                    Office12 office12 = new Office12(mask,bmpRender,data);
                    bmpMask = office12.getMask();
                    break;
            }
        }
        //other
        else if (type.equals(Config.TYPEROOM_DETAIL[4])) {
            // Other-room cases cover 1 to 4.
            switch (index){
                case 1:
                    Other01 other01 = new Other01(mask,bmpRender,data);
                    bmpMask = other01.getMask();
                    break;
                case 2:
                    Other02 other02 = new Other02(mask,bmpRender,data);
                    bmpMask = other02.getMask();
                    break;
                case 3:
                    Other03 other03 = new Other03(mask,bmpRender,data);
                    bmpMask = other03.getMask();
                    break;
                case 4:
                    Other04 other04 = new Other04(mask,bmpRender,data);
                    bmpMask = other04.getMask();
                    break;
            }
        }
        // Null here whenever no branch or case matched.
        return bmpMask;
    }
}
