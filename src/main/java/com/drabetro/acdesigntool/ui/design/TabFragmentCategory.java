/*
 * Shows the material groups as an expandable list. When a child row is tapped, it swaps the list
 * for a nested FragmentMaterialColor and a back button within the same view. The tap stores the
 * lowercased group title in the shared DesignActivity.woodCategory, which MenuManager.download
 * later reads. It also passes a compacted child name to the nested fragment. Opening adds the
 * nested fragment under the tag "material" and closing removes it by that tag, so the two steps
 * must alternate.
 */
package com.drabetro.acdesigntool.ui.design;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentCategory extends Fragment {

    private RecyclerView rclView;
    private FrameLayout frameLayout;
    private ImageView backButton;

    /**
     * No arguments are stored; the bundle stays empty.
     */
    public static TabFragmentCategory newInstance() {
        Bundle args = new Bundle();
        TabFragmentCategory fragment = new TabFragmentCategory();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The recycler_content layout, which the material tab also inflates, supplies the nested
        // container and back button as well as the list.
        frameLayout = view.findViewById(R.id.fragment_container);
        backButton = view.findViewById(R.id.back);
        rclView = view.findViewById(R.id.recycler_view);
        rclView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.list_divider)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The groups are rebuilt from string resources each time the view is created.
        MaterialCategoryAdapter adapter = new MaterialCategoryAdapter(data());

        rclView.setLayoutManager(linearLayoutManager);
        rclView.setAdapter(adapter);
        adapter.setListener(new MaterialCategoryAdapter.Listener() {
            @Override
            public void onItemClick(MaterialGroup category, int position) {
                // Lowercased so that it can match the keys MenuManager.download switches on.
                DesignActivity.woodCategory = category.getTitle().toLowerCase();
                String colorCategory = category.getItems().get(position).name;
                // Spaces are removed and letters lowercased before the name reaches
                // FragmentMaterialColor; for example, "Wood Grain" becomes "woodgrain".
                colorCategory = colorCategory.replace(" ", "").toLowerCase();
                openMaterialColorFragment(DesignActivity.woodCategory, colorCategory);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeMaterialColorFragment();
            }
        });
    }

    /**
     * Hides the list and shows the container and back button before adding the fragment, so only
     * the nested material colours are visible.
     */
    void openMaterialColorFragment(String woodCategory, String colorCategory) {
        rclView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, FragmentMaterialColor.newInstance(woodCategory, colorCategory), "material")
                .commit();
    }

    /**
     * Reverses openMaterialColorFragment and expects a fragment tagged "material" to be present,
     * which holds after an open.
     */
    void closeMaterialColorFragment() {
        rclView.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        getChildFragmentManager()
                .beginTransaction()
                .remove(getChildFragmentManager().findFragmentByTag("material"))
                .commit();
    }


    /**
     * The index order here is MFC, Kingdom, Acrylic, Vener, Formica, and data relies on it when it
     * picks titles by index.
     */
    private List<String> initListCategoryWood() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.material_mfc));
        list.add(getString(R.string.material_kingdom));
        list.add(getString(R.string.material_acrylic));
        list.add(getString(R.string.material_vener));
        list.add(getString(R.string.material_formica));
        return list;
    }

    /**
     * The displayed order differs from the title list: MFC, Kingdom, Formica, Vener, Acrylic.
     * Their child lists hold two, three, two, one and two entries.
     */
    private List<MaterialGroup> data() {
        List<MaterialGroup> result = new ArrayList<>(5);
        List<String> items = initListCategoryWood();
        List<MaterialCategory> mfcChild = new ArrayList<>();
        mfcChild.add(materialItem(R.string.material_mfc_color));
        mfcChild.add(materialItem(R.string.material_mfc_color_woodgrain));
        List<MaterialCategory> kingdomChild = new ArrayList<>();
        kingdomChild.add(materialItem(R.string.material_kingdom_color));
        kingdomChild.add(materialItem(R.string.material_kingdom_color_woodgrain));
        kingdomChild.add(materialItem(R.string.material_kingdom_color_stone));
        List<MaterialCategory> acrylicChild = new ArrayList<>();
        acrylicChild.add(materialItem(R.string.material_acrylic_color));
        acrylicChild.add(materialItem(R.string.material_acrylic_color_woodgrain));
        List<MaterialCategory> venerChild = new ArrayList<>();
        venerChild.add(materialItem(R.string.material_vener_color_woodgrain));
        List<MaterialCategory> formicaChild = new ArrayList<>();
        formicaChild.add(materialItem(R.string.material_formica_color));
        formicaChild.add(materialItem(R.string.material_formica_color_woodgrain));
        result.add(new MaterialGroup(items.get(0), mfcChild)); // items.get(0) - MFC
        result.add(new MaterialGroup(items.get(1), kingdomChild)); // items.get(1) - Kingdom
        result.add(new MaterialGroup(items.get(4), formicaChild)); // items.get(4) - Formica
        result.add(new MaterialGroup(items.get(3), venerChild)); // items.get(3) - Vener
        result.add(new MaterialGroup(items.get(2), acrylicChild)); // items.get(2) - Acrylic
        return result;
    }

    /**
     * Wraps one string resource as a child category named with the resolved text.
     */
    private MaterialCategory materialItem(int resId) {
        return new MaterialCategory(getString(resId));
    }
}
