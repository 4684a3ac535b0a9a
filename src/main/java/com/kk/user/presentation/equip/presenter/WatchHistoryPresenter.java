/*
 * Loads step history one page of 10 at a time and reports whether each page starts a fresh list.
 * pageOffset holds the data id of the last record received. getWatchHistory resets it on refresh
 * and sends it with code 1340. onDataReady reports the page, with the refresh flag taken from the
 * offset, and then advances the offset. destroy unsubscribes mTag and clears the fetcher and the
 * listener.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.user.equip.callback.StepRecordListener;
import com.kk.user.presentation.equip.model.StepRecordEntity;
import com.kk.user.presentation.equip.model.WatchHistoryRequestEntity;
import com.kk.user.request.WatchHistoryFetcher;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class WatchHistoryPresenter extends BasePresenter implements HttpDataListener {

    private WatchHistoryFetcher executor;
    private StepRecordListener listener = null;
    /**
     * Data id of the last step record received. A value of 0 marks the next response as a refresh.
     */
    private int pageOffset;

    public WatchHistoryPresenter(StepRecordListener listener) {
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

        // No request code is checked: every response is cast to StepRecordEntity. The offset
        // advances only while a listener is attached.
        if (listener != null) {
            StepRecordEntity entity = (StepRecordEntity) response;
            listener.getStepRecordSuccess(pageOffset == 0, entity);
            if (entity.getDatas() != null && entity.getDatas().size() > 0) {
                // For example, a page ending with data id 88 sets pageOffset to 88 for the next
                // load. An empty or missing list leaves the offset unchanged.
                pageOffset = entity.getDatas().get(entity.getDatas().size() - 1).getData_id();
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (listener != null) {
            // The offset is untouched on error, so retrying fetches the same page.
            listener.getStepRecordFaild(error);
        }
    }


    public void getWatchHistory(boolean isRefresh) {

        // A refresh restarts from 0, and the response to this request will then report true.
        if (isRefresh) {
            pageOffset = 0;
        }

        if (null == executor) {
            executor = new WatchHistoryFetcher();
        }
        // Pages of 10 start after pageOffset, and both values are sent as strings.
        executor.execute(new WatchHistoryRequestEntity(mTag, 1340, this, pageOffset + "", "10"));
    }
}
