/*
 * Declares the screen callbacks for the weight-loss game: a loading call, a success and fail pair
 * each for resources and for sign-up state, and success calls for sign-up and picture upload.
 */
package com.kk.user.presentation.common.active.view;

import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameResEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpStateEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameUploadPicEntity;

/**
 * 减肥大赛页面：WeightGamePresenter 用这些回调交付活动资源、报名状态、报名结果和上传结果。
 */
public interface WeightGameView {

    /**
     * Takes the text to show while a request runs.
     */
    void showLoading(String message);

    void getLoseWeightResSuccess(ResponseWeightLoseGameResEntity data);

    void getLoseWeightResFail(String errorMsg);

    void querySignUpStateSuccess(ResponseWeightLoseGameSignUpStateEntity data);

    void querySignUpStateFail(String errorMsg);

    void signUpSuccess(ResponseWeightLoseGameSignUpEntity data);

    void uploadGamePicSuccess(ResponseWeightLoseGameUploadPicEntity data);
}
