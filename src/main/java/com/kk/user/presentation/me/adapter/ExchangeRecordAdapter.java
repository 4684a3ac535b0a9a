/*
 * Lists exchange records in a pull-to-refresh view, showing an image, a name and two optional text
 * lines for each record. Callers add pages through addData or replace everything through setData,
 * and both redraw the whole list afterwards. onBindHolder reads each row's DataBean by adapter
 * position.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.presentation.me.model.ExchangeRecordResponseEntity;
import com.kk.user.utils.ImageLoaderUtils;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class ExchangeRecordAdapter extends PullToRefreshAdapter<ExchangeRecordAdapter.WithDrawViewHolder> {
    /**
     * This is the same List object that was passed to the constructor, and both data methods
     * change it in place.
     */
    public List<ExchangeRecordResponseEntity.DataBean> dataList;
    private Context context;


    public ExchangeRecordAdapter(Context context, List<ExchangeRecordResponseEntity.DataBean> dataList, KKPullToRefreshView pullToRefreshView) {
        super(context, dataList, pullToRefreshView);
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * A first page clears the old rows before appending, and later pages only append. For example,
     * 10 rows plus a non-first page of 10 gives 20 rows, while a first page of 10 gives 10. list
     * must not be null, since addAll throws on null.
     */
    public void addData(boolean isFirstPage, List<ExchangeRecordResponseEntity.DataBean> list) {
        if (isFirstPage) {
            dataList.clear();
        }
        dataList.addAll(list);
        notifyDataSetChanged();

    }

    public void setData(List<ExchangeRecordResponseEntity.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(WithDrawViewHolder holder, int position) {
        ExchangeRecordResponseEntity.DataBean dataBean = dataList.get(position);
        ImageLoaderUtils.loadNormal(context, dataBean.getSubjectTypeImgUrl(), -1, holder.ivPic);
        holder.tvName.setText(dataBean.getSubjectName());
        // The time and right texts hide when empty. The explicit VISIBLE branch shows them again
        // on rows recycled from an item that hid them.
        if (TextUtils.isEmpty(dataBean.getConsumeTimeStr())) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(dataBean.getConsumeTimeStr());
        }
        if (TextUtils.isEmpty(dataBean.getSubjectClassTimesStr())) {
            holder.tvRight.setVisibility(View.GONE);
        } else {
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvRight.setText(dataBean.getSubjectClassTimesStr());
        }
    }

    @Override
    public WithDrawViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params to the row
        // without adding it, and RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493250,
                parent, false);
        return new WithDrawViewHolder(itemView);
    }

    static class WithDrawViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131297899)
        TextView tvName;
        @BindView(2131297913)
        TextView tvTime;
        @BindView(2131297909)
        TextView tvRight;
        @BindView(2131296795)
        ImageView ivPic;

        WithDrawViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
