/*
 * Fetches two parts of the weight-loss home screen, the activity info and a share-poster resource,
 * and routes each reply to the HomeView. Each getter creates its task on first use and then
 * executes a BaseRequest carrying mTag, a request code and this presenter as listener. The reply
 * arrives later in onDataReady or onDataError, where the request code (1780 for info, 1800 for
 * resource) picks the cast and the view callback. destroy unsubscribes both tasks by mTag but
 * keeps the view reference.
 */
package com.kk.user.lossweight.presenter;

import android.util.Log;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.loseweight.response.LoseWeightHomeResponse;
import com.kk.user.loseweight.response.SharePosterResponse;
import com.kk.user.presentation.activity.lossweight.view.HomeView;
import com.kk.user.request.LossWeightInfoTask;
import com.kk.user.request.ResourceTask;

public class LossWeightPresenter extends BasePresenter implements HttpDataListener {
    private HomeView view;
    private ResourceTask resourceTask;
    private LossWeightInfoTask lossWeightInfoTask;

    public LossWeightPresenter(HomeView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if(resourceTask != null) {
            resourceTask.unSubscribe(mTag);
            resourceTask = null;
        }
        if(lossWeightInfoTask != null) {
            lossWeightInfoTask.unSubscribe(mTag);
            lossWeightInfoTask = null;
        }
    }

    public void getResourceInfo() {
        if (resourceTask == null) {
            resourceTask = new ResourceTask();
        }
        // The code 1800 is the only link between this call and its reply: onDataReady relies on it
        // to cast the response to SharePosterResponse.
        resourceTask.execute(new BaseRequest(mTag, 1800, this));
    }

    public void getLossWeightAcInfo() {
        if (lossWeightInfoTask == null) {
            lossWeightInfoTask = new LossWeightInfoTask();
        }
        lossWeightInfoTask.execute(new BaseRequest(mTag, 1780, this));
    }

    @Override
    public void onDataError(int requestCode, String errorMessage) {
        Log.e("wl","onDataError: ");
        // A code with no case here is ignored silently, so any new request needs a case in both
        // this switch and the one in onDataReady.
        switch (requestCode) {
            case 1780:
                if(view != null) {
                    view.errorHomeInfo(errorMessage);
                }
                break;
            case 1800:
                if(view != null) {
                    view.errorHomeResouce(errorMessage);
                }
                break;
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {
        Log.e("wl","onDataReady:");
        switch (data.requestCode) {
            case 1780:
                // This cast holds only because getLossWeightAcInfo is the sole sender of 1780;
                // reusing that code for another request would throw ClassCastException here.
                LoseWeightHomeResponse response = (LoseWeightHomeResponse) data;
                if (view != null) {
                    view.homeInfo(response);
                }
                break;
            case 1800:
                SharePosterResponse resourceResponse = (SharePosterResponse) data;
                if (view != null) {
                    view.homeResouce(resourceResponse);
                }
                break;
        }
    }

}
