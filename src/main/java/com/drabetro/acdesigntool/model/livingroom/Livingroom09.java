/*
 * Builds a mask bitmap the size of color for the layout chosen by index; getMask handles 1 to 5
 * itself and leaves 6, 0 and -1 to MasterMask. mask splits color into an 8 by 6 grid and draws two
 * half-width copies side by side. mask2, mask3 and mask5 run identical steps: each makes two
 * perspective warps of color, scales them to fixed unit sizes and draws them at fixed offsets, so
 * indexes 2, 3 and 5 give the same picture. mask4 lifts one corner, scales, rotates 75 degrees
 * through rotateBitmap and draws one copy.
 */
package com.drabetro.acdesigntool.model.livingroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Livingroom09 extends MasterMask {

	public Livingroom09(Bitmap mask, Bitmap color, int index) {
		super(mask, color, index);
	}

	/**
	 * Pixel units (112 by 100) behind the fixed sizes and offsets in mask2 to mask5; they do not
	 * change with the size of color.
	 */
	int unit_W = 112;
	int unit_H = 100;

	@Override
	public Bitmap getMask() {
		// Any index not listed falls out of the switch and yields null.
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

	private Bitmap mask() {

		// Whole grid cells: an 896x600 color gives 112x100 cells, so each copy is 448x600 and the
		// two fill the width exactly. Widths not divisible by 8 leave a strip on the right
		// undrawn.
		int unitWidth = color.getWidth() / 8;
		int unitHeight = color.getHeight() / 6;
		Bitmap box = color.copy(color.getConfig(), true);
		Bitmap box2 = Bitmap.createScaledBitmap(box, unitWidth * 4,
				6 * unitHeight, true);

		Bitmap standardBm = Bitmap.createBitmap(color.getWidth(),
				color.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(standardBm);
		c.drawBitmap(box2, 0f, 0f, null);
		c.drawBitmap(box2, unitWidth * 4, 0, null);

		// Both intermediates are recycled only after drawing, since drawBitmap reads their pixels.
		if (box2 != null)
			box2.recycle();
		if (box != null)
			box.recycle();
		return standardBm;

	}

	private Bitmap mask2() {
		Matrix m = new Matrix();
		m.preRotate(-90);

		float[] src = new float[] { 0f, 0f, color.getWidth(), 0f,
				color.getWidth(), color.getHeight(), 0f, color.getHeight() };
		// For m, the right edge is inset one unit (100 px) at top and bottom, so mapping dst onto
		// src pulls (width, 100) up to (width, 0) and (width, height-100) down to (width, height).
		float[] dst = new float[] { 0f, 0f, color.getWidth(), unit_H * 1f,
				color.getWidth(), color.getHeight() - 1f * unit_H, 0f,
				color.getHeight() };
		// For m2, only the bottom-left corner moves: (0, height-100) is pushed down to (0,
		// height), stretching the left side.
		float[] dst2 = new float[] { 0f, unit_H * 0, color.getWidth(), 0f,
				color.getWidth(), color.getHeight(), 0f, color.getHeight() - 1f
						* unit_H };
		Matrix m2 = new Matrix();
		// The two matrices are independent, so setting m2 before m changes nothing; each
		// setPolyToPoly uses four point pairs.
		m2.setPolyToPoly(dst2, 0, src, 0, dst2.length >> 1);
		m.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

		Bitmap bmOne = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m, true);
		// The m warp is forced to 560x500 (5 by 5 units).
		Bitmap bmOne2 = Bitmap.createScaledBitmap(bmOne, unit_W * 5,
				unit_H * 5, true);
		Bitmap bmRe2 = Bitmap.createBitmap(color.getWidth(), color.getHeight(),
				Bitmap.Config.RGB_565);

		Canvas c2 = new Canvas(bmRe2);
		Bitmap p2 = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m2, true);

		// The m2 warp is forced to 336x200 (3 by 2 units).
		Bitmap pt22 = Bitmap.createScaledBitmap(p2, unit_W * 3,
				unit_H * 2, true);
		// (int)(112*3.5) = 392 and (int)(100*0.5) = 50, so the large piece covers x 392..952 and y
		// 50..550, while the small one sits at the left edge from y 300 to 500. Anything past
		// bmRe's edges is clipped.
		c2.drawBitmap(bmOne2, (int) (unit_W * 3.5), (int) (unit_H * 0.5), null);
		c2.drawBitmap(pt22, 0 * unit_W, unit_H * 3, null);

		// All four intermediates are recycled only after both draws; bmRe2 keeps its own pixels
		// and is the only bitmap returned.
		if (bmOne2 != null)
			bmOne2.recycle();
		if (pt22 != null)
			pt22.recycle();
		if (p2 != null)
			p2.recycle();
		if (bmOne != null)
			bmOne.recycle();

		return bmRe2;
	}

	/**
	 * Same steps and numbers as mask2, so index 3 yields the same bitmap as index 2.
	 */
	private Bitmap mask3() {
		Matrix m = new Matrix();
		m.preRotate(-90);

		float[] src = new float[] { 0f, 0f, color.getWidth(), 0f,
				color.getWidth(), color.getHeight(), 0f, color.getHeight() };
		float[] dst = new float[] { 0f, 0f, color.getWidth(), unit_H * 1f,
				color.getWidth(), color.getHeight() - 1f * unit_H, 0f,
				color.getHeight() };
		float[] dst2 = new float[] { 0f, unit_H * 0, color.getWidth(), 0f,
				color.getWidth(), color.getHeight(), 0f, color.getHeight() - 1f
						* unit_H };
		Matrix m2 = new Matrix();
		m2.setPolyToPoly(dst2, 0, src, 0, dst2.length >> 1);
		m.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

		Bitmap bmOne = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m, true);
		Bitmap bmOne2 = Bitmap.createScaledBitmap(bmOne, unit_W * 5,
				unit_H * 5, true);
		Bitmap bmRe2 = Bitmap.createBitmap(color.getWidth(), color.getHeight(),
				Bitmap.Config.RGB_565);

		Canvas c2 = new Canvas(bmRe2);
		Bitmap p2 = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m2, true);

		Bitmap pt22 = Bitmap.createScaledBitmap(p2, unit_W * 3,
				unit_H * 2, true);
		c2.drawBitmap(bmOne2, (int) (unit_W * 3.5), (int) (unit_H * 0.5), null);
		c2.drawBitmap(pt22, 0 * unit_W, unit_H * 3, null);

		if (bmOne2 != null)
			bmOne2.recycle();
		if (pt22 != null)
			pt22.recycle();
		if (p2 != null)
			p2.recycle();
		if (bmOne != null)
			bmOne.recycle();

		return bmRe2;
	}

	/**
	 * Also identical to mask2, so index 5 yields the same bitmap as index 2.
	 */
	private Bitmap mask5() {
		Matrix m = new Matrix();
		m.preRotate(-90);

		float[] src = new float[] { 0f, 0f, color.getWidth(), 0f,
				color.getWidth(), color.getHeight(), 0f, color.getHeight() };
		float[] dst = new float[] { 0f, 0f, color.getWidth(), unit_H * 1f,
				color.getWidth(), color.getHeight() - 1f * unit_H, 0f,
				color.getHeight() };
		float[] dst2 = new float[] { 0f, unit_H * 0, color.getWidth(), 0f,
				color.getWidth(), color.getHeight(), 0f, color.getHeight() - 1f
						* unit_H };
		Matrix m2 = new Matrix();
		m2.setPolyToPoly(dst2, 0, src, 0, dst2.length >> 1);
		m.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);

		Bitmap bmOne = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m, true);
		Bitmap bmOne2 = Bitmap.createScaledBitmap(bmOne, unit_W * 5,
				unit_H * 5, true);
		Bitmap bmRe2 = Bitmap.createBitmap(color.getWidth(), color.getHeight(),
				Bitmap.Config.RGB_565);

		Canvas c2 = new Canvas(bmRe2);
		Bitmap p2 = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m2, true);

		Bitmap pt22 = Bitmap.createScaledBitmap(p2, unit_W * 3,
				unit_H * 2, true);
		c2.drawBitmap(bmOne2, (int) (unit_W * 3.5), (int) (unit_H * 0.5), null);
		c2.drawBitmap(pt22, 0 * unit_W, unit_H * 3, null);

		if (bmOne2 != null)
			bmOne2.recycle();
		if (pt22 != null)
			pt22.recycle();
		if (p2 != null)
			p2.recycle();
		if (bmOne != null)
			bmOne.recycle();

		return bmRe2;
	}

	private Bitmap mask4() {
		Matrix m = new Matrix();
		m.preRotate(-90);

		float callPointMapping[] = new float[] { 0, 0, this.color.getWidth(),
				0, 0, this.color.getHeight(), this.color.getWidth(),
				this.color.getHeight() };

		// Only the top-right corner differs: (width, 500) maps back to (width, 0), which lifts
		// that corner by five units.
		float callPointMappingResult[] = new float[] { 0, 0,
				this.color.getWidth(), unit_H * 5, 0, this.color.getHeight(),
				this.color.getWidth(), this.color.getHeight() };

		m.setPolyToPoly(callPointMappingResult, 0, callPointMapping, 0,
				callPointMappingResult.length >> 1);
		Bitmap p = Bitmap.createBitmap(color, 0, 0, color.getWidth(),
				color.getHeight(), m, true);
		// Forced to 560 wide and (int)(100*13.5) = 1350 tall, then turned 75 degrees by
		// rotateBitmap, whose result replaces bitmapRotate.
		Bitmap bitmapRotate = Bitmap.createScaledBitmap(p, unit_W * 5,
				(int) (unit_H * 13.5), true);
		float deg = 75f;
		bitmapRotate = rotateBitmap(deg, bitmapRotate);
		Bitmap bmRe = Bitmap.createBitmap(color.getWidth(), color.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmRe);
		// (int)(112 * -0.7) cuts -78.4 toward zero to -78, so the rotated bitmap starts 78 px to
		// the left of the canvas.
		c.drawBitmap(bitmapRotate, (int) (unit_W * -0.7), 0 * unit_H, null);

		// Recycled after drawing; p is the warped bitmap that the scaled copy was taken from.
		if (bitmapRotate != null)
			bitmapRotate.recycle();
		if (p != null)
			p.recycle();

		return bmRe;
	}
}
