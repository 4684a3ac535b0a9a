/*
 * Pages through reward records. The caller's type is sent as the request code, and replies with
 * code 880 or 881 are passed to a RewardRecordView with a flag that is true only for 880. The id
 * of the last record received becomes the cursor for the next page.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.RewardRecordResponseEntity;
import com.kk.user.presentation.me.model.RewardsRecordRequestEntity;
import com.kk.user.presentation.me.view.RewardRecordView;
import com.kk.user.request.InviteRecordFetcher;
import com.kk.user.utils.LoadingDialogUtils;

public class RewardRecordPresenter extends BasePresenter implements HttpDataListener {

    private InviteRecordFetcher recordTask = new InviteRecordFetcher();
    private RewardRecordView view;

    public RewardRecordPresenter(RewardRecordView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        recordTask.unSubscribe(mTag);
        recordTask = null;
    }

    /**
     * 0 requests the first page; a refresh resets the cursor to it.
     */
    private long lastRecordId = 0;

    public void getRewardsRecord(boolean isRefresh, int type, int pageSize) {
        if (isRefresh) {
            lastRecordId = 0;
        }
        recordTask.execute(new RewardsRecordRequestEntity(mTag, type, this, lastRecordId, pageSize));
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (view != null) {
            view.onGetDataError(error);
            LoadingDialogUtils.closeLoadingDialog();
        }
    }

    @Override
    public void onDataReady(HttpResponse baseResponse) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // Replies with any other code are dropped, although the loading dialog has already
            // been closed.
            if (baseResponse.requestCode == 880
                    || baseResponse.requestCode == 881) {
                RewardRecordResponseEntity info = (RewardRecordResponseEntity) baseResponse;
                view.onGetRewardsRecordOk(baseResponse.requestCode == 880, info);
                if (info.reward != null && info.reward.size() > 0) {
                    // Example: a page whose last record has id 57 makes the next non-refresh
                    // request send 57. An empty page keeps the previous cursor.
                    lastRecordId = info.reward.get(info.reward.size() - 1).id;
                }
            }

        }
    }
}
