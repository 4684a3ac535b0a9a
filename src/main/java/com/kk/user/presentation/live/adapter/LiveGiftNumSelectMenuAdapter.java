/*
 * Lists the quantity choices for a gift, each row showing a number and its name, and reports taps
 * to a registered OnViewClickListener. setDatas copies the given entries into the adapter's own
 * list and redraws every row. This adapter keeps no selection state, so every tap is reported,
 * including repeated taps on the same row.
 */
package com.kk.user.presentation.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.live.listener.OnViewClickListener;
import com.kk.user.entity.live.GiftListResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftNumSelectMenuAdapter extends RecyclerView.Adapter<LiveGiftNumSelectMenuAdapter.LiveMiddleListViewHolder> {
    private LayoutInflater inflater;
    private List<GiftListResponseEntity.DataBean.GiftListBean.GiftNumListBean> numList;
    private OnViewClickListener itemClickListener;

    public LiveGiftNumSelectMenuAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        numList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return numList == null ? 0 : numList.size();
    }

    public void setDatas(List<GiftListResponseEntity.DataBean.GiftListBean.GiftNumListBean> numList) {
        this.numList.clear();
        this.numList.addAll(numList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveMiddleListViewHolder holder, final int position) {
        GiftListResponseEntity.DataBean.GiftListBean.GiftNumListBean listBean = numList.get(position);
        // A null entry leaves the row's previous texts in place but still gets a click handler.
        if (listBean != null) {
            // Appending "" turns the number into text, so setText cannot mistake an int for a
            // resource id.
            holder.tv_gift_num.setText(listBean.getNumber() + "");
            holder.tv_gift_num_alias.setText(listBean.getName());
        }

        // The position captured here is the one at bind time. The listener receives it together
        // with the clicked container view.
        holder.layout_parent.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.layout_parent, position);
            }
        });
    }

    @NonNull
    @Override
    public LiveMiddleListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493260, parent, false);
        return new LiveMiddleListViewHolder(view);
    }

    static class LiveMiddleListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_gift_num)
        TextView tv_gift_num;
        @BindView(R.id.tv_gift_num_alias)
        TextView tv_gift_num_alias;
        @BindView(R.id.layout_parent)
        View layout_parent;

        public LiveMiddleListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
