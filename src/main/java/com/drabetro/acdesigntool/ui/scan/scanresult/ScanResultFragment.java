package com.drabetro.acdesigntool.ui.scan.scanresult;

import com.bumptech.glide.Glide;
import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.model.Wood;
import com.drabetro.acdesigntool.ui.scan.ScanListFragment;

import java.util.Collections;
import java.util.List;

/**
 * The woods that a scan matched, in the order the server gave them.
 */
public class ScanResultFragment extends ScanListFragment<Wood> {

    /**
     * A null list (an error response) shows the same "nothing matched" line as an empty one.
     */
    public static ScanResultFragment newInstance(List<Wood> woods) {
        ScanResultFragment fragment = new ScanResultFragment();
        // arguments() copies the list, so a null must become an empty list before it gets there.
        fragment.setArguments(arguments(woods == null ? Collections.<Wood>emptyList() : woods));
        return fragment;
    }

    @Override
    protected int emptyText() {
        return R.string.no_match;
    }

    @Override
    protected void bind(ItemViewHolder holder, Wood wood) {
        Glide.with(holder.itemView).load(wood.imageURL()).into(holder.image);
        // The wood's id is the row's title.
        holder.title.setText(wood.id());
        // The five values fill R.string.wood_detail's placeholders in this order; swapping them
        // swaps what each placeholder shows.
        holder.detail.setText(getString(R.string.wood_detail,
                wood.category(), wood.material(), wood.type(), wood.size(), wood.origin()));
    }
}
