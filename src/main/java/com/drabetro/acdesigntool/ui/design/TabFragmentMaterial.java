/*
 * Shows the material images of one asset folder in a two-column grid and reports a tapped image to
 * the host activity. The folder comes from the arguments. LoadAssetBitmapTask is started with that
 * folder name, and its result arrives through onDone into the adapter. Whether a tap counts as a
 * floor or a wall material depends only on whether the folder equals Config.ASSETS_FLOORS.
 */
package com.drabetro.acdesigntool.ui.design;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.R;

import java.util.List;

public class TabFragmentMaterial extends Fragment implements LoadAssetBitmapTask.Listener {

    private EventListener listener;
    private MaterialAdapter adapter;
    private String folder;

    public static TabFragmentMaterial newInstance(String folder) {
        Bundle args = new Bundle();
        args.putString("folder", folder);
        TabFragmentMaterial fragment = new TabFragmentMaterial();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement EventListener; any other context fails this cast with a
        // ClassCastException.
        listener = (EventListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rclView = view.findViewById(R.id.recycler_view);
        adapter = new MaterialAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rclView.setLayoutManager(gridLayoutManager);
        rclView.setAdapter(adapter);

        rclView.addOnItemTouchListener(new RecyclerTouchListener(getContext()) {
            @Override
            public void onItemSelected(View child, int position) {
                // The host is told about the item before the grid marks the selection with
                // highlightSelected.
                MaterialItem item = adapter.getItem(position);
                onMaterialSelected(item);
                adapter.highlightSelected(position);
            }
        });

        // Any folder other than Config.ASSETS_FLOORS, including a missing argument, sends taps to
        // onWallMaterialSelected.
        folder = getArguments().getString("folder");
        AssetManager assets = getActivity().getApplicationContext().getAssets();
        new LoadAssetBitmapTask(assets, this).execute(folder);
    }

    void onMaterialSelected(MaterialItem item) {
        if (Config.ASSETS_FLOORS.equals(folder)) {
            listener.onFloorMaterialSelected(item);
        } else {
            listener.onWallMaterialSelected(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the adapter when the view goes away. A recreated view builds a new adapter and
        // loads the folder again through a new task.
        adapter.clear();
    }

    @Override
    public void onDone(List<MaterialItem> result) {
        adapter.load(result);
    }
}
