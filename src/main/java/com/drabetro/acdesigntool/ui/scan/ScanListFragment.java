/*
 * Shows Parcelable items from the fragment's arguments in a vertical RecyclerView, with a text
 * line that is visible only when the list is empty. Subclasses build their instances with the
 * Bundle made by arguments, then supply the empty-list text through emptyText and fill each row
 * through bind. The anonymous adapter reads that one list both for its count and for each row. The
 * key "items" links arguments to onCreateView, so both must keep using it.
 */
package com.drabetro.acdesigntool.ui.scan;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.acdesigntool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the items handed in, each with a picture, a title and a detail line; an empty list
 * shows one line saying so.
 */
public abstract class ScanListFragment<T extends Parcelable> extends Fragment {

    /**
     * Copies the items into an ArrayList because putParcelableArrayList accepts only that type;
     * the views read this copy, so changes the caller makes to its list after this call are not
     * shown.
     */
    protected static Bundle arguments(List<? extends Parcelable> items) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("items", new ArrayList<>(items));
        return args;
    }

    /**
     * A string resource id for the line shown when there are no items.
     */
    protected abstract int emptyText();

    /**
     * Fills one row's image, title and detail. RecyclerView calls it for each row it binds, and
     * may call it again for the same item when rows are recycled.
     */
    protected abstract void bind(ItemViewHolder holder, T item);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // getArguments() is set only when the fragment was built with arguments(...). The list is
        // read back as List<T> without a check, so a subclass must store items of its own T.
        final List<T> items = getArguments().getParcelableArrayList("items");
        TextView empty = view.findViewById(R.id.empty);
        empty.setText(emptyText());
        // Visibility is decided once here; this class never changes the list afterwards, so
        // nothing updates it later.
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<ItemViewHolder>() {
            @NonNull
            @Override
            public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                // position runs from 0 to getItemCount()-1, so get stays within the list while the
                // list is unchanged.
                bind(holder, items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return view;
    }

    /**
     * Holds the three views of one item_scan row so bind does not look them up again; findViewById
     * gives null for an id the layout lacks.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView detail;

        ItemViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            detail = view.findViewById(R.id.detail);
        }
    }
}
