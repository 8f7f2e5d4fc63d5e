package com.drabetro.acdesigntool.ui.scan.scanresult;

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
import com.drabetro.acdesigntool.model.Wood;

import java.util.ArrayList;
import java.util.List;

/**
 * The woods that a scan matched, in the order the server gave them.
 */
public class ScanResultFragment extends Fragment {

    /**
     * A null list (an error response) shows the same "nothing matched" line as an empty one.
     */
    public static ScanResultFragment newInstance(List<Wood> woods) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("woods", woods == null ? new ArrayList<Wood>() : new ArrayList<>(woods));
        ScanResultFragment fragment = new ScanResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        final List<Wood> woods = getArguments().getParcelableArrayList("woods");
        TextView empty = view.findViewById(R.id.empty);
        empty.setText(R.string.no_match);
        empty.setVisibility(woods.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<WoodViewHolder>() {
            @NonNull
            @Override
            public WoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new WoodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull WoodViewHolder holder, int position) {
                holder.bind(woods.get(position));
            }

            @Override
            public int getItemCount() {
                return woods.size();
            }
        });
        return view;
    }

    static class WoodViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView detail;

        WoodViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            detail = view.findViewById(R.id.detail);
        }

        void bind(Wood wood) {
            Glide.with(itemView).load(wood.imageURL()).into(image);
            title.setText(wood.id());
            detail.setText(itemView.getContext().getString(R.string.wood_detail,
                    wood.category(), wood.material(), wood.type(), wood.size(), wood.origin()));
        }
    }
}
