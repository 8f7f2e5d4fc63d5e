/*
 * Builds a mask bitmap the same size as the color bitmap for the layout chosen by index. getMask
 * sends indexes 1 to 5 to private builders and leaves 6, 0 and -1 to MasterMask. Each builder
 * makes intermediate bitmaps from color (by copy, matrix warp, scaling and sometimes rotateBitmap)
 * and draws them at set offsets onto a fresh RGB_565 canvas. mask2, mask4 and mask5 take their
 * sizes and offsets from the fixed unit_W and unit_H fields, while mask and mask3 split color into
 * an 8 by 6 grid.
 */
package com.drabetro.acdesigntool.model.livingroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Livingroom08 extends MasterMask {

	public Livingroom08(Bitmap mask, Bitmap color, int index) {
		super(mask, color, index);
	}

	/**
	 * Fixed pixel units for the warp insets, scaled sizes and draw offsets in mask2, mask4 and
	 * mask5. They do not follow the size of color; for example, mask5 always scales to 896x600.
	 */
	int unit_W = 112;
	int unit_H = 100;

	@Override
	public Bitmap getMask() {
		switch (index) {
		case 1:
			return mask();
		case 2:
			return mask2();
		case 3:
			return mask3();
		case 4:
			return mask4();
		case 5:
			return mask5();
		case 6:
			return super.getMask();
		case 0:
			return super.getMask();
		case -1:
			return super.getMask();
		}
		return null;
	}

	private Bitmap mask2() {
		Matrix m = new Matrix();
		m.preRotate(-90);

		float[] src = new float[] { 0f, 0f, color.getWidth(), 0f,
				color.getWidth(), color.getHeight(), 0f, color.getHeight() };
		// Matches the source corners except on the right edge, which is inset by half a unit (50
		// px) at the top and at the bottom.
		float[] dst = new float[] { 0f, 0f, color.getWidth(), unit_H * 0.5f,
				color.getWidth(), color.getHeight() - 0.5f * unit_H, 0f,
				color.getHeight() };
		// Maps dst onto src using four point pairs (8 floats >> 1), so the pixel at (width, 50)
		// lands at (width, 0) and the right edge is stretched to full height.
		m.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

		Bitmap p = Bitmap
				.createBitmap(color, 0, 0, color.getWidth(),
						color.getHeight(), m, true);

		// The warped bitmap is forced to 448x400 (4 by 4 units), whatever size the warp produced.
		Bitmap pt2 = Bitmap.createScaledBitmap(p, unit_W * 4,
				4 * unit_H, true);
		Bitmap bmRe = Bitmap.createBitmap(color.getWidth(), color.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmRe);

		// Draws two copies: one at (-112, 100), hanging one unit past the left edge, and one at
		// (336, 200); anything past bmRe's edges is clipped.
		c.drawBitmap(pt2, unit_W * -1, 1 * unit_H, null);
		c.drawBitmap(pt2, unit_W * 3, unit_H * 2, null);

		// Recycled only after both draws, since drawBitmap reads their pixels; the drawn pixels
		// already live in bmRe.
		if (pt2 != null)
			pt2.recycle();
		if (p != null)
			p.recycle();

		return bmRe;
	}

	private Bitmap mask5() {
		Matrix m = new Matrix();
		m.preRotate(-90);

		float[] src = new float[] { 0f, 0f, color.getWidth(), 0f,
				color.getWidth(), color.getHeight(), 0f, color.getHeight() };
		float[] dst = new float[] { 0f, 0f, color.getWidth(), unit_H * 0.5f,
				color.getWidth(), color.getHeight() - 0.5f * unit_H, 0f,
				color.getHeight() };
		m.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

		Bitmap p = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m, true);

		// Uses the same warp as mask2, but a single copy is scaled to 896x600 (8 by 6 units) and
		// drawn at the origin.
		Bitmap pt2 = Bitmap.createScaledBitmap(p, unit_W * 8, 6 * unit_H, true);
		Bitmap bmRe = Bitmap.createBitmap(color.getWidth(), color.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmRe);

		c.drawBitmap(pt2, unit_W * 0, 0 * unit_H, null);

		if (pt2 != null)
			pt2.recycle();
		if (p != null)
			p.recycle();

		return bmRe;
	}

	private Bitmap mask() {

		// Integer division: a 900x600 color gives unitWidth 112 and unitHeight 100, so the two
		// 448-wide copies cover 896 px and leave a 4 px strip on the right undrawn.
		int unitWidth = color.getWidth() / 8;
		int unitHeight = color.getHeight() / 6;
		Bitmap box = color.copy(color.getConfig(), true);
		Bitmap box2 = Bitmap.createScaledBitmap(box, unitWidth * 4,
				6 * unitHeight, true);

		Bitmap standardBm = Bitmap.createBitmap(color.getWidth(),
				color.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(standardBm);
		// Two copies sit side by side, each squeezed to half the grid width and the full grid
		// height.
		c.drawBitmap(box2, 0f, 0f, null);
		c.drawBitmap(box2, unitWidth * 4, 0, null);

		if (box2 != null)
			box2.recycle();
		if (box != null)
			box.recycle();
		return standardBm;

	}

	private Bitmap mask3() {
		Matrix m = new Matrix();
		m.preRotate(-90);

		int unitWidth = color.getWidth() / 8;
		int unitHeight = color.getHeight() / 6;

		// Here m holds only the -90 degree rotation, so color is turned a quarter turn before
		// scaling.
		Bitmap p = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m, true);

		// Whatever size the rotation gives, the result is forced to unitWidth*4 by 6*unitHeight,
		// the same half-width tile that mask uses.
		Bitmap pt2 = Bitmap.createScaledBitmap(p, unitWidth * 4,
				6 * unitHeight, true);
		Bitmap bmRe = Bitmap.createBitmap(color.getWidth(), color.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmRe);

		c.drawBitmap(pt2, 0f, 0f, null);
		c.drawBitmap(pt2, unitWidth * 4, 0, null);

		if (p != null)
			p.recycle();

		return bmRe;
	}

	private Bitmap mask4() {
		Matrix m = new Matrix();
		m.preRotate(-90);

		float callPointMapping[] = new float[] { 0, 0, this.color.getWidth(),
				0, 0, this.color.getHeight(), this.color.getWidth(),
				this.color.getHeight() };

		// Only the top-right corner differs: (width, 300) here maps back to (width, 0). Both
		// arrays list the corners in the same order, so each pair matches.
		float callPointMappingResult[] = new float[] { 0, 0,
				this.color.getWidth(), unit_H * 3, 0, this.color.getHeight(),
				this.color.getWidth(), this.color.getHeight() };

		m.setPolyToPoly(callPointMappingResult, 0, callPointMapping, 0,
				callPointMappingResult.length >> 1);
		Bitmap p = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m, true);
		// Scaled to 1120x600 (10 by 6 units), then turned 20 degrees by rotateBitmap, whose result
		// replaces bitmapRotate.
		Bitmap bitmapRotate = Bitmap.createScaledBitmap(p, unit_W * 10,
				6 * unit_H, true);
		float deg = 20f;
		bitmapRotate = rotateBitmap(deg, bitmapRotate);
		Bitmap bmRe = Bitmap.createBitmap(color.getWidth(), color.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmRe);
		// Drawn one unit (112 px) to the left of the origin; anything outside bmRe is clipped.
		c.drawBitmap(bitmapRotate, unit_W * -1, 0 * unit_H, null);
		if (bitmapRotate != null)
			bitmapRotate.recycle();
		if (p != null)
			p.recycle();

		return bmRe;
	}
}
