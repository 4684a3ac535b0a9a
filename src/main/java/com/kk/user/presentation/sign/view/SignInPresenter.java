/*
 * Fetches sign-in info for a SignInView. getSignInInof builds a SignInInfoRequest on first use,
 * reuses it afterwards, and sends each call with request code 1850 and this presenter as listener.
 * Replies come back through HttpDataListener: only responses tagged 1850 are cast to
 * ResponseSignIn and passed to signInBack, while any error reaches the view as failBack without
 * its code or text.
 */
package com.kk.user.presentation.sign.view;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.personal.model.ResponseSignIn;
import com.kk.user.request.SignInInfoRequest;

public class SignInPresenter extends BasePresenter implements HttpDataListener {
    private SignInView view;
    private SignInInfoRequest api;

    public SignInPresenter(SignInView view) {
        this.view = view;
    }

    public void getSignInInof() {
        if (null == api) {
            api = new SignInInfoRequest();
        }
        api.execute(new BaseRequest(mTag, 1850,
                this));
    }

    @Override
    public void onDataError(int errorCode, String errorDesc) {
        view.failBack();
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (httpResponse.requestCode == 1850) {
            ResponseSignIn response = (ResponseSignIn) httpResponse;
            if (response != null) {
                view.signInBack(response);
            }
        }
    }
}
