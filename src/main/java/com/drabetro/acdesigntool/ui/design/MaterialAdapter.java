/*
 * RecyclerView adapter that shows each MaterialItem as an image with its tag. At most one row is
 * marked through the view's selected state. load replaces the whole list. highlightSelected moves
 * the mark and refreshes only the rows involved. clear calls recycle on each item without emptying
 * the list, so load must run before rows are bound again.
 */
package com.drabetro.acdesigntool.ui.design;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.acdesigntool.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.ColorViewHolder> {

    private List<MaterialItem> materials;
    /**
     * NO_POSITION (-1) means no row is selected yet.
     */
    private int selectedPos = RecyclerView.NO_POSITION;


    MaterialAdapter() {
        materials = new ArrayList<>();
    }


    @Override
    @NonNull
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // No parent is passed, so the layout_ attributes on the item's root view are not applied;
        // the lint suppression covers this call.
        @SuppressLint("InflateParams")View v = View.inflate(parent.getContext(),R.layout.grid_wood_item, null);
        return new ColorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int i) {
        holder.bind(materials.get(i));
        holder.highlight(i == selectedPos);
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    MaterialItem getItem(int pos) {
        return materials.get(pos);
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * reach it.
     */
    void load(List<MaterialItem> materialItemList) {
        materials.clear();
        materials.addAll(materialItemList);
        notifyDataSetChanged();
    }

    void clear() {
        for (MaterialItem item : materials) {
            item.recycle();
        }
    }

    /**
     * With row 2 selected, selecting 5 rebinds rows 2 and 5. On the first selection, only the new
     * row is refreshed.
     */
    void highlightSelected(int pos) {
        int lastSelectedPos = selectedPos;
        selectedPos = pos;
        if (lastSelectedPos != RecyclerView.NO_POSITION) {
            notifyItemChanged(lastSelectedPos);
        }
        notifyItemChanged(selectedPos);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView textView;

        ColorViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.colors);
            textView = v.findViewById(R.id.code);
        }

        void bind(MaterialItem materialItem) {
            imageView.setImageBitmap(materialItem.bitmap);
            textView.setText(materialItem.tag);
        }

        void highlight(boolean selected) {
            itemView.setSelected(selected);
        }
    }
}
