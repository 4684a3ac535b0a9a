/*
 * Issues three withdraw requests for a WithDrawListener view: loading the withdraw page, the Wx
 * bind with a code, and the withdraw to Wx. Each request method creates its task on first use,
 * reuses it afterwards, and sends the inherited mTag, a fixed request code and this presenter as
 * listener. onDataReady casts each reply to the type the view expects for its code, without
 * reading any status field, and onDataError sends the message to the matching fail method. destroy
 * nulls the view and unsubscribes all three tasks.
 */
package com.kk.user.live.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.live.listener.WithDrawListener;
import com.kk.user.request.WithDrawBindWxFetcher;
import com.kk.user.request.WithDrawFetcher;
import com.kk.user.request.WithDrawToWxFetcher;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.entity.live.WithDrawBindToWxRequestEntity;
import com.kk.user.entity.live.WithDrawBindWxResponseEntity;
import com.kk.user.entity.live.WithDrawResponseEntity;

public class WithDrawPresenter extends BasePresenter implements HttpDataListener {
    /**
     * Null after destroy; both callbacks check it before dispatch.
     */
    private WithDrawListener view;
    public WithDrawPresenter(WithDrawListener view){
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (withDrawTask!=null){
            withDrawTask.unSubscribe(mTag);
            withDrawTask = null;
        }
        if (bindWxTask!=null){
            bindWxTask.unSubscribe(mTag);
            bindWxTask = null;
        }
        if (toWxTask!=null){
            toWxTask.unSubscribe(mTag);
            toWxTask = null;
        }
    }
    //获取提现页面
    private WithDrawFetcher withDrawTask;
    public void getWithDraw(){
        if (withDrawTask==null){
            withDrawTask = new WithDrawFetcher();
        }
        // There are no parameters beyond the tag, code 1888 and listener.
        BaseRequest request=new BaseRequest(mTag,1888,this);
        withDrawTask.execute(request);
    }

    //提现到微信bindToWx
    private WithDrawBindWxFetcher bindWxTask;
    public void getWithDrawBindWx(String code){
        if (bindWxTask==null){
            bindWxTask = new WithDrawBindWxFetcher();
        }
        // The code string is passed into the bind request unchanged under code 1889.
        WithDrawBindToWxRequestEntity requestEntity = new WithDrawBindToWxRequestEntity(mTag,1889,this,code);
        bindWxTask.execute(requestEntity);
    }

    //提现到微信  withDraw
    private WithDrawToWxFetcher toWxTask;
    public void getWithDrawToWx(){
        if (toWxTask==null){
            toWxTask = new WithDrawToWxFetcher();
        }
        BaseRequest request=new BaseRequest(mTag,1890,this);
        toWxTask.execute(request);
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view==null)
            return;
        if (response.requestCode==1888){
            // The casts rely on each task producing the matching entity; code 1890 yields a
            // SubmitEntity.
            view.getWithDrawSuccess((WithDrawResponseEntity)response);
        }
        if (response.requestCode==1889){
            view.getWithDrawBindWxSuccess((WithDrawBindWxResponseEntity)response);
        }
        if (response.requestCode==1890){
            view.getWithDrawToWxSuccess((SubmitEntity)response);
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (view==null)
            return;
        // Codes other than 1888, 1889 and 1890 are ignored.
        if (requestCode==1888){
            view.getWithDrawFail(msg);
        }
        if (requestCode==1889){
            view.getWithDrawBindWxFail(msg);
        }
        if (requestCode==1890){
            view.getWithDrawToWxFail(msg);
        }
    }
}
