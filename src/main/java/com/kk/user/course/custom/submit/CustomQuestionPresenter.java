/*
 * Collects answers to a custom-course questionnaire and uploads them. Callers fill the
 * gender-specific answer object from getMaleQuestions or getFemaleQuestions, then call
 * uploadCustomCourseQuestion, which serialises that object to JSON with fastjson and sends it
 * through a reused PrivatePollCall under request code 380. Replies reach onDataReady, which closes
 * the loading dialog and either calls the view's onUpLoadSuccess or toasts the server's reason.
 * destroy unsubscribes the call and clears the view.
 */
package com.kk.user.course.custom.submit;

import com.alibaba.fastjson.JSON;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.custom.model.FemaleQuestionsEntity;
import com.kk.user.presentation.course.custom.model.MaleQuestionsEntity;
import com.kk.user.presentation.course.custom.model.RequestPrivatePollEntity;
import com.kk.user.presentation.course.custom.view.UploadCallback;
import com.kk.user.request.PrivatePollCall;
import com.kk.user.utils.LoadingDialogUtils;

public class CustomQuestionPresenter extends BasePresenter implements HttpDataListener {
    private MaleQuestionsEntity maleQuestions;
    private FemaleQuestionsEntity femaleQuestions;
    private UploadCallback view;
    private PrivatePollCall pollTask;

    public CustomQuestionPresenter(UploadCallback view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (pollTask != null) {
            pollTask.unSubscribe(mTag);
            pollTask = null;
        }
        view = null;
    }

    /**
     * Created on the first call and reused after, so repeated calls return the same object and its
     * answers persist until upload.
     */
    public FemaleQuestionsEntity getFemaleQuestions() {
        if (femaleQuestions == null) {
            femaleQuestions = new FemaleQuestionsEntity();

        }
        return femaleQuestions;
    }

    public MaleQuestionsEntity getMaleQuestions() {
        if (maleQuestions == null) {
            maleQuestions = new MaleQuestionsEntity();

        }
        return maleQuestions;
    }


    @Override
    public void onDataError(int apiCode, String msg) {
        // After destroy the view is null, so an error then neither closes the dialog nor shows a
        // toast.
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // Only code 380 is handled, matching the code passed in uploadCustomCourseQuestion;
        // replies with any other code are ignored.
        switch (response.requestCode) {
            case 380:
                LoadingDialogUtils.closeLoadingDialog();
                // The cast relies on replies for code 380 being SubmitEntity objects.
                SubmitEntity submitBean = (SubmitEntity) response;
                if (submitBean.submit) {
                    view.onUpLoadSuccess();
                } else {
                    ToastUtil.showToast(submitBean.reason);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gender 1 selects the male answers; any other value, 0 included, selects the female ones. If
     * the matching getter was never called, that field is still null when serialised.
     */
    public void uploadCustomCourseQuestion(int gender) {
        try {
            String json;
            if (gender == 1) {
                json = JSON.toJSONString(maleQuestions);

            } else {
                json = JSON.toJSONString(femaleQuestions);
            }
            if (pollTask == null) {
                pollTask = new PrivatePollCall();

            }
            pollTask.execute(new RequestPrivatePollEntity(mTag, 380, this, json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
