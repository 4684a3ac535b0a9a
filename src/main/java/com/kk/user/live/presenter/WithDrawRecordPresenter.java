/*
 * Loads the withdraw record list for a WithDrawRecordListener view. getWithDrawRecord creates one
 * task on first use, reuses it, and sends a request with mTag and code 1891; both callbacks
 * forward only that code, and only while the view is set. destroy clears the view and unsubscribes
 * the task.
 */
package com.kk.user.live.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.live.listener.WithDrawRecordListener;
import com.kk.user.request.WithDrawRecordFetcher;
import com.kk.user.entity.live.WithDrawRecordResponseEntity;

public class WithDrawRecordPresenter extends BasePresenter implements HttpDataListener {
    private WithDrawRecordListener view;
    /**
     * Created on the first getWithDrawRecord call and kept until destroy.
     */
    private WithDrawRecordFetcher recordTask;

    public WithDrawRecordPresenter(WithDrawRecordListener view){
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (recordTask!=null){
            recordTask.unSubscribe(mTag);
            recordTask = null;
        }

    }

    //提现记录
    public void getWithDrawRecord(){
        if (recordTask==null){
            recordTask = new WithDrawRecordFetcher();
        }
        BaseRequest request=new BaseRequest(mTag,1891,this);
        recordTask.execute(request);
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view==null)
            return;
        if (response.requestCode==1891){
            // The reply is cast directly to WithDrawRecordResponseEntity; no status field is
            // checked here.
            view.getWithDrawRecordSuccess((WithDrawRecordResponseEntity)response);
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (view==null)
            return;
        if (requestCode == 1891){
            view.getWithDrawRecordFail(msg);
        }
    }
}
