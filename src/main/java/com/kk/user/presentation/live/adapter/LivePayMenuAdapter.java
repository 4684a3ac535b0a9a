/*
 * Lists recharge options with single choice, using the item_live_pay_menu row layout. setDatas
 * copies the items and resets the remembered choice to index 0. Each bind shows the name, the
 * struck-through original price and the actual price. The selected item's name and price take the
 * app colour, and the parent's selected state follows the item's flag. A tap on another row moves
 * the flag, rebinds all rows, calls the listener with the position, and then stores it.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.live.listener.OnViewClickListener;
import com.kk.user.entity.live.RechargeListResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class LivePayMenuAdapter extends RecyclerView.Adapter<LivePayMenuAdapter.LiveMiddleListViewHolder> {

    private OnViewClickListener itemClickListener;
    /**
     * Kept so text colours can be resolved from resources on every bind.
     */
    private Context context;
    /**
     * 控制单选的位置
     */
    private int selectedPosition = 0;
    private LayoutInflater inflater;

    private List<RechargeListResponseEntity.DataBean.ListBean> datas;

    public LivePayMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<RechargeListResponseEntity.DataBean.ListBean> datas) {
        // A new list starts with the first option as the remembered choice.
        selectedPosition = 0;
        this.datas.clear();
        // Copies the elements, not the list, so the caller's list can change without affecting the
        // rows. The items are shared objects, so setSelect changes them for the caller too.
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
            holder.tvPayActual.setText("" + listBean.getPriceYuan());
            // The name and the actual price both use color_App when selected and black_333333
            // otherwise. Both branches set a colour because a recycled holder would otherwise keep
            // the previous row's colour.
            holder.tvVirtualMoney.setTextColor(listBean.isSelect() ? ContextCompat.getColor(context, R.color.color_App) : ContextCompat.getColor(context, R.color.black_333333));
            holder.tvPayActual.setTextColor(listBean.isSelect() ? ContextCompat.getColor(context, R.color.color_App) : ContextCompat.getColor(context, R.color.black_333333));
            holder.tvPayReal.setText("¥" + listBean.getCostPriceYuan());
            // Replaces all paint flags with strike-through plus anti-alias. This runs on every
            // bind because holders are reused.
            holder.tvPayReal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            holder.layoutParent.setSelected(listBean.isSelect());
        }
        // The tap uses the position captured at bind time; the full rebind keeps every captured
        // position current. Example: the choice is 0 and row 3 is tapped. Item 3 becomes selected
        // and item 0 unselected, all rows rebind, the listener receives 3, and 3 becomes the
        // choice. A repeat tap on row 3 is ignored.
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
        View view = inflater.inflate(R.layout.item_live_pay_menu, viewGroup, false);

        return new LiveMiddleListViewHolder(view);
    }

    static class LiveMiddleListViewHolder extends RecyclerView.ViewHolder {
        /**
         * A raw numeric id is used here, so it must equal the id that the binding class looks up
         * for layoutParent.
         */
        @BindView(2131296459) ConstraintLayout layoutParent;
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.tv_virtual_money) TextView tvVirtualMoney;
        @BindView(R.id.tv_pay_real) TextView tvPayReal;
        @BindView(R.id.tv_pay_actual) TextView tvPayActual;

        public LiveMiddleListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
