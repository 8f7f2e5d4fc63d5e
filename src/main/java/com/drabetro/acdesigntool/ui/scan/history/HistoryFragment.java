/*
 * Lists past scans, each with its image, title and date; a tap passes that scan's wood samples to
 * the hosting ScanActivity, which opens the search results for them.
 */
package com.drabetro.acdesigntool.ui.scan.history;

import android.view.View;

import com.bumptech.glide.Glide;
import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.model.History;
import com.drabetro.acdesigntool.ui.scan.ScanActivity;
import com.drabetro.acdesigntool.ui.scan.ScanListFragment;

import java.util.List;

/**
 * The device's past scans; a tap shows that scan's matches above this list.
 */
public class HistoryFragment extends ScanListFragment<History> {

    public static HistoryFragment newInstance(List<History> histories) {
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(arguments(histories));
        return fragment;
    }

    @Override
    protected int emptyText() {
        return R.string.no_history;
    }

    @Override
    protected void bind(ItemViewHolder holder, final History history) {
        Glide.with(holder.itemView).load(history.imageURL()).into(holder.image);
        holder.title.setText(history.historyTitle());
        holder.detail.setText(history.dateString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The cast requires the fragment's host to be a ScanActivity.
            @Override
            public void onClick(View v) {
                ((ScanActivity) getActivity()).openSearchResultFragment(history.woodSamples());
            }
        });
    }
}
