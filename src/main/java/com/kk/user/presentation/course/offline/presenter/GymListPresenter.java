/*
 * Requests the gym list and hands the typed reply to a GymListView. getGymList lazily creates one
 * GymListCall and sends a request with request code 1380. Because the listener is typed with
 * ResponseGymListEntity, onDataReady receives the entity directly, with no cast or switch on the
 * code. Errors close the loading dialog and show a toast. destroy unsubscribes by mTag and nulls
 * the view, so later callbacks do nothing.
 */
package com.kk.user.presentation.course.offline.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.presentation.course.offline.view.GymListView;
import com.kk.user.request.GymListCall;
import com.kk.user.presentation.course.offline.model.RequestGymListEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.base.BasePresenter;
import com.kk.http.base.HttpDataListener;

public class GymListPresenter extends BasePresenter implements HttpDataListener<ResponseGymListEntity> {
    private GymListCall gymListTask;
    private GymListView view;

    public GymListPresenter(GymListView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (gymListTask != null) {
            gymListTask.unSubscribe(mTag);
            gymListTask = null;
        }
        view = null;
    }

    public void getGymList() {
        if (gymListTask == null) {
            gymListTask = new GymListCall();
        }
        gymListTask.execute(new RequestGymListEntity(mTag, 1380, this));
    }


    @Override
    public void onDataReady(ResponseGymListEntity response) {
        if (view != null)
            view.queryGymlistResult(response);
    }

    @Override
    public void onDataError(int requestCode, String errorMsg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(errorMsg);
        }
    }
}
