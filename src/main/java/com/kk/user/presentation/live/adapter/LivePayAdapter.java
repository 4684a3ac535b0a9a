/*
 * Lists recharge options with single choice. setDatas copies the given items into the adapter's
 * own list and resets the remembered choice to index 0. onBindViewHolder shows the name, the
 * original price struck through and the actual price, and marks the parent selected from each
 * item's own select flag. A tap on a different row moves the flag, rebinds every row, reports the
 * position to the listener, and then stores it as the new choice.
 */
package com.kk.user.presentation.live.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.live.listener.OnViewClickListener;
import com.kk.user.entity.live.RechargeListResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class LivePayAdapter extends RecyclerView.Adapter<LivePayAdapter.LiveMiddleListViewHolder> {

    private OnViewClickListener itemClickListener;
    /**
     * 控制单选的位置
     */
    private int selectedPosition = 0;
    private LayoutInflater inflater;

    private List<RechargeListResponseEntity.DataBean.ListBean> datas;

    public LivePayAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<RechargeListResponseEntity.DataBean.ListBean> datas) {
        // A new list starts with index 0 as the remembered choice, whatever was chosen in the
        // previous list.
        selectedPosition = 0;
        this.datas.clear();
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not change what is shown. The ListBean objects themselves are shared, so
        // setSelect changes them for the caller as well.
        this.datas.addAll(datas);

        notifyDataSetChanged();
    }

    public void setItemClickListener(OnViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull LiveMiddleListViewHolder holder, int position) {
        RechargeListResponseEntity.DataBean.ListBean listBean = datas.get(position);
        if (listBean != null) {
            holder.tvVirtualMoney.setText("" + listBean.getName());
            holder.tvPayReal.setText("¥" + listBean.getCostPriceYuan());
            // setFlags replaces all paint flags with strike-through plus anti-alias. It runs on
            // every bind because holders are reused.
            holder.tvPayReal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvPayActual.setText("" + listBean.getPriceYuan());

            // The parent's selected state follows the item's own flag, not selectedPosition.
            holder.layoutParent.setSelected(listBean.isSelect());
        }
        // The lambda captures the position at bind time; notifyDataSetChanged rebinds every row,
        // so the captured positions stay current. Example: the choice is 0 and row 2 is tapped.
        // Item 2 is flagged, item 0 is unflagged, all rows rebind, the listener gets 2, and
        // selectedPosition becomes 2. Tapping row 2 again then does nothing.
        holder.layoutParent.setOnClickListener(view -> {
            if (position != selectedPosition) {
                datas.get(position).setSelect(true);
                datas.get(selectedPosition).setSelect(false);
                notifyDataSetChanged();
                itemClickListener.onItemClick(view, position);
                selectedPosition = position;
            }
        });
    }

    @NonNull
    @Override
    public LiveMiddleListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = inflater.inflate(R.layout.item_live_pay, viewGroup, false);

        return new LiveMiddleListViewHolder(view);
    }

    static class LiveMiddleListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.tv_virtual_money) TextView tvVirtualMoney;
        @BindView(R.id.tv_pay_real) TextView tvPayReal;
        @BindView(R.id.tv_pay_actual) TextView tvPayActual;
        @BindView(R.id.layout_parent) ConstraintLayout layoutParent;

        public LiveMiddleListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
