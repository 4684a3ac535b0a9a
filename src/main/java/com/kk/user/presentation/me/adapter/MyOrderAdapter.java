/*
 * Lists a user's orders in a pull-to-refresh list built on PullToRefreshAdapter, which gets the
 * same list object in its constructor. addData fills that shared items list, and onCreateHolder
 * inflates an order row. onBindHolder copies the order's name, price, picture, buy time and
 * section count into the row. A row tap reports the order through the OrderItemClickListener set
 * by setOnItemClickListener.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.me.model.MyOrderItemEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class MyOrderAdapter extends PullToRefreshAdapter<MyOrderAdapter.MyOrderViewHolder> {

    public List<MyOrderItemEntity> items;
    private OrderItemClickListener listener;

    public MyOrderAdapter(Context context, List<MyOrderItemEntity> items, KKPullToRefreshView ptrView) {
        super(context, items, ptrView);
        this.items = items;
    }

    /**
     * toClear empties the list first, while a null or empty newItems adds nothing. So
     * addData(true, null) leaves an empty list, and a full refresh is signalled in every case.
     */
    public void addData(boolean toClear, List<MyOrderItemEntity> newItems) {

        if (toClear) {
            this.items.clear();
        }
        if (newItems != null && newItems.size() > 0) {
            this.items.addAll(newItems);
        }

        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OrderItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindHolder(final MyOrderViewHolder holder, int position) {
        // The holder's layout position indexes items and is captured for the click handler below.
        final int finalPosition = holder.getLayoutPosition();

        holder.tvCourseName.setText(items.get(finalPosition).name);
        holder.tvCoursePrice.setText(items.get(finalPosition).payfee1);
        ImageLoader.loadNormalImage(holder.ivCoursePic.getContext(), items.get(finalPosition).avatar, -1, holder.ivCoursePic);
        holder.tvBuyTime.setText(items.get(finalPosition).buy_time);
        holder.tvCourseSection.setText(items.get(finalPosition).all_times);
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    // The listener is checked at tap time, so taps made before
                    // setOnItemClickListener are ignored.
                    listener.onItemClick(items.get(finalPosition));
                }
            }
        });
    }


    @Override
    public MyOrderViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout params declared on its XML root are
        // not applied against the list.
        View view = View.inflate(parent.getContext(), 2131493287, null);
        return new MyOrderViewHolder(view);
    }


    static class MyOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_price)
        TextView tvCoursePrice;
        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.tv_buy_time)
        TextView tvBuyTime;
        @BindView(R.id.tv_course_section)
        TextView tvCourseSection;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        MyOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OrderItemClickListener {
        void onItemClick(MyOrderItemEntity entity);
    }

}
