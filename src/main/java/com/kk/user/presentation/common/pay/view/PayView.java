package com.kk.user.presentation.common.pay.view;

import com.kk.user.presentation.common.pay.model.ResponsePayCheckEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

/**
 * Screen callbacks of the pay check (580), gym list (1380) and order gym update (1390) requests
 * that GymPayPresenter runs.
 */
public interface PayView {

    void showLoading(String msg);

    void getPayCheckSuccess(ResponsePayCheckEntity entity);

    void getPayCheckFaild();

    void submitGymSuccess();

    void setCityList(List<String> cityList);

    void setGymList(List<GymsEntity> gyms);

    void setGymText(String gymText);
}
