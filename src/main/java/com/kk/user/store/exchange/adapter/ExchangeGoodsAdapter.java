/*
 * Binds each exchangeable good to the item_exchange_goods row of a BaseQuickAdapter list. convert
 * registers the exchange button as a child click target, loads the image with rounded corners and
 * fills in the name, rule and points.
 */
package com.kk.user.store.exchange.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kk.tool.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.entity.mall.ResponseExchangeGoodsListEntity;

import java.util.List;

public class ExchangeGoodsAdapter extends BaseQuickAdapter<ResponseExchangeGoodsListEntity.DataBean.MallListBean, BaseViewHolder> {

    private Context context;

    public ExchangeGoodsAdapter(@Nullable List<ResponseExchangeGoodsListEntity.DataBean.MallListBean> data, Context context) {
        super(R.layout.item_exchange_goods, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseExchangeGoodsListEntity.DataBean.MallListBean item) {
        // Registering the child view lets the host screen receive exchange button taps through the
        // adapter's item child click listener, separate from whole-row clicks.
        helper.addOnClickListener(R.id.exchange);
        ImageLoader.loadRoundCornerImage(context, item.getImage(), -1, 3,(ImageView) helper.getView(R.id.image));
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.rule,item.getRule());
        // Appending an empty string turns the points number into text.
        helper.setText(R.id.points,item.getPoints()+"");
    }
}
