/*
 * Lists consumption records in a pull-to-refresh view and opens order details for the clickable
 * ones. addData either replaces or appends records and then redraws. onBindHolder fills the name,
 * amount, time and image, colouring the amount by record type. The row click passes the record's
 * order detail to the listener from setOnItemClickListener, but only for type 1 records that have
 * one.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.presentation.me.model.MyConsumeResponseEntity;
import com.kk.user.presentation.me.model.MyOrderItemEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class MyConsumeAdapter extends PullToRefreshAdapter<MyConsumeAdapter.MyOrderViewHolder> {
    /**
     * The same list reference is also handed to the superclass. addData mutates it in place, so it
     * must not be null when addData runs.
     */
    public List<MyConsumeResponseEntity.ResBean> consumeRecords;
    private OrderItemClickListener clickListener;

    public MyConsumeAdapter(Context context, List<MyConsumeResponseEntity.ResBean> list, KKPullToRefreshView kkPullToRefreshView) {
        super(context, list, kkPullToRefreshView);
        consumeRecords = list;
    }

    /**
     * isReset true replaces the rows, as on a refresh; false appends the new page. A null or empty
     * newOrders only triggers a redraw.
     */
    public void addData(boolean isReset, List<MyConsumeResponseEntity.ResBean> newOrders) {
        if (isReset) {
            consumeRecords.clear();
        }
        if (newOrders != null && newOrders.size() > 0) {
            consumeRecords.addAll(newOrders);
        }
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OrderItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public interface OrderItemClickListener {
        void onItemClick(MyOrderItemEntity entity);
    }

    @Override
    public void onBindHolder(MyOrderViewHolder holder, int position) {
        // Returns early on an empty list and leaves the holder's views unchanged.
        if (consumeRecords.size() == 0) return;
        // The position argument is replaced by the holder's layout position, which is then used
        // directly as the record index.
        position = holder.getLayoutPosition();
        // Each field is written only when it is non-empty, so an empty value leaves whatever the
        // recycled holder last showed.
        if (!consumeRecords.get(position).getName().isEmpty()) {
            holder.mConsumeName.setText(consumeRecords.get(position).getName());
        }
        //TextColor
        if (!consumeRecords.get(position).getPayfee1().isEmpty()) {
            holder.mConsumePics.setText(consumeRecords.get(position).getPayfee1());
            int type = consumeRecords.get(position).getType();
            // Type 1 shows the amount in the primary colour with an arrow, and is the only type
            // the click acts on. Type 2 greys the amount and hides the arrow. Type 3 hides the
            // arrow but keeps the previous colour. Other types change neither.
            switch (type) {
                case 1:
                    holder.mConsumePics.setTextColor(holder.mConsumePics.getContext().getResources().getColor(R.color.public_primary_color));
                    holder.mIvRightBlack.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.mConsumePics.setTextColor(holder.mConsumePics.getContext().getResources().getColor(R.color.gray));
                    holder.mIvRightBlack.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.mIvRightBlack.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        //Time
        if (!consumeRecords.get(position).getBuy_time().isEmpty()) {
            holder.mConsumeData.setText(consumeRecords.get(position).getBuy_time());
        }
        //Image
        if (!consumeRecords.get(position).getAvatar().isEmpty()) {
            ImageLoader.loadNormalImage(holder.mConsumePic.getContext(), consumeRecords.get(position).getAvatar(), -1, holder.mConsumePic);
        }
        // The index is captured as final so the click handler looks up the record at click time.
        final int clickPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the callback, the order detail object is filled in place: avatar and name
                // come from the record, order_no from order_uuid and buy_time from pay_time. The
                // listener thus receives one object carrying all of them, and repeat clicks write
                // the same values again.
                if (clickListener != null && consumeRecords.get(clickPosition).getType() == 1 && consumeRecords.get(clickPosition).getOrderDetailInfo() != null) {
                    // Copy the record's fields into its order detail before passing it on
                    consumeRecords.get(clickPosition).getOrderDetailInfo().avatar = consumeRecords.get(clickPosition).getAvatar();
                    consumeRecords.get(clickPosition).getOrderDetailInfo().order_no = consumeRecords.get(clickPosition).getOrderDetailInfo().order_uuid;
                    consumeRecords.get(clickPosition).getOrderDetailInfo().buy_time = consumeRecords.get(clickPosition).getOrderDetailInfo().pay_time;
                    consumeRecords.get(clickPosition).getOrderDetailInfo().name = consumeRecords.get(clickPosition).getName();
                    clickListener.onItemClick(consumeRecords.get(clickPosition).getOrderDetailInfo());
                }
            }
        });
    }

    @Override
    public MyOrderViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout root's params are not applied.
        View v = View.inflate(parent.getContext(), 2131493282, null);
        return new MyOrderViewHolder(v);
    }

    static class MyOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.consume_name)
        TextView mConsumeName;
        @BindView(R.id.consume_pics)
        TextView mConsumePics;
        @BindView(R.id.consume_pic)
        ImageView mConsumePic;
        @BindView(R.id.consume_data)
        TextView mConsumeData;
        @BindView(R.id.iv_right_black)
        ImageView mIvRightBlack;

        MyOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
