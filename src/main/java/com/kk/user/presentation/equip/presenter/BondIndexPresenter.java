/*
 * Fetches the bond index for one memory id and reports it to a BondIndexListener. getBondIndex
 * builds a request with mTag, code 1883 and this presenter as the callback. The fetcher then calls
 * onDataReady or onDataError, and both filter on that code before they notify the listener.
 * destroy unsubscribes the tag from the fetcher and drops the fetcher and the listener.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.equip.callback.BondIndexListener;
import com.kk.user.presentation.equip.model.BondIndexEntity;
import com.kk.user.presentation.equip.model.MyEquipEntityRequest;
import com.kk.user.request.BondIndexFetcher;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class BondIndexPresenter extends BasePresenter implements HttpDataListener {

    private BondIndexFetcher executor;
    private BondIndexListener listener;

    public BondIndexPresenter(BondIndexListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (executor != null) {
            executor.unSubscribe(mTag);
            executor = null;
        }
        listener = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // Only code 1883, the code getBondIndex puts on its request, is acted on, and the response
        // is cast to BondIndexEntity.
        switch (response.requestCode) {
            case 1883:
                if (listener != null) {
                    listener.getIndexSuccess((BondIndexEntity) response);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String error) {

        switch (requestCode) {

            case 1883:
                // The toast sits inside the listener check, so errors arriving after destroy show
                // nothing.
                if (listener != null) {
                    listener.getIndexFailed();
                    ToastUtil.showToast(error);
                }
                break;
            default:
                break;
        }
    }

    public void getBondIndex(String memory_id) {
        // The fetcher is created on the first call and reused after that; destroy clears it, so a
        // later call builds a new one.
        if (null == executor) {
            executor = new BondIndexFetcher();
        }
        executor.execute(new MyEquipEntityRequest(mTag, 1883, this, memory_id));
    }

}
