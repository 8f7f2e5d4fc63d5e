package com.drabetro.acdesigntool.ui.design;

import android.os.Bundle;

import com.drabetro.acdesigntool.Config;

/**
 * The materials of one wood group and colour category, from the assets folder
 * material/<woodCategory>/<colorCategory>; a tap sends the material to the chosen layer.
 */
public class FragmentMaterialColor extends TabFragmentMaterial {

    public static FragmentMaterialColor newInstance(String woodCategory, String colorCategory) {
        Bundle args = new Bundle();
        // The folder goes under the key "folder". For example, "oak" and "dark" give
        // ASSETS_MATERIAL + "/oak/dark".
        args.putString("folder", Config.ASSETS_MATERIAL + "/" + woodCategory + "/" + colorCategory);
        FragmentMaterialColor fragment = new FragmentMaterialColor();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void onMaterialSelected(MaterialItem item) {
        ((EventListener) getActivity()).onWoodMaterialSelected(item);
    }
}
