package com.drabetro.acdesigntool.ui.design;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the base image and every layer built from the masks; recycle releases all of them together.
 */
public class LayerHolder {
    final Bitmap original;
    final Layer floor;
    final List<Layer> others;

    /**
     *
     * @param original original image
     * @param floorMask original image of mask which overlayed on the original
     * @param others masks of the remaining layers
     */
    LayerHolder(Bitmap original, Bitmap floorMask, Bitmap... others) {
        this.original = original;
        floor = new Layer(floorMask);
        // Each remaining mask becomes its own Layer, in the order given.
        this.others = new ArrayList<>(others.length);
        for (Bitmap otherMask : others) {
            this.others.add(new Layer(otherMask));
        }
    }

    public void recycle() {
        floor.recycle();
        for (Layer layer: others) {
            layer.recycle();
        }
        original.recycle();
    }
}
