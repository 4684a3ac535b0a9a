/*
 * Renders each coin account record as a list row: convert fills the name and the formatted
 * creation time, then passes the amount to setCoinChange and the whole record to setRecordLabel.
 * The record's type decides both the sign and colour of the amount and which set of labels can
 * apply. setLabelStyle is the one place that makes the label visible and tints its text and border
 * to the same colour.
 */
package com.kk.user.presentation.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kk.user.R;
import com.kk.user.entity.live.LiveAccountResponseEntity;
import com.kk.user.utils.TimeFormatUtils;

import java.util.List;

public class LiveAccountAdapter extends BaseQuickAdapter<LiveAccountResponseEntity.DataBean.DataContentBean.RecordListBean,BaseViewHolder> {

    public LiveAccountAdapter(@Nullable List<LiveAccountResponseEntity.DataBean.DataContentBean.RecordListBean> data) {
        super(R.layout.item_live_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAccountResponseEntity.DataBean.DataContentBean.RecordListBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_name_reward,item.getName())
                .setText(R.id.tv_time,TimeFormatUtils.getTime(item.getCreateTime()));

        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvCoinChange = helper.getView(R.id.tv_coin_change);

        setCoinChange(tvCoinChange,item.getType(),item.getCoin());
        setRecordLabel(tvStatus,item);
    }

    /**
     * Only type 2 gets a "-" prefix and the first colour; every other type, including values not
     * listed anywhere, gets "+" and the second colour. For example, type 2 with coin 50 shows
     * "-50", and type 1 with coin 50 shows "+50".
     */
    private void setCoinChange(TextView textView,int type,int coin){
        //2为支出，其余为收入
        if (type == 2) {
            textView.setText("-"+coin);
            textView.setTextColor(Color.parseColor("#444444"));
        } else {
            textView.setText("+" + coin);
            textView.setTextColor(Color.parseColor("#EA5504"));
        }
    }

    private void setRecordLabel(TextView textView,LiveAccountResponseEntity.DataBean.DataContentBean.RecordListBean item){
        // Rows are recycled, so the label is hidden first. Without this, a row whose earlier
        // record had a label would keep it when the current record matches no case below.
        // INVISIBLE keeps the label's space, so the row layout does not shift.
        textView.setVisibility(View.INVISIBLE);
        // For type 2, only outType 1 gives a label. For any other type, inType 1, 3 and 2 each
        // give their own label. Every other combination leaves the label hidden.
        if (item.getType() == 2){
            //礼物
            if (item.getOutType() == 1){
                setLabelStyle(textView,"礼物", "#EA5504");
            }
        }else {
            //充值
            if (item.getInType() == 1){
                setLabelStyle(textView,"充值", "#3ab297");
            }else if (item.getInType() == 3){
                //获赠
                setLabelStyle(textView,"获赠", "#cd0000");
            }else if(item.getInType() == 2){
                //兑换
                setLabelStyle(textView,"兑换", "#2e72ee");
            }
        }
    }

    private void setLabelStyle(TextView textView,String s,String colorRes){
        textView.setVisibility(View.VISIBLE);
        textView.setText(s);
        textView.setTextColor(Color.parseColor(colorRes));
        ((GradientDrawable)textView.getBackground().mutate()).setStroke(1,Color.parseColor(colorRes));
    }
}
