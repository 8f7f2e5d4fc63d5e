/*
 * Supplies a mask for index 4 by warping color, scaling and rotating it, then drawing one copy
 * onto a fresh RGB_565 bitmap the size of color. Indexes 1 to 3, 5, 6, 0 and -1 are left to
 * MasterMask's getMask, and any other index gives null.
 */
package com.drabetro.acdesigntool.model.livingroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Livingroom10 extends MasterMask {

	public Livingroom10(Bitmap mask, Bitmap color, int index) {
		super(mask, color, index);
	}
	/**
	 * Fixed pixel units (112 by 100) for mask4's inset, scaled size and draw offset; they do not
	 * follow the size of color.
	 */
	int unit_W = 112;
	int unit_H = 100;
	
	@Override
	public Bitmap getMask() {

		switch (index) {
		case 1:
			return super.getMask();
		case 2:
			return super.getMask();
		case 3:
			return super.getMask();
		case 4:
			return mask4();
		case 5:
			return super.getMask();
		case 6:
			return super.getMask();
		case 0:
			return super.getMask();
		case -1:
			return super.getMask();
		}
		return null;
	}
	
	private Bitmap mask4() {
		Matrix m =new Matrix();
		m.preRotate(-90);
	
		float callPointMapping[] = new float[] {
							0, 0, 
							this.color.getWidth(), 0, 
							this.color.getWidth(), this.color.getHeight(),
							0, this.color.getHeight() 
							};
		
		// The right edge is inset two units (200 px) at the top and the bottom, so mapping these
		// points onto callPointMapping stretches that edge to full height.
		float callPointMappingResult[] = new float[] {
				0, 0, 
				this.color.getWidth(), unit_H*2, 
				this.color.getWidth(), this.color.getHeight() - 2*unit_H,
				0, this.color.getHeight() 
				};
		
		
		m.setPolyToPoly(callPointMappingResult, 0,  callPointMapping, 0, callPointMappingResult.length >> 1);
		Bitmap p = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m, true);
		// Forced to 448x1400 (4 by 14 units); rotateBitmap then turns it 90 degrees and its result
		// replaces bitmapRotate.
		Bitmap bitmapRotate = Bitmap.createScaledBitmap(p, unit_W * 4, unit_H * 14,
				true);
		float deg = 90F;
		bitmapRotate = rotateBitmap(deg, bitmapRotate);
		Bitmap bmRe = Bitmap.createBitmap(color.getWidth(), color.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmRe);
		// Drawn at (-224, 200), two units left and two units down; anything outside bmRe is
		// clipped.
		c.drawBitmap(bitmapRotate, unit_W*-2, unit_H * 2, null);

		if (bitmapRotate != null)
			bitmapRotate.recycle();
		if (p != null)
			p.recycle();
		
		return bmRe;

	}
}
