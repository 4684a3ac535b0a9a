/*
 * Fetches the home page reminders for the current user and hands the result to the view given at
 * construction. getUserIndexReminds reads the last seen message id and topic timestamp from
 * UserSpUtil and sends both with request code 320. onDataReady routes the matching reply to the
 * view, while errors only show a toast. destroy unsubscribes the task by mTag and drops it.
 */
package com.kk.user.index.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.appindexv7.IndexRemindEntity;
import com.kk.user.presentation.kkmain.model.RequestUserIndexRemindEntity;
import com.kk.user.presentation.kkmain.view.IndexRemindListener;
import com.kk.user.request.IndexRemindTask;
import com.kk.user.utils.UserSpUtil;

public class IndexRemindPresenter extends BasePresenter implements HttpDataListener{
    private IndexRemindListener view;
    private IndexRemindTask indexRemindTask = new IndexRemindTask();

    public IndexRemindPresenter(IndexRemindListener view){
        this.view = view;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {
            case 320:
                if (view != null) view.onGetedAllRemind((IndexRemindEntity) response);
                break;
            default:
        }
    }

    @Override
    public void onDataError(int requestCode, String message) {
        if (view != null) ToastUtil.showToast(message);
    }

    public void getUserIndexReminds(){
        // The defaults are passed as long so the value read back can be cast to long; with nothing
        // stored, 0 is sent for both values.
        long messageId = (long) UserSpUtil.get(UserSpUtil.messageRemindIdKey, (long)0);
        long topicLastTime = (long) UserSpUtil.get(UserSpUtil.topicRemindTimestampKey, (long)0);
        RequestUserIndexRemindEntity entity = new RequestUserIndexRemindEntity(mTag, 320, this, messageId, topicLastTime);
        indexRemindTask.execute(entity);
    }

    @Override
    public void destroy() {
        if(indexRemindTask != null){
            indexRemindTask.unSubscribe(mTag);
            // Once this runs, getUserIndexReminds must not be called, because the task field stays
            // null.
            indexRemindTask = null;
        }
    }

}
