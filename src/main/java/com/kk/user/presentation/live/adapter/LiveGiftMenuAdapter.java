/*
 * Shows a list of gifts with one selected entry highlighted. setDatas replaces the contents of the
 * adapter's own list, and selectedPos marks the highlighted position. Each bound row gets a click
 * handler that moves the highlight by rebinding the old and new rows, then reports the click to
 * the registered OnViewClickListener.
 */
package com.kk.user.presentation.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.live.listener.OnViewClickListener;
import com.kk.user.entity.live.GiftListResponseEntity;
import com.kk.user.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftMenuAdapter extends RecyclerView.Adapter<LiveGiftMenuAdapter.LiveMiddleListViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<GiftListResponseEntity.DataBean.GiftListBean> gifts;
    private OnViewClickListener itemClickListener;
    private int selectedPos = 0;//初始化置为Item0

    public LiveGiftMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        gifts = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    /**
     * Copies the given gifts into the adapter's own list, so later changes to the caller's list
     * are not seen. selectedPos is left unchanged.
     */
    public void setDatas(List<GiftListResponseEntity.DataBean.GiftListBean> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the position and requests no rebind. Rows already on screen show the new
     * highlight only after their next bind, for example after setDatas.
     */
    public void setSelectPos(int pos){
        selectedPos = pos;
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveMiddleListViewHolder holder, final int position) {
        GiftListResponseEntity.DataBean.GiftListBean giftListBean = gifts.get(position);
        if (giftListBean != null) {
            ImageLoaderUtils.loadNormal(context, giftListBean.getImage(), 0, holder.ivGiftIcon);
            holder.tvGiftName.setText(giftListBean.getName());
            // Appending "" turns the coin value into text, so setText receives a CharSequence
            // rather than treating an int as a resource id.
            holder.tvValue.setText(giftListBean.getCoin() + "");
            if (selectedPos == position) {
                holder.layout_item.setBackgroundResource(2131230977);
            } else {
                holder.layout_item.setBackground(null);
            }
        }

        // Example: with row 0 selected, tapping row 3 rebinds row 0 without the highlight, sets
        // selectedPos to 3, rebinds row 3 with it and reports position 3. Tapping row 3 again does
        // nothing and does not call the listener.
        holder.layout_item.setOnClickListener(v -> {
            if (position != selectedPos) {
                notifyItemChanged(selectedPos);
                selectedPos = position;
                notifyItemChanged(selectedPos);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.layout_item, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public LiveMiddleListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493259, parent, false);
        return new LiveMiddleListViewHolder(view);
    }

    static class LiveMiddleListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_gift_icon)
        ImageView ivGiftIcon;
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.layout_item)
        View layout_item;

        public LiveMiddleListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
