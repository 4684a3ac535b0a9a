/*
 * Loads the user's orders a page at a time through MyOrderFetcher and shows them in MyOrderView. A
 * cursor, lastOrderId, is sent with each request, reset to 0 on refresh, and moved to the last
 * order's order_id after each non-empty page. Both callbacks close the loading dialog and act only
 * while the view is attached.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.MyOrderRequestEntity;
import com.kk.user.presentation.me.model.MyOrderResponseEntity;
import com.kk.user.presentation.me.view.MyOrderView;
import com.kk.user.request.MyOrderFetcher;
import com.kk.user.utils.LoadingDialogUtils;

public class OrderPresenter extends BasePresenter implements HttpDataListener<MyOrderResponseEntity> {
    /**
     * Id of the last order received, or 0 to start from the beginning.
     */
    public long lastOrderId;
    private MyOrderFetcher orderTask = new MyOrderFetcher();
    private MyOrderView view;

    public OrderPresenter(MyOrderView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        this.orderTask.unSubscribe(mTag);
        // orderTask is nulled, so getOrderData must not be called after destroy.
        this.orderTask = null;
    }

    public void getOrderData(boolean isRefresh, int requstCode, int count) {
        if (isRefresh) {
            this.lastOrderId = 0L;
        }
        this.orderTask.execute(new MyOrderRequestEntity(mTag, requstCode, this, count, this.lastOrderId));
    }

    @Override
    public void onDataReady(MyOrderResponseEntity orderData) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // The view gets a first-page flag that is true only for code 460. For example, orders
            // ending with order_id 105 make the next request send 105, while a null or empty list
            // keeps the cursor.
            this.view.showDataList(orderData.requestCode == 460, orderData.orders);
            if (orderData.orders != null && orderData.orders.size() > 0 && orderData.orders.get(orderData.orders.size() - 1) != null) {
                this.lastOrderId = orderData.orders.get(orderData.orders.size() - 1).order_id;
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            this.view.onGetDataError(msg);
        }
    }
}
