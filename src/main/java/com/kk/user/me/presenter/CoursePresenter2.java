/*
 * Loads the user's course list a page at a time and requests an electronic agreement for one
 * course subject. Course pages go through courseTask, which is created with the presenter, and
 * move the cursor lastSubjectId to the last subject's user_subject_id; a refresh resets it to 0.
 * The agreement task is created on first use and its result comes back with code 1770. Both
 * callbacks close the loading dialog and route by request code: 570 and 571 are course pages, with
 * 570 reported as the first page, and 1770 is the agreement. After destroy the view is null and
 * responses are ignored.
 */
package com.kk.user.me.presenter;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.EleAgreementRequestEntity;
import com.kk.user.presentation.me.model.EleAgreementResponseEntity;
import com.kk.user.presentation.me.model.MyCourseRequestEntity;
import com.kk.user.presentation.me.model.MyCourseResponseEntity;
import com.kk.user.presentation.me.view.MyCourseView;
import com.kk.user.request.EleAgreementCall;
import com.kk.user.request.MyCourseFetcher;
import com.kk.user.utils.LoadingDialogUtils;

public class CoursePresenter2 extends BasePresenter implements HttpDataListener {
    private EleAgreementCall agreementTask;
    private MyCourseFetcher courseTask = new MyCourseFetcher();
    /**
     * Cursor for course paging. 0 means the next request starts from the first page.
     */
    public long lastSubjectId = 0;
    private MyCourseView view;

    public CoursePresenter2(MyCourseView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        this.courseTask.unSubscribe(mTag);
        // courseTask is nulled here, so getMyCourseData must not be called after destroy.
        this.courseTask = null;
        if (this.agreementTask != null) {
            this.agreementTask.unSubscribe(mTag);
        }
    }

    /**
     * Only responses with code 570 or 571 are handled in onDataReady, so any other requestCode
     * passed here gets no view callback.
     */
    public void getMyCourseData(boolean isRefresh, int requestCode, int count, int package_type) {
        if (isRefresh) {
            this.lastSubjectId = 0L;
        }
        this.courseTask.execute(new MyCourseRequestEntity(mTag, requestCode, this, this.lastSubjectId, count, package_type));
    }

    public void getELeAgreement(String userSubjectId) {
        if (this.agreementTask == null) {
            this.agreementTask = new EleAgreementCall();
        }
        this.agreementTask.execute(new EleAgreementRequestEntity(userSubjectId, mTag, 1770, this));
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            int codeRequest = httpResponse.requestCode;
            if (codeRequest != 570 && codeRequest != 571) {
                if (codeRequest == 1770) {
                    EleAgreementResponseEntity agreementResponseEntity = (EleAgreementResponseEntity) httpResponse;
                    // A code of 0 means success. Any other code fails with the server's msg, or
                    // with a fixed fallback text when msg is empty.
                    if (agreementResponseEntity.code != 0) {
                        this.view.onGetEleAgreementFail(!TextUtils.isEmpty(agreementResponseEntity.msg) ? agreementResponseEntity.msg : "网络错误");
                        return;
                    } else {
                        this.view.onGetEleAgreementOk();
                        return;
                    }
                }
                return;
            }
            MyCourseResponseEntity entity = (MyCourseResponseEntity) httpResponse;
            this.view.onGetCourseOk(httpResponse.requestCode == 570, entity);
            // An empty or null subject list keeps the cursor. For example, subjects ending with
            // user_subject_id 88 make the next page request send 88.
            if (entity.subjects != null && entity.subjects.size() > 0) {
                this.lastSubjectId = entity.subjects.get(entity.subjects.size() - 1).user_subject_id;
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // Errors for codes other than 570, 571 and 1770 only close the loading dialog.
            if (requestCode == 570 || requestCode == 571) {
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络错误";
                }
                this.view.onGetDataError(msg);
                return;
            }
            if (requestCode == 1770) {
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络错误";
                }
                this.view.onGetEleAgreementFail(msg);
            }
        }
    }
}
