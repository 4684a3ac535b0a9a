/*
 * Loads the weight-loss order list for an OrderListView. getOrderList creates the fetcher on first
 * use and sends a BaseRequest with code 1790, and the reply returns through onDataReady or
 * onDataError on this listener. destroy unsubscribes the fetcher by mTag but leaves the view set.
 */
package com.kk.user.lossweight.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.loseweight.response.OrderListResponse;
import com.kk.user.presentation.activity.lossweight.view.OrderListView;
import com.kk.user.request.OrderListFetcher;

public class WeightOrderPresenter  extends BasePresenter implements HttpDataListener {


    private OrderListView view;
    private OrderListFetcher orderListTask;

    public WeightOrderPresenter(OrderListView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (orderListTask != null) {
            orderListTask.unSubscribe(mTag);
            orderListTask = null;
        }
    }

    public void getOrderList() {
        if (orderListTask == null) {
            orderListTask = new OrderListFetcher();
        }
        orderListTask.execute(new BaseRequest(mTag, 1790, this));
    }


    @Override
    public void onDataError(int requestCode, String errorMessage) {
        // Every error goes to getDataFail whatever its request code, which matches because 1790 is
        // the only request this presenter sends.
        if (view != null) {
            view.getDataFail(errorMessage);
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {
        switch (data.requestCode) {
            case 1790:
                OrderListResponse orderListResponse = (OrderListResponse) data;
                if (view != null) {
                    view.getOrderList(orderListResponse);
                }
                break;
        }
    }
}
