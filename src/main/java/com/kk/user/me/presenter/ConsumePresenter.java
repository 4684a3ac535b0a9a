/*
 * Loads consume records a page at a time through ConsumeCardCall and hands each page to the
 * ConsumeCallback. Paging uses a cursor: getOrderData sends lastOrderId, and onDataReady moves it
 * to the order id of the last record in each non-empty page. A refresh resets the cursor to 0
 * before the request goes out. Results and errors are delivered only while the callback is set,
 * and destroy unsubscribes the task by mTag and clears the callback, so later responses are
 * dropped.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.MyConsumeResponseEntity;
import com.kk.user.presentation.me.model.MyOrderRequestEntity;
import com.kk.user.request.ConsumeCardCall;
import com.kk.user.utils.LoadingDialogUtils;

import java.util.List;

public class ConsumePresenter extends BasePresenter implements HttpDataListener<MyConsumeResponseEntity> {
    private ConsumeCallback callback;
    private ConsumeCardCall consumeTask = new ConsumeCardCall();
    /**
     * Id of the last record received. 0 means the next request starts from the beginning.
     */
    public long lastOrderId;

    public interface ConsumeCallback {
        void onConsume(boolean isRefresh, List<MyConsumeResponseEntity.ResBean> list);

        void onDataError();
    }

    public ConsumePresenter(ConsumeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.consumeTask.unSubscribe(mTag);
        this.callback = null;
    }

    /**
     * requstCode is carried in the request. onDataReady reports a first page only when the
     * response comes back with 460, so the isRefresh flag here only resets the cursor.
     */
    public void getOrderData(boolean isRefresh, int requstCode, int count) {
        if (isRefresh) {
            this.lastOrderId = 0L;
        }
        this.consumeTask.execute(new MyOrderRequestEntity(mTag, requstCode, this, count, this.lastOrderId));
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.callback != null) {
            LoadingDialogUtils.closeLoadingDialog();
            this.callback.onDataError();
        }
    }

    @Override
    public void onDataReady(MyConsumeResponseEntity orderData) {
        if (this.callback != null) {
            LoadingDialogUtils.closeLoadingDialog();
            this.callback.onConsume(orderData.requestCode == 460, orderData.getRes());
            // A null or empty page, or a null last element, leaves the cursor unchanged. For
            // example, a page with order ids 31, 27 and 20 sets lastOrderId to 20.
            if (orderData.getRes() != null && orderData.getRes().size() > 0 && orderData.getRes().get(orderData.getRes().size() - 1) != null) {
                this.lastOrderId = orderData.getRes().get(orderData.getRes().size() - 1).getOrder_id();
            }
        }
    }
}
