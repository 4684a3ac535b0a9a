/*
 * Loads heart rate history one page of 10 at a time. pageOffset holds the id of the last heart
 * rate entry received. getWatchHistoryRate resets it on refresh and sends it with code 1330.
 * onDataReady passes the page to the listener, flagged as first when the offset was 0, and then
 * moves the offset to that page's last id. destroy unsubscribes mTag and clears the task and the
 * listener.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.user.equip.callback.HeartRateListener;
import com.kk.user.presentation.equip.model.HeartRateEntity;
import com.kk.user.presentation.equip.model.HistoryHeartRateEntity;
import com.kk.user.request.WatchHeartRateTask;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class WatchHistoryRatePresenter extends BasePresenter implements HttpDataListener {

    private WatchHeartRateTask executor;
    private HeartRateListener listener;
    /**
     * Heart rate id of the last entry received; 0 means the next page is treated as a refresh.
     */
    private int pageOffset;

    public WatchHistoryRatePresenter(HeartRateListener listener) {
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
            case 1330:
                if (listener != null) {
                    HeartRateEntity entity = (HeartRateEntity) response;
                    // The flag is computed before the offset moves, so the page that follows a
                    // refresh reports true and later pages report false.
                    listener.getHeartListSuccess(pageOffset == 0, entity);
                    // For example, a page whose last entry has id 305 sets pageOffset to 305. An
                    // empty or missing list keeps the old offset, so the same page is requested
                    // again.
                    if (entity.getHearts() != null && entity.getHearts().size() > 0) {
                        pageOffset = entity.getHearts().get(entity.getHearts().size() - 1).getHeart_rate_id();
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // Errors of any code reach getHeartListFaild with the server message, and the offset is
        // unchanged.
        if (listener != null) {
            listener.getHeartListFaild(error);
        }
    }

    public void getWatchHistoryRate(boolean isRefresh) {
        // Without a refresh the offset from the last page is reused.
        if (isRefresh) {
            pageOffset = 0;
        }

        if (null == executor) {
            executor = new WatchHeartRateTask();
        }
        // The offset and the page size of 10 are sent as strings.
        executor.execute(new HistoryHeartRateEntity(mTag, 1330, this,
                pageOffset + "", "10"));
    }
}
