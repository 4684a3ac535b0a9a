/*
 * Loads the sign-in gift record list for a SignRecordView. getRecordList builds a SignRecordTask
 * on first use, reuses it afterwards, and sends each call with request code 1860 and this
 * presenter as listener. onDataReady accepts only replies tagged 1860, casting them to
 * SignRecordResponse before passing them to sucessGetRecord; any error reaches the view as
 * failGetRecord without its code or message.
 */
package com.kk.user.presentation.sign.view;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.request.SignRecordTask;

public class SignRecordPresenter extends BasePresenter implements HttpDataListener {
    private SignRecordView view;
    private SignRecordTask api;


    /**
     * Implemented by SignRecordActivity to receive the result of getRecordList.
     */
    public interface SignRecordView {
        void failGetRecord();

        void sucessGetRecord(SignRecordResponse record);
    }

    public SignRecordPresenter(SignRecordView view) {
        this.view = view;
    }

    public void getRecordList() {
        if (null == api) {
            api = new SignRecordTask();
        }
        api.execute(new BaseRequest(mTag, 1860,
                this));
    }

    @Override
    public void onDataError(int errorCode, String errorDesc) {
        view.failGetRecord();
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (httpResponse.requestCode == 1860) {
            SignRecordResponse response = (SignRecordResponse) httpResponse;
            if (response != null) {
                view.sucessGetRecord(response);
            }
        }
    }
}
