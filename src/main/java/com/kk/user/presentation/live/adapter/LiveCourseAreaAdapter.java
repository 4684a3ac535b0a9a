/*
 * Shows operation-area cards in three layouts, chosen by each item's type as registered in the
 * constructor. Every card loads its pic_url into the ll_root image. Cash-withdrawal cards also
 * show an icon, title, withdrawable amount and button text; account cards show an icon, title and
 * coin balance. The balance comes from the item, or, after setUseCache(true), from the value
 * stored locally under Constants.userBalanceTag.
 */
package com.kk.user.presentation.live.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kk.tool.util.SpUtil;
import com.kk.user.R;
import com.kk.user.config.Constants;
import com.kk.user.entity.live.LiveCourseAreaResponseEntity;
import com.kk.user.utils.ImageLoaderUtils;

import java.util.List;

public class LiveCourseAreaAdapter extends BaseMultiItemQuickAdapter<LiveCourseAreaResponseEntity.OperateArrBean,BaseViewHolder>{

    private boolean useCache;

    public LiveCourseAreaAdapter(List<LiveCourseAreaResponseEntity.OperateArrBean> data) {
        super(data);
        // 此处注意item数与布局数对应
        addItemType(LiveCourseAreaResponseEntity.NORMAL_TYPE, R.layout.item_live_course_area_normal);
        addItemType(LiveCourseAreaResponseEntity.CASH_WITHDRAWAL_TYPE, R.layout.item_live_cash_withdrawal);
        addItemType(LiveCourseAreaResponseEntity.LIVE_ACCOUNT_TYPE, R.layout.item_live_live_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseAreaResponseEntity.OperateArrBean operateArrBean) {
        // The view type is the one registered with addItemType, so it tells which view ids exist
        // in this row. ll_root is looked up before branching, so each of the three layouts needs
        // an ImageView with that id.
        int type= helper.getItemViewType();
        Log.e(TAG, "convert: "+type);
        ImageView ivBg = helper.getView(R.id.ll_root);
        ImageLoaderUtils.loadNormal(mContext,operateArrBean.getPic_url(), 0,ivBg);
        // A NORMAL_TYPE card shows only the background image loaded above.
        if (type==LiveCourseAreaResponseEntity.NORMAL_TYPE){
        }else if (type==LiveCourseAreaResponseEntity.CASH_WITHDRAWAL_TYPE){
            ImageView ivTixian = helper.getView(R.id.iv_tixian);
            ImageLoaderUtils.loadNormal(mContext,operateArrBean.getIcon(), 0,ivTixian);
            helper.setText(R.id.tv_tixian_title,operateArrBean.getTitle())
                    .setText(R.id.tv_tixian_value,operateArrBean.getCould_cashout_price())
                    .setText(R.id.tv_go,operateArrBean.getCashout_btn_title());
        }else if (type==LiveCourseAreaResponseEntity.LIVE_ACCOUNT_TYPE){
            ImageView ivAccount = helper.getView(R.id.iv_account);
            ImageLoaderUtils.loadNormal(mContext,operateArrBean.getIcon(), 0,ivAccount);
            // With useCache on, the stored balance is turned into text, with 0 used when nothing
            // is stored; for example, a stored 120 shows "120". Otherwise the item's own coin
            // string is shown.
            String coin = useCache ? "" + SpUtil.get(Constants.userBalanceTag, 0) : operateArrBean.getCoin();
            helper.setText(R.id.tv_coin,coin)
                    .setText(R.id.tv_account,operateArrBean.getTitle());
        }
    }

    /**
     * Only switching the flag on forces a full rebind, so the cached balance appears at once.
     * Switching it off takes effect on the next bind.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
        if (this.useCache) {
            notifyDataSetChanged();
        }
    }
}
