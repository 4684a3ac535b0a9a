/*
 * Base for network requests: a subclass turns the request object into a Retrofit Call in
 * createCall. execute either reports a network error or hands the call to HttpConfig to run
 * asynchronously, and unSubscribe cancels calls by the same tag.
 */
package com.kk.user.base;

import com.kk.http.base.BaseRequest;
import com.kk.http.core.HttpConfig;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.NetUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;

import retrofit2.Call;

public abstract class ApiRequest<T extends HttpResponse, M extends BaseRequest> {

    protected abstract Call<T> createCall(M m);

    public void execute(M m) {
        // With no connection the call is never built, and the request's own callback gets its
        // request code and the localized hint_net_error text.
        if (!NetUtil.isNetConnect(KKApplication.getApp())) {
            m.getkKNetworkResponse().onDataError(m.getRequestCode(), KKApplication.getApp().getString(R.string.hint_net_error));
            return;
        }
        HttpConfig.getInstance().asyncNetWork(m.getTag(), m.getRequestCode(), createCall(m), m.getkKNetworkResponse());
    }

    public void unSubscribe(String tag) {
        HttpConfig.getInstance().cancelTagCall(tag);
    }
}
