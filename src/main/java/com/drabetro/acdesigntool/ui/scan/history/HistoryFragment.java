package com.drabetro.acdesigntool.ui.scan.history;

import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.model.History;
import com.drabetro.acdesigntool.ui.scan.ScanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's past scans; a tap shows that scan's matches above this list.
 */
public class HistoryFragment extends Fragment {

    public static HistoryFragment newInstance(List<History> histories) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("histories", new ArrayList<>(histories));
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        final List<History> histories = getArguments().getParcelableArrayList("histories");
        TextView empty = view.findViewById(R.id.empty);
        empty.setText(R.string.no_history);
        empty.setVisibility(histories.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<HistoryViewHolder>() {
            @NonNull
            @Override
            public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
                holder.bind(histories.get(position));
            }

            @Override
            public int getItemCount() {
                return histories.size();
            }
        });
        return view;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView date;

        HistoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.detail);
        }

        void bind(final History history) {
            Glide.with(itemView).load(history.imageURL()).into(image);
            title.setText(history.historyTitle());
            date.setText(history.dateString());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ScanActivity) getActivity()).openSearchResultFragment(history.woodSamples());
                }
            });
        }
    }
}
