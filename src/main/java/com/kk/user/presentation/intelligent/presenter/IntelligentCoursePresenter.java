/*
 * Issues three network requests for the intelligent course screen and routes their results to a
 * single CoursePresenterListener. Each public request method creates its request object on first
 * use and reuses it afterwards, then executes a task carrying mTag, a request code and this
 * presenter as the HTTP callback. Replies arrive in onDataReady or onDataError, which close the
 * loading dialog and branch on the code: 1740 for the subject show list, 1750 for the course list
 * and 1760 for the gym show list. The listener should be set before replies arrive, because
 * onDataReady drops responses when none is registered.
 */
package com.kk.user.presentation.intelligent.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.course.offline.model.SubjectShowListNewResult;
import com.kk.user.request.ExperienceListRequest;
import com.kk.user.request.IntelligentCourseListRequest;
import com.kk.user.request.IntelligentCourseListTask;
import com.kk.user.request.ParamsRequestTask;
import com.kk.user.request.SubjectShowListRequest;
import com.kk.user.request.SubjectShowListTask;
import com.kk.user.utils.LoadingDialogUtils;

public class IntelligentCoursePresenter extends BasePresenter implements HttpDataListener {

    /**
     * Each request object is created on the first call of its method and reused by later calls.
     */
    private ExperienceListRequest gymShowListTask;
    private SubjectShowListRequest subjectShowListTask;
    private CoursePresenterListener listener;
    private IntelligentCourseListRequest courseListTask;

    public void getGymShowList(double latitude, double longitude, long gymId){
        if (gymShowListTask == null){
            gymShowListTask = new ExperienceListRequest();
        }
        // Request code 1760 is how both callbacks recognise this reply; the coordinates and gym id
        // are passed through to the task unchanged.
        gymShowListTask.execute(new ParamsRequestTask(mTag, 1760, this, latitude, longitude,gymId));
    }

    public void getIntelligentCourseList(long subject_id, long city_id){
        if (courseListTask == null){
            courseListTask = new IntelligentCourseListRequest();
        }
        // Request code 1750 routes the reply to intelligentCourseList.
        courseListTask.execute(new IntelligentCourseListTask(mTag, 1750, this, subject_id,city_id));
    }


    /**
     * 获取智能动态
     * @param city_id
     */
    public void getSubjectShowListNew(long city_id) {
        if (subjectShowListTask == null){
            subjectShowListTask = new SubjectShowListRequest();
        }
        // Request code 1740 routes the reply to subjectShowListNew.
        subjectShowListTask
                .execute(new SubjectShowListTask(mTag, 1740, this, city_id));
    }


    @Override
    public void onDataError(int requestCode, String error) {
        // The dialog is closed for every error, including codes not matched below; each of the
        // three known codes shows the error text as a toast.
        LoadingDialogUtils.closeLoadingDialog();
        switch (requestCode) {
            // 获取智能动态
            case 1740:
                ToastUtil.showToast(error);
                break;
            // 智能动态课程列表
            case 1750:
                ToastUtil.showToast(error);
                break;
            case 1760:
                ToastUtil.showToast(error);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // When no listener is set, the response is dropped before the loading dialog is closed.
        if (listener == null) {
            return;
        }

        LoadingDialogUtils.closeLoadingDialog();

        // The response object is itself the typed result and is cast according to its request
        // code, so a mismatched code would throw ClassCastException.
        switch (response.requestCode) {
            // 获取智能动态
            case 1740:
                SubjectShowListNewResult result = (SubjectShowListNewResult) response;
                if (result != null) {
                    listener.subjectShowListNew(result);
                }
                break;
            // 智能动态课程列表
            case 1750:
                IntelligentCourseListResult result1 = (IntelligentCourseListResult) response;
                if (result1 != null) {
                    listener.intelligentCourseList(result1);
                }
                break;
            case 1760:
                GymShowlistResult gymShowlistResult = (GymShowlistResult) response;
                if (gymShowlistResult != null) {
                    listener.showGymShowLis(gymShowlistResult);
                }
                break;

            default:
                break;
        }
    }

    public void setOnCoursePresenterListener(IntelligentCoursePresenter.CoursePresenterListener listener) {
        this.listener = listener;
    }

    /**
     * Declares one callback for each request type, matching codes 1740, 1750 and 1760 in that
     * order.
     */
    public interface CoursePresenterListener{

        // 获取智能动态
        void subjectShowListNew(SubjectShowListNewResult response);

        // 智能动态课程列表
        void intelligentCourseList(IntelligentCourseListResult response);

        void showGymShowLis(GymShowlistResult response);
    }
}
