/*
 * Loads pages of hardware records and passes each page, or the error message, to a
 * HardWareRecordListener. Unlike most presenters here, this one takes its listener through
 * setListener, not through a constructor. getHardWareRecordList sends the page number and the page
 * size with code 1884 through a task created on first use. Both callbacks act only on that code.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.user.equip.callback.HardWareRecordListener;
import com.kk.user.presentation.equip.model.HardWareEquipRecordResponse;
import com.kk.user.presentation.equip.model.HardWareEquipRecordRquest;
import com.kk.user.request.HardWareRecordTask;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class HardWareRecordPresenter extends BasePresenter implements HttpDataListener {

    private HardWareRecordTask executor;
    private HardWareRecordListener listener;

    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {

            case 1884:
                if (listener != null) {
                    listener.getRecordListSuccess((HardWareEquipRecordResponse) response);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String error) {

        switch (requestCode) {

            // The error text is passed through unchanged, and no toast is shown.
            case 1884:
                if (null != listener) {
                  listener.getRecordListFail(error);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Until this is called the listener is null, and 1884 results are silently dropped.
     */
    public void setListener(HardWareRecordListener listener) {
        this.listener = listener;
    }

    public void getHardWareRecordList(int page, int pageSize) {

        // One task serves every page request, and it is created only on the first request.
        if (null == executor) {
            executor = new HardWareRecordTask();
        }
        executor.execute(new HardWareEquipRecordRquest(mTag, 1884, this, page, pageSize));
    }

}
