/*
 * Feeds an expandable RecyclerView with material groups: each group is a header row showing its
 * title, and it expands to child rows showing each category name. The library flattens groups and
 * children into one list and calls the create and bind methods for each row kind. Each child
 * holder keeps the group and child index from its latest bind. Its single click handler is set
 * once at creation, so it reports whatever row the holder currently shows to the registered
 * listener.
 */
package com.drabetro.acdesigntool.ui.design;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.acdesigntool.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class MaterialCategoryAdapter extends ExpandableRecyclerViewAdapter<MaterialCategoryAdapter.MaterialViewHolder, MaterialCategoryAdapter.MaterialItemViewHolder> {

    /**
     * Receives the tapped child's group and the child's index within that group's items, not the
     * flat list position.
     */
    interface Listener {
        void onItemClick(MaterialGroup category, int position);
    }

    /**
     * Stays null until setListener is called, and taps before then are ignored.
     */
    private Listener listener;

    MaterialCategoryAdapter(List<MaterialGroup> groups) {
        super(groups);
    }

    @Override
    public MaterialViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.group_wood, null);
        return new MaterialViewHolder(view);
    }

    @Override
    public MaterialItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.child_group_wood, null);
        return new MaterialItemViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(MaterialItemViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        final MaterialGroup materialGroup = (MaterialGroup) group;
        // childIndex counts only within this group, so the second child of any group arrives as 1,
        // whatever its flat position.
        final MaterialCategory category = materialGroup.getItems().get(childIndex);
        // Stored on the holder because holders are recycled across rows, and the click handler
        // reads these fields at tap time.
        holder.materialGroup = materialGroup;
        holder.pos = childIndex;
        holder.onBind(category);

    }

    @Override
    public void onBindGroupViewHolder(MaterialViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.onBind(group);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    class MaterialItemViewHolder extends ChildViewHolder {

        private TextView title;
        private int pos = 0;
        private MaterialGroup materialGroup;

        MaterialItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.childTitle);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MaterialCategoryAdapter.this.listener != null) {
                        MaterialCategoryAdapter.this.listener.onItemClick(materialGroup, pos);
                    }
                }
            });
        }

        void onBind(MaterialCategory category) {
            title.setText(category.name);
        }
    }

    class MaterialViewHolder extends GroupViewHolder {

        private TextView title;

        MaterialViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.groupTitle);
        }

        void onBind(ExpandableGroup group) {
            title.setText(group.getTitle());
        }
    }
}
