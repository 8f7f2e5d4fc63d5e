package com.drabetro.acdesigntool.ui.design;

/**
 * What the material grids tell the design screen that hosts them.
 */
interface EventListener {
    /**
     * Implemented by the host activity. The fragments cast getActivity() to this type.
     */
    void onFloorMaterialSelected(MaterialItem item);

    void onWallMaterialSelected(MaterialItem item);

    /**
     * A wood material for the layer chosen in ColorSelection.
     */
    void onWoodMaterialSelected(MaterialItem item);
}
