/*
 * Loads one gym's details and pushes each field into a GymLocationView. getGymDetail shows a
 * loading message, creates a single GymDetailCall on first use and sends the gym id, a login flag
 * encoded as "1" or "-1", and the coordinates, tagged with mTag and code 80. onDataReady casts the
 * response and passes gym_obj on unconditionally, then hands over each list or text field only
 * when it is non-empty, so the view keeps whatever it already showed for missing fields. destroy
 * clears the view and unsubscribes the tag.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestGymDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymDetailEntity;
import com.kk.user.presentation.course.offline.view.GymLocationView;
import com.kk.user.request.GymDetailCall;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * @Description: 场馆介绍
 */
public class GymDetailPresenter extends BasePresenter implements HttpDataListener {

    private GymLocationView view;
    private GymDetailCall gymDetailRequest;

    public GymDetailPresenter(GymLocationView mainInterfaceView) {
        this.view = mainInterfaceView;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (gymDetailRequest != null) {
            gymDetailRequest.unSubscribe(mTag);
            gymDetailRequest = null;
        }
    }

    /**
     * latitude and longitude are boxed Doubles passed through unchanged, so a null coordinate
     * reaches the request entity as null.
     */
    public void getGymDetail(String gymId, boolean isLogin, Double latitude, Double longitude) {
        if (view != null) {
            view.showLoadingView("正在加载,请稍等...");
        }
        if (gymDetailRequest == null) {
            gymDetailRequest = new GymDetailCall();
        }
        // The two branches differ only in the login flag string: "1" when isLogin is true, "-1"
        // otherwise.
        if (isLogin) {
            gymDetailRequest.execute(new RequestGymDetailEntity(gymId, String.valueOf(1), latitude, longitude, mTag, 80, this));
        } else {
            gymDetailRequest.execute(new RequestGymDetailEntity(gymId, String.valueOf(-1), latitude, longitude, mTag, 80, this));
        }
    }

    /**
     * 数据请求成功
     */
    @Override
    public void onDataReady(HttpResponse response) {
        // The dialog is closed before the view check, so it is dismissed even after destroy.
        LoadingDialogUtils.closeLoadingDialog();
        if (view != null) {
            // The cast does not check requestCode; this listener is only registered by the code-80
            // request in this class.
            ResponseGymDetailEntity responseEntity = (ResponseGymDetailEntity) response;
            // gym_obj is handed over with no null check, unlike every field below it.
            view.setLocation(responseEntity.gym_obj);
            // A null or empty picture list skips setBanner, leaving the banner as it was.
            if (responseEntity.gym_pics != null && !responseEntity.gym_pics.isEmpty()) {
                view.setBanner(responseEntity.gym_pics);
            }
            // TextUtils.isEmpty treats null and "" alike, so each blank text field here and below
            // skips its setter.
            if (!TextUtils.isEmpty(responseEntity.gym_name)) {
                view.setGymName(responseEntity.gym_name);
            }
            if (responseEntity.coachs != null && !responseEntity.coachs.isEmpty()) {
                view.setCoachInfo(responseEntity.coachs);
            }
            if (!TextUtils.isEmpty(responseEntity.gym_location)) {
                view.setGymLoaction(responseEntity.gym_location);
            }
            if (!TextUtils.isEmpty(responseEntity.gym_location_title)) {
                view.setGymLoactionTitle(responseEntity.gym_location_title);
            }
            if (!TextUtils.isEmpty(responseEntity.gym_location_desc)) {
                view.setGymLoactionDec(responseEntity.gym_location_desc);
            }
            if (!TextUtils.isEmpty(responseEntity.gym_location_desc_title)) {
                view.setGymLoactionDecTitle(responseEntity.gym_location_desc_title);
            }
            if (!TextUtils.isEmpty(responseEntity.view_title)) {
                view.setTitle(responseEntity.view_title);
            }
        }
    }

    /**
     * 数据请求失败
     */
    @Override
    public void onDataError(int errorId, String errorMessage) {
        // The view is not touched, so this runs the same way whether or not destroy has cleared
        // it.
        ToastUtil.showToast(errorMessage);
        LoadingDialogUtils.closeLoadingDialog();
    }
}
