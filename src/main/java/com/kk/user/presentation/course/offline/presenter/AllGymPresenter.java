/*
 * Fetches the gym list matching a search keyword and hands the typed result or the error text to
 * an AllGymView. getAllGym creates one AllGymRequest on first use and reuses it after that. Each
 * request is tagged with mTag and code 1670, and both listener callbacks close the loading dialog
 * and then route by that same code. destroy unsubscribes the tag and clears the view, after which
 * the callbacks return early.
 */
package com.kk.user.presentation.course.offline.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestShowAllGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;
import com.kk.user.presentation.course.offline.view.AllGymView;
import com.kk.user.request.AllGymRequest;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * @Description: 场馆列表
 */
public class AllGymPresenter extends BasePresenter implements HttpDataListener {
    private AllGymView view;
    private AllGymRequest allGymRequest;

    public AllGymPresenter(AllGymView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (allGymRequest != null) {
            allGymRequest.unSubscribe(mTag);
            allGymRequest = null;
        }
        view = null;
    }

    public void getAllGym(String keyword) {
        if (allGymRequest == null) {
            allGymRequest = new AllGymRequest();
        }
        // The code 1670 must match the case labels in onDataReady and onDataError; a response
        // carrying any other code falls into the default branch and is dropped.
        allGymRequest.execute(new RequestShowAllGymEntity(keyword, mTag, 1670, this));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // This runs before the view check, so the dialog is closed even after destroy has released
        // the view.
        LoadingDialogUtils.closeLoadingDialog();
        if (view == null) return;
        switch (response.requestCode) {
            case 1670:
                ResponseALlGymEntity gymEntity = (ResponseALlGymEntity) response;
                view.getAllGymSuccess(gymEntity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataError(int errorId, String errorMessage) {
        LoadingDialogUtils.closeLoadingDialog();
        if (view == null) return;
        // errorId is matched against the request code, so only failures reported with id 1670
        // reach getAllGymFail; other ids only close the dialog.
        switch (errorId) {
            case 1670:
                view.getAllGymFail(errorMessage);
                break;
            default:
                break;
        }

    }
}
