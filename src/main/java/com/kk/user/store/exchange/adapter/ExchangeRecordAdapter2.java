/*
 * Binds each exchange record to the item_exchange_record row of a BaseQuickAdapter list. Each row
 * shows the image, name, rule, points spent, exchange time and remaining points.
 */
package com.kk.user.store.exchange.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kk.tool.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.entity.mall.ResponseExchangeRecordListEntity;
import com.kk.user.utils.CommonUtils;

import java.util.List;

public class ExchangeRecordAdapter2 extends BaseQuickAdapter<ResponseExchangeRecordListEntity.DataBean.DataContentBean.MallRecordListBean, BaseViewHolder> {

    private Context context;

    public ExchangeRecordAdapter2(@Nullable List<ResponseExchangeRecordListEntity.DataBean.DataContentBean.MallRecordListBean> data, Context context) {
        super(R.layout.item_exchange_record, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseExchangeRecordListEntity.DataBean.DataContentBean.MallRecordListBean item) {
        ImageLoader.loadNormalImage(context, item.getImage(), -1, (ImageView) helper.getView(R.id.record_image));
        helper.setText(R.id.record_name, item.getName());
        helper.setText(R.id.record_rule, item.getRule());
        helper.setText(R.id.record_points, item.getPoints() + "");
        // createTime is passed to CommonUtils.millis2String, and the result follows a fixed label.
        helper.setText(R.id.time, "兑换时间 " + CommonUtils.millis2String(item.getCreateTime()));
        // Shows the record's remainPoints in the points view, apart from the points cost shown in
        // record_points.
        helper.setText(R.id.points, "" + item.getRemainPoints());
    }
}
