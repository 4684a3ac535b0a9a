/*
 * Sends four live-class network requests and hands the check and start results to a
 * LiveClassStateListener view. Each public method creates its task object once, wraps the
 * arguments in a request carrying the inherited mTag, a fixed request code and this presenter as
 * listener, and executes it. Replies arrive in onDataReady or onDataError, which branch on the
 * request code. destroy drops the view and unsubscribes every task by mTag, so later replies are
 * discarded.
 */
package com.kk.user.live.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.live.listener.LiveClassStateListener;
import com.kk.user.request.GiftListCall;
import com.kk.user.request.LiveClassCheckFetcher;
import com.kk.user.request.LiveClassFinishFetcher;
import com.kk.user.request.LiveClassStartCall;
import com.kk.user.entity.live.LiveClassCheckRequestEntity;
import com.kk.user.entity.live.LiveClassCheckResponseEntity;
import com.kk.user.entity.live.LiveClassFinishRequestEntity;
import com.kk.user.entity.live.LiveClassStartRequestEntity;
import com.kk.user.entity.live.LiveClassStartResponseEntity;

public class LiveClassPresenter extends BasePresenter implements HttpDataListener {
    /**
     * Null after destroy; both callbacks return early when it is null.
     */
    private LiveClassStateListener view;
    /**
     * Each task field stays null until its first request and is then reused for every later
     * request of that kind.
     */
    private LiveClassCheckFetcher checkTask;
    private LiveClassStartCall startTask;
    private LiveClassFinishFetcher finishTask;
    private GiftListCall giftListTask;

    public LiveClassPresenter(LiveClassStateListener v) {
        this.view = v;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (this.checkTask != null) {
            this.checkTask.unSubscribe(this.mTag);
            this.checkTask = null;
        }
        if (this.startTask != null) {
            this.startTask.unSubscribe(this.mTag);
            this.startTask = null;
        }
        if (this.finishTask != null) {
            this.finishTask.unSubscribe(this.mTag);
            this.finishTask = null;
        }
        if (this.giftListTask != null) {
            this.giftListTask.unSubscribe(this.mTag);
            this.giftListTask = null;
        }
    }

    public void getGiftList() {
        if (giftListTask == null) {
            giftListTask = new GiftListCall();
        }
        // Only the tag, request code 1899 and listener are sent; there are no other parameters.
        BaseRequest request=new BaseRequest(mTag, 1899, this);
        giftListTask.execute(request);
    }

    public void getLiveClassCheck(String id) {
        if (this.checkTask == null) {
            this.checkTask = new LiveClassCheckFetcher();
        }
        // Code 1895 is what both callbacks match to reach the check methods of the view.
        this.checkTask.execute(new LiveClassCheckRequestEntity(this.mTag, 1895, this, id));
    }

    public void getLiveClassFinish(String id) {
        if (this.finishTask == null) {
            this.finishTask = new LiveClassFinishFetcher();
        }
        this.finishTask.execute(new LiveClassFinishRequestEntity(this.mTag, 1897, this, id));
    }

    public void getLiveClassStart(String id, String requestId) {
        if (this.startTask == null) {
            this.startTask = new LiveClassStartCall();
        }
        // Code 1896 links this request to getLiveClassStartSuccess and getLiveClassStartFail.
        this.startTask.execute(new LiveClassStartRequestEntity(this.mTag, 1896, this, id, requestId));
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view == null) {
            return;
        }
        // Only codes 1895 and 1896 lead to a view call here.
        if (requestCode == 1895) {
            this.view.getLiveClassCheckFail(msg);
        } else if (requestCode == 1896) {
            this.view.getLiveClassStartFail(msg);
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (this.view == null) {
            return;
        }
        if (response.requestCode == 1895) {
            // The cast assumes a 1895 reply is a LiveClassCheckResponseEntity; any other type
            // would throw ClassCastException.
            this.view.getLiveClassCheckSuccess((LiveClassCheckResponseEntity) response);
        } else if (response.requestCode == 1896) {
            this.view.getLiveClassStartSuccess((LiveClassStartResponseEntity) response);
        }
    }
}
