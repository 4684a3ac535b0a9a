/*
 * Runs the recharge flow for a LiveRechargeListener view: loading the recharge list, placing a pay
 * order, checking an order and fetching the pay agreement. Each request method creates its task on
 * first use, builds an entity with mTag, its own request code and this presenter, and executes it.
 * onDataReady looks at the request code and then at the body's getCode(): 200 goes to the success
 * callback, and anything else goes to the fail callback with getMessage(). onDataError sends
 * transport failures to the same fail callbacks, and destroy nulls the view and unsubscribes every
 * task.
 */
package com.kk.user.live.presenter;

import android.util.Log;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.live.listener.LiveRechargeListener;
import com.kk.user.request.AddLiveOrderTask;
import com.kk.user.request.LiveOrderCheckRequest;
import com.kk.user.request.LiveRechargeListTask;
import com.kk.user.request.LivePayAgreementFetcher;
import com.kk.user.entity.live.LiveOrderCheckRequestEntity;
import com.kk.user.entity.live.LiveOrderCheckResponseEntity;
import com.kk.user.entity.live.LivePayOrderRequestEntity;
import com.kk.user.entity.live.PayAgreementRequestEntity;
import com.kk.user.entity.live.PayAgreementResponseEntity;
import com.kk.user.entity.live.PayOrderResponseEntity;
import com.kk.user.entity.live.RechargeListResponseEntity;
import com.kk.user.entity.live.RechargeLiveRequestEntity;

public class RechargePresenter extends BasePresenter implements HttpDataListener {
    private LiveRechargeListener view;

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (rechargeListTask!=null){
            rechargeListTask.unSubscribe(mTag);
            rechargeListTask = null;
        }
        if (payOrderTask!=null){
            payOrderTask.unSubscribe(mTag);
            payOrderTask = null;
        }
        if (orderCheckTask!=null){
            orderCheckTask.unSubscribe(mTag);
            orderCheckTask = null;
        }
        if (payAgreementTask!=null){
            payAgreementTask.unSubscribe(mTag);
            payAgreementTask=null;
        }
    }
    /**
     * Written by addLiveOrder and passed back in paySucess and payError, so it holds the payType
     * of the latest addLiveOrder call.
     */
    private int payType;
    public RechargePresenter(LiveRechargeListener view){
        this.view = view;
    }

    //获取充值列表
    private LiveRechargeListTask rechargeListTask;
    public void getRechargeList(){
        if (rechargeListTask ==null)
            rechargeListTask = new LiveRechargeListTask();
        // The literal 2 is passed into the entity unchanged; code 1901 routes the reply to the
        // recharge list callbacks.
        RechargeLiveRequestEntity requestEntity = new RechargeLiveRequestEntity(mTag,1901,this,2);
        rechargeListTask.execute(requestEntity);
    }
    //支付订单
    private AddLiveOrderTask payOrderTask;
    public void addLiveOrder(Long cid, int payType, String payChannel){
        if (payOrderTask==null)
            payOrderTask = new AddLiveOrderTask();
        this.payType = payType;
        // payType is saved before execute, so the value is in place whenever a 1902 reply or error
        // comes back.
        LivePayOrderRequestEntity requestEntity = new LivePayOrderRequestEntity(mTag,1902,this,cid,payType,payChannel);
        payOrderTask.execute(requestEntity);
    }

    //查询订单
    private LiveOrderCheckRequest orderCheckTask;
    public void checkOrder(String orderId){
        Log.e("wl","checkOrder: "+orderId);
        if (orderCheckTask==null){
            orderCheckTask = new LiveOrderCheckRequest();
        }
        LiveOrderCheckRequestEntity requestEntity = new LiveOrderCheckRequestEntity(mTag,1903,this,orderId);
        orderCheckTask.execute(requestEntity);
    }



    //获取支付协议
    private LivePayAgreementFetcher payAgreementTask;
    public void getPayAgreement(){
        if (payAgreementTask == null)
            payAgreementTask = new LivePayAgreementFetcher();
        // The literal "pay" goes into the agreement request; code 1907 routes the reply.
        PayAgreementRequestEntity requestEntity = new PayAgreementRequestEntity(mTag,1907,this,"pay");
        payAgreementTask.execute(requestEntity);
    }
    @Override
    public void onDataReady(HttpResponse response) {
        if (view==null)
            return;
        // Each code has its own if; a reply with a code not listed here reaches no view method.
        if (response.requestCode == 1901){
            RechargeListResponseEntity listResponseEntity = (RechargeListResponseEntity) response;
            if (listResponseEntity.getCode()==200){
                view.onLoadRechargeListSucess(listResponseEntity.getData());
            }else{
                view.onLoadRechargeListFail(listResponseEntity.getMessage());
            }
        }
        if (response.requestCode==1902){
            PayOrderResponseEntity responseEntity = (PayOrderResponseEntity) response;
            Log.e("wl","支付回调: ");
            if (responseEntity.getCode() == 200){
                view.paySucess(payType,responseEntity.getData());
            }else {
                view.payError(payType,responseEntity.getMessage());
            }
        }

        if (response.requestCode==1903){
            LiveOrderCheckResponseEntity responseEntity = (LiveOrderCheckResponseEntity) response;
            if (responseEntity.getCode() == 200){
                // getData() is only read after a 200 code, and only its coin value reaches the
                // view.
                view.onCheckSucess(responseEntity.getData().getCoin());
            }else {
                view.onCheckFail(responseEntity.getMessage());
            }
        }

        if (response.requestCode==1907){
            PayAgreementResponseEntity responseEntity = (PayAgreementResponseEntity) response;
            if (responseEntity.getCode() == 200){
                // On 200 only the URL from getData() is passed on.
                view.onPayAgreementSucess(responseEntity.getData().getUrl());
            }else {
                view.onPayAgreementFail(responseEntity.getMessage());
            }
        }

    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (view==null)
            return;
        if (requestCode == 1901){
            view.onLoadRechargeListFail(msg);
        }
        if (requestCode == 1902){
            // Transport errors for an order also report the stored payType, matching the
            // body-error path.
            view.payError(payType,msg);
        }
        if (requestCode==1903){
            view.onCheckFail(msg);
        }
        if (requestCode==1907){
            view.onPayAgreementFail(msg);
        }
    }
}
