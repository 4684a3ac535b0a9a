/*
 * Sends a user's course feedback text to the server and reports success to the feedback view.
 * onFeedback creates one CourseFeedbackTask on first use and runs it with request code 1160 and
 * this presenter as listener, and the reply arrives in onDataReady or onDataError. destroy
 * unsubscribes the task by tag and drops the view.
 */
package com.kk.user.course.custom.submit;

import com.kk.http.base.HttpDataListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.custom.model.RequestCourseFeedbackEntity;
import com.kk.user.presentation.course.custom.view.CustomCourseFeedbackView;
import com.kk.user.request.CourseFeedbackTask;

public class CourseFeedbackPresenter extends BasePresenter implements HttpDataListener<SubmitEntity> {
    private CustomCourseFeedbackView view;
    private CourseFeedbackTask feedbackTask;

    public CourseFeedbackPresenter(CustomCourseFeedbackView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Setting the field to null after unsubscribing means a later onFeedback builds a new
        // task.
        if (feedbackTask != null) {
            feedbackTask.unSubscribe(mTag);
            feedbackTask = null;
        }
        view = null;
    }

    @Override
    public void onDataError(int apiCode, String msg) {
        // The view is not checked here, so errors are toasted even after destroy.
        ToastUtil.showToast(msg);
    }



    public void onFeedback(String content) {
        if (feedbackTask == null) {
            feedbackTask = new CourseFeedbackTask();

        }
        feedbackTask.execute(new RequestCourseFeedbackEntity(mTag, 1160, this, content));
    }

    @Override
    public void onDataReady(SubmitEntity response) {
        // A reply with submit false is ignored; only a true flag with a live view calls onSuccess.
        if (response.submit) {
            if (view != null) {
                view.onSuccess();

            }
        }

    }
}
