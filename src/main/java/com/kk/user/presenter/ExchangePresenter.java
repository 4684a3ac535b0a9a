/*
 * Loads one exchangeable good's detail and submits its exchange for a GoodDetailView.
 * exchangeGoodsDetail sends code 1913 with the mall id, and exchangeGoods sends code 1914 with the
 * mall id and user UUID. Each goes through a task created on first use and then reused. The shared
 * callbacks switch on these codes. A detail reply hands its data to the view. An exchange reply
 * either reports the remaining points or forwards the server's code and message.
 */
package com.kk.user.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.mall.RequestExchangeDetailEnity;
import com.kk.user.entity.mall.RequestExchangeEntity;
import com.kk.user.entity.mall.ResponseExchangeDetailEntity;
import com.kk.user.entity.mall.ResponseExchangeEntity;
import com.kk.user.presentation.store.view.GoodDetailView;
import com.kk.user.request.ExchangeGoodsDetailTask;
import com.kk.user.request.ExchangeGoodsTask;

public class ExchangePresenter extends BasePresenter implements HttpDataListener {

    private GoodDetailView view;
    private ExchangeGoodsDetailTask exchangeDetailTask;
    private ExchangeGoodsTask exchangeTask;

    public ExchangePresenter(GoodDetailView view) {
        this.view = view;
    }

    public void exchangeGoodsDetail(int mall_id) {
        if (exchangeDetailTask == null) {
            exchangeDetailTask = new ExchangeGoodsDetailTask();
        }
        exchangeDetailTask.execute(new RequestExchangeDetailEnity(mTag, 1913, this, mall_id));
    }

    public void exchangeGoods(int mall_id, String userUUID) {
        if (exchangeTask == null) {
            exchangeTask = new ExchangeGoodsTask();
        }
        exchangeTask.execute(new RequestExchangeEntity(mTag, 1914, this, mall_id, userUUID));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {
            case 1913:
                ResponseExchangeDetailEntity entity = (ResponseExchangeDetailEntity) response;
                if(entity != null){
                    view.getGoodDetail(entity.getData());
                }else {
                    view.getGoodFail("获取数据为空");
                }
                break;
            case 1914:
                ResponseExchangeEntity exchangeEntity = (ResponseExchangeEntity) response;
                if(exchangeEntity.getCode() == 200){
                    // On success the view gets the balance returned in the reply data, not a value
                    // computed locally from the good's price.
                    view.exchangeGoodSucess(exchangeEntity.getData().getRemainPoints());
                }else {
                    // Unlike ExchangeGoodsPresenter, the failing server code is passed to the view
                    // along with the message.
                    view.exchagneGoodFail(exchangeEntity.getCode(),exchangeEntity.getMessage());
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String errMsg) {
        switch (requestCode){
            case 1913:
                view.getGoodFail(errMsg);
                break;
            case 1914:
                // With no server reply to read, an exchange failure is reported with code 1 and a
                // fixed message.
                view.exchagneGoodFail(1,"兑换失败");
                break;
        }

    }
}
