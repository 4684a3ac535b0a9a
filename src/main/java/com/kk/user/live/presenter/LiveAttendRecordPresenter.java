/*
 * Loads the live class attendance records page by page under code 1898 and reports them to one
 * listener. getLiveAttendClassRecord resets page to 0 unless it is loading more, then asks for
 * that page with 10 records. Each successful reply increments page, so the next load-more asks for
 * the following page. destroy clears the view and unsubscribes the task by mTag.
 */
package com.kk.user.live.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.live.LiveAttendClassRecordResponseEntity;
import com.kk.user.entity.live.LiveAttendRecordRequestEntity;
import com.kk.user.live.listener.LiveAttendRecordListener;
import com.kk.user.request.LiveAttendRecordFetcher;

public class LiveAttendRecordPresenter extends BasePresenter implements HttpDataListener {
    private LiveAttendRecordListener view;

    private LiveAttendRecordFetcher attendRecordTask;
    private int page;

    public LiveAttendRecordPresenter(LiveAttendRecordListener view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (attendRecordTask != null) {
            attendRecordTask.unSubscribe(mTag);
            attendRecordTask = null;
        }
    }

    public void getLiveAttendClassRecord(boolean loadMore) {
        if (attendRecordTask == null) {
            attendRecordTask = new LiveAttendRecordFetcher();
        }
        if(!loadMore) page = 0;
        LiveAttendRecordRequestEntity entity = new LiveAttendRecordRequestEntity(mTag, 1898, this, page, 10);
        attendRecordTask.execute(entity);
    }

    @Override
    public void onDataError(int requestCode, String message) {
        if (view != null) {
            if (requestCode == 1898) {
                view.getLiveAttendClassRecordFail(message);
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            if (response.requestCode == 1898) {
                // The page moves forward only on success and only while a view is attached, so
                // after a failure the same page is requested again; three successful loads request
                // pages 0, 1 and 2.
                page++;
                view.getLiveAttendClassRecordSuccess((LiveAttendClassRecordResponseEntity) response);
            }
        }
    }


}
