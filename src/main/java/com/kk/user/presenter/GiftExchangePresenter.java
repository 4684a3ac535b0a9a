/*
 * Submits a gift exchange with mailing details and keeps the locally stored points balance in step
 * with it. exchangeGift remembers the points cost, shows a loading view and sends code 1090
 * through a reused ExchangeGiftRequest. onDataReady closes the loading dialog. On success it
 * notifies the view and deducts the remembered cost from UserProfileStore, then shows a toast in
 * either case. destroy unsubscribes the task and drops the view, after which both callbacks do
 * nothing.
 */
package com.kk.user.presenter;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.store.model.RequestExchangeGiftEntity;
import com.kk.user.presentation.store.model.ResponseExchangeGiftEntity;
import com.kk.user.presentation.store.view.GiftExchangeView;
import com.kk.user.request.ExchangeGiftRequest;
import com.kk.user.utils.LoadingDialogUtils;

public class GiftExchangePresenter extends BasePresenter implements HttpDataListener {

    private GiftExchangeView view;
    private ExchangeGiftRequest exchangeTask;
    /**
     * Holds a single cost: the deduction on reply uses the value from the most recent exchangeGift
     * call.
     */
    private int pointsCost;


    public GiftExchangePresenter(GiftExchangeView view) {
        this.view = view;
    }
    @Override
    public void destroy() {
        super.destroy();
        if(exchangeTask != null){
            exchangeTask.unSubscribe(mTag);
            exchangeTask = null;
        }
        view = null;
    }

    public void exchangeGift(String userUuid,String name,String tele,String address,String wareUUID,String desc,int pointsCost) {
        // Stored before sending because the reply does not carry the cost, and onDataReady needs
        // it for the deduction.
        this.pointsCost = pointsCost;
        if (exchangeTask == null) {
            exchangeTask = new ExchangeGiftRequest();
        }
        if (view != null) {
            view.showLoadingView("正在兑换，请稍后...");
        }
        exchangeTask.execute(new RequestExchangeGiftEntity(userUuid,name,tele,address,wareUUID,desc, mTag, 1090,this));
    }


    @Override
    public void onDataReady(HttpResponse response) {
        // 请求结果处理
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();;
            if (response.requestCode == 1090) {
                ResponseExchangeGiftEntity entity = (ResponseExchangeGiftEntity) response;
                String msg = null;
                if(entity.submit){
                    view.exchangeGiftSuccess();
                    // Local points drop only when the points text is not "0" and the balance
                    // is at least the cost. A balance of 100 with cost 30 leaves 70, and a balance
                    // equal to the cost leaves 0.
                    if(!TextUtils.equals("0",UserProfileStore.getPointsText()) && UserProfileStore.getPointsValue() >= this.pointsCost){
                        UserProfileStore.setPoints(UserProfileStore.getPointsValue() - this.pointsCost);
                    }
                    msg = "兑换成功";
                }else {
                    msg = "兑换失败";
                }
                // A server hint, when present, replaces either fixed message, so the toast shows
                // the hint whether or not the exchange succeeded.
                if(entity.hint != null){
                    msg = entity.hint;
                }
                ToastUtil.showToast(msg);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String errMsg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();;
            ToastUtil.showToast(errMsg);
        }
    }
}
