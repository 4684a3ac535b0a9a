/*
 * Shows the orders of a sport course in a list, with each order's name on a background that shows
 * whether its status flag is set. Rows are reused through a holder stored in the tag, and the
 * background is chosen again on each bind.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.user.presentation.course.online.model.SportCourse;

import java.util.List;

/**
 * 运动课程作业列表适配器
 */
public class SportCourseOrdersAdapter extends BaseAdapter {
    private Context   context = null;
    /**
     * Used as given; getCount reads its size directly, so it must not be null.
     */
    private List<SportCourse.OrdersBean> orders;

    public SportCourseOrdersAdapter(Context context, List<SportCourse.OrdersBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the OrdersBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_gym_training_plan_list_item, null);
            holder = new OrderViewHolder();
            holder.nameText = convertView.findViewById(2131296712);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        holder.nameText.setText(orders.get(position).getName());

        // Both branches set a background, so a recycled row never keeps the previous order's
        // selected look; status true gives trianing_plan_selected_bg.
        if(orders.get(position).isStatus()){
            holder.nameText.setBackgroundResource(R.drawable.trianing_plan_selected_bg);
        } else {
            holder.nameText.setBackgroundResource(R.drawable.trianing_plan_normal_bg);
        }

        return convertView;
    }


    static class OrderViewHolder {
        private TextView nameText;
    }
}
