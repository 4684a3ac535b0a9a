/*
 * Pages through the live account list and fetches the live user's info, reporting both to one
 * LiveAccountListener. getLiveAccontList sends the current offset with a page size of 10 under
 * code 1905 and, when the reply has data content, moves offset forward by pageStep; getUserInfo
 * sends code 1900. Paging moves only on usable replies, so after a failed or empty reply the next
 * call asks for the same page again. destroy clears the view and unsubscribes both tasks by mTag,
 * after which all callbacks are ignored.
 */
package com.kk.user.live.presenter;

import android.content.Context;
import android.util.Log;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.live.LiveAccontRequestEntity;
import com.kk.user.entity.live.LiveAccountResponseEntity;
import com.kk.user.entity.live.LivePersonResponseEntity;
import com.kk.user.live.listener.LiveAccountListener;
import com.kk.user.request.LiveAccountCall;
import com.kk.user.request.LiveUserInfoTask;

public class LiveAccountPresenter extends BasePresenter implements HttpDataListener {
    private LiveAccountListener view;

    private LiveAccountCall accountListTask;
    /**
     * Starts at 0 and grows by pageStep after each usable reply. pageSize and pageStep are both
     * 10, so pages neither overlap nor skip, as in offsets 0, 10 and 20.
     */
    private int offset = 0;
    private int pageSize = 10;
    private int pageStep = 10;
    private LiveUserInfoTask userInfoTask;
    private Context context;


    public LiveAccountPresenter(Context context, LiveAccountListener view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (accountListTask != null) {
            accountListTask.unSubscribe(mTag);
            accountListTask = null;
        }
        if (userInfoTask != null) {
            userInfoTask.unSubscribe(mTag);
            userInfoTask = null;
        }
    }

    public void getLiveAccontList(boolean isClear) {
        // Passing true restarts from the first page; false continues from the offset left by the
        // last usable reply.
        if (isClear) offset = 0;
        if (accountListTask == null) {
            accountListTask = new LiveAccountCall();
        }
        LiveAccontRequestEntity entity = new LiveAccontRequestEntity(mTag, 1905, this,
                offset, pageSize);
        accountListTask.execute(entity);
    }

    public void getUserInfo() {
        if (userInfoTask == null) {
            userInfoTask = new LiveUserInfoTask();
        }
        BaseRequest entity = new BaseRequest(mTag, 1900, this);
        userInfoTask.execute(entity);
    }

    @Override
    public void onDataError(int requestCode, String message) {
        if (view != null) {
            if (requestCode == 1905) {
                view.getAccountListFail(message);
            }
            // User info errors are reported through the account list failure callback as well.
            if (requestCode == 1900) {
                view.getAccountListFail(message);
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            if (response.requestCode == 1905) {
                LiveAccountResponseEntity entity = (LiveAccountResponseEntity) response;
                // Each level is checked in turn, and a missing one is reported as a failure with a
                // fixed message instead of moving the offset.
                if (entity != null && entity.getData() != null && entity.getData().getDataContent() != null) {
                    offset += pageStep;
                    view.getAccountListSucess(entity.getData().getDataContent().getRecordList());
                } else {
                    view.getAccountListFail("数据错误");
                }
                Log.e("wl", "entity: " + entity.getMessage());
            }
            if (response.requestCode == 1900) {
                LivePersonResponseEntity entity = (LivePersonResponseEntity) response;
                if (entity != null && entity.getData() != null) {
                    view.getAccountInfoSucess(entity.getData());
                } else {
                    // This failure message comes from a string resource, which is why the
                    // presenter keeps a Context.
                    view.getAccountListFail(context.getString(R.string.server_unusual_backstage));
                }
            }
        }
    }

}
