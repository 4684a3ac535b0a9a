/*
 * Loads the run list one page of 10 at a time and reports whether each page starts a fresh list.
 * pageOffset holds the id of the last run received. getRunRecord resets it on refresh and sends it
 * with code 1340. onDataReady then tells the listener whether the offset was 0 and moves the
 * offset to the newest page's last id. destroy unsubscribes mTag and clears the fetcher and the
 * listener.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.user.equip.callback.RunListListener;
import com.kk.user.presentation.equip.model.RunListEntity;
import com.kk.user.presentation.equip.model.RunRecordRequestEntity;
import com.kk.user.request.RunRecordFetcher;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class RunRecordPresenter extends BasePresenter implements HttpDataListener {

    private RunRecordFetcher executor;
    private RunListListener listener = null;
    /**
     * Id of the last run in the latest page. A value of 0 marks the next response as a refresh.
     */
    private int pageOffset;

    public RunRecordPresenter(RunListListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (executor != null) {
            executor.unSubscribe(mTag);
            executor = null;
        }
        listener = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {

        switch (response.requestCode) {
            case 1340:
                if (listener != null) {
                    RunListEntity entity = (RunListEntity) response;
                    // The refresh flag is read from pageOffset when the response arrives: after
                    // getRunRecord(true) it is 0, so the first page reports true.
                    listener.onRefreshRunList(pageOffset == 0, entity);
                    // Pages with runs with ids 50 down to 41 set pageOffset to 41, so the next
                    // non-refresh call sends "41" and "10". An empty or missing list leaves the
                    // offset unchanged, and the offset advances only while a listener is attached.
                    if (entity.getRuns() != null && entity.getRuns().size() > 0) {
                        pageOffset = entity.getRuns().get(entity.getRuns().size() - 1).getId();
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // Every error code goes to onRefreshFaild. The offset does not change, so a retry asks for
        // the same page.
        if (listener != null) {
            listener.onRefreshFaild(error);
        }
    }


    public void getRunRecord(boolean isRefresh) {

        // Without a refresh the offset stays at the last id seen, so the list continues from
        // there.
        if (isRefresh) {
            pageOffset = 0;
        }

        if (null == executor) {
            executor = new RunRecordFetcher();
        }
        executor.execute(new RunRecordRequestEntity(mTag, 1340, this,
                pageOffset + "", "10"));
    }
}
