/*
 * Fetches a list of jump operations from the server and hands the parsed WebUrlResponse to a
 * WebUrlCallback, which hears only about success. The request object is built once and reused, and
 * code 1880 ties the request to its reply branch.
 */
package com.kk.user.webjump;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class WebUrlPresenter extends BasePresenter implements HttpDataListener{

    private WebUrlRequest webUrlRequest;
    private WebUrlCallback callback;

    public WebUrlPresenter(WebUrlCallback callback){
        this.callback = callback;
    }

    public void getWebUrl(){
        if (webUrlRequest == null) {
            webUrlRequest = new WebUrlRequest();
        }
        webUrlRequest.execute(new BaseRequest(mTag, 1880, this));
    }

    @Override
    public void onDataReady(HttpResponse data) {
        switch(data.requestCode){
            case 1880:
                WebUrlResponse webUrlResponse = (WebUrlResponse) data;
                // callback is used without a null check, so it must be supplied through the
                // constructor.
                callback.getSuccessUrl(webUrlResponse);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
    }

    public interface WebUrlCallback{
        void getSuccessUrl(WebUrlResponse webUrlResponse);
    }

}
