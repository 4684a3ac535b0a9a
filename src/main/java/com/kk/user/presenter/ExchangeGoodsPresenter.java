/*
 * Loads the goods that can be exchanged and submits an exchange, reporting both to an
 * ExchangeGoodsListView. Each public method creates its task once and reuses it. Each sends a
 * request whose code, 1912 for the list and 1914 for an exchange, lets the shared onDataReady and
 * onDataError route the result. The list request reads the user's UUID from UserProfileStore at
 * call time, while exchangeGoods takes the UUID from its caller.
 */
package com.kk.user.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.mall.RequestExchangeEntity;
import com.kk.user.entity.mall.RequestExchangeGoodsListEntity;
import com.kk.user.entity.mall.ResponseExchangeEntity;
import com.kk.user.entity.mall.ResponseExchangeGoodsListEntity;
import com.kk.user.presentation.store.view.ExchangeGoodsListView;
import com.kk.user.request.ExchangeGoodsListTask;
import com.kk.user.request.ExchangeGoodsTask;

public class ExchangeGoodsPresenter extends BasePresenter implements HttpDataListener {

    private ExchangeGoodsListView view;
    private ExchangeGoodsListTask goodsListTask;
    private ExchangeGoodsTask exchangeTask;

    public ExchangeGoodsPresenter(ExchangeGoodsListView view) {
        this.view = view;
    }

    public void getExchangeGoodsList() {
        if (goodsListTask == null) {
            goodsListTask = new ExchangeGoodsListTask();
        }
        goodsListTask.execute(new RequestExchangeGoodsListEntity(mTag, 1912, this, UserProfileStore.getUserUUID()));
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
            case 1912:
                ResponseExchangeGoodsListEntity entity = (ResponseExchangeGoodsListEntity) response;
                if(entity != null){
                    view.getListSucess(entity.getData());
                }else {
                    view.getListFail("获取数据为空");
                }
                break;
            case 1914:
                ResponseExchangeEntity exchangeEntity = (ResponseExchangeEntity) response;
                // Only a code of exactly 200 counts as success; any other code passes the server's
                // message to the view.
                if(exchangeEntity.getCode() == 200){
                    view.exchangeGoodSucess();
                }else {
                    view.exchagneGoodFail(exchangeEntity.getMessage());
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String errMsg) {
        // Failures are routed by the same codes as successes; a code other than 1912 or 1914 is
        // ignored.
        switch (requestCode){
            case 1912:
                view.getListFail(errMsg);
                break;
            case 1914:
                // An exchange failure shows a fixed message instead of errMsg, unlike the list
                // case, which passes errMsg through.
                view.exchagneGoodFail("兑换失败");
                break;
        }

    }
}
