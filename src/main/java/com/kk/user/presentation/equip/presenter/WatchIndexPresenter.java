/*
 * Issues two requests for the watch screen. getWatchIndex sends a plain request with code 1300
 * through a WatchIndexFetcher, and getBondIndex sends code 1883 through a BondIndexFetcher. Each
 * fetcher is created on first use. onDataReady and onDataError act only on code 1300, passing the
 * WatchIndexEntity or a failure to the WatchIndexListener. destroy unsubscribes mTag from both
 * fetchers and clears them and the listener.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.equip.callback.WatchIndexListener;
import com.kk.user.presentation.equip.model.WatchIndexEntity;
import com.kk.user.request.BondIndexFetcher;
import com.kk.user.request.WatchIndexFetcher;
import com.kk.http.base.BaseRequest;
import com.kk.user.presentation.equip.model.MyEquipEntityRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class WatchIndexPresenter extends BasePresenter implements HttpDataListener {

    /**
     * Each request kind has its own fetcher, and destroy cancels the subscription on each one that
     * exists.
     */
    private WatchIndexFetcher watchIndexExecutor;
    private BondIndexFetcher bondIndexExecutor;
    private WatchIndexListener listener;

    public WatchIndexPresenter(WatchIndexListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (watchIndexExecutor != null) {
            watchIndexExecutor.unSubscribe(mTag);
            watchIndexExecutor = null;
        }
        if (bondIndexExecutor != null) {
            bondIndexExecutor.unSubscribe(mTag);
            bondIndexExecutor = null;
        }
        listener = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // Only code 1300, the code getWatchIndex sends, reaches the listener, and the response is
        // cast to WatchIndexEntity.
        switch (response.requestCode) {
            case 1300:
                if (listener != null) {
                    listener.getIndexSuccess((WatchIndexEntity) response);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String error) {

        switch (requestCode) {

            case 1300:
                // As in the other presenters, the toast is shown only while a listener is
                // attached.
                if (listener != null) {
                    listener.getIndexFailed();
                    ToastUtil.showToast(error);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 武装手表  绑定接口
     */
    public void getBondIndex() {
        // Created lazily, separate from the watch index fetcher.
        if (null == bondIndexExecutor) {
            bondIndexExecutor = new BondIndexFetcher();
        }
        // Carries only the tag and the code: no device key.
        bondIndexExecutor.execute(new MyEquipEntityRequest(mTag, 1883, this, null));
    }

    /**
     * 手表接口
     */
    public void getWatchIndex() {
        // A plain BaseRequest with no extra parameters, and the fetcher is reused after the first
        // call.
        if (null == watchIndexExecutor) {
            watchIndexExecutor = new WatchIndexFetcher();
        }
        watchIndexExecutor.execute(new BaseRequest(mTag, 1300, this));
    }
}
