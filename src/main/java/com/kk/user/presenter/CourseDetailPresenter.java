/*
 * Requests course detail and reduce-fat data and feeds the replies to two views. Each get method
 * creates its model once and sends a request entity carrying the presenter's mTag, a request code
 * (120 for the subject query, 1560 for reduce-fat) and this presenter as the HttpDataListener.
 * onDataReady and onDataError then route each reply by that code to courseView or fatView. destroy
 * unsubscribes the reduce-fat model and drops fatView.
 */
package com.kk.user.presenter;

import android.text.TextUtils;

import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.RequestSubjectQueryV9Entity;
import com.kk.user.presentation.course.offline.model.ResponseCourseQuerySubjectEntity;
import com.kk.user.presentation.course.offline.view.SubjectView;
import com.kk.user.presentation.store.model.RequestReduceFatEntity;
import com.kk.user.presentation.store.model.ResponseReduceFatEntity;
import com.kk.user.presentation.store.view.ReduceFatView;
import com.kk.user.request.CourseDetailModel;
import com.kk.user.request.CourseFatModel;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

import java.util.Iterator;

/**
 * desc: 课程详情数据请求实现类
 */

public class CourseDetailPresenter extends BasePresenter implements HttpDataListener {
    /**
     * Created on first use and reused for later queries, so repeated calls share one model.
     */
    private CourseDetailModel detailModel;
    private CourseFatModel fatModel;
    private ReduceFatView fatView;
    private SubjectView courseView;

    public CourseDetailPresenter(ReduceFatView fatView, SubjectView subjectView) {
        this.fatView = fatView;
        this.courseView = subjectView;
    }

    @Override
    public void destroy() {
        if(fatModel != null){
            fatModel.unSubscribe(mTag);
            fatModel = null;
        }
        fatView = null;
    }

    public void getCourseDetail(String id, String cityCode, String gymCode,
                                String priceCode, String day, String subject_code){
        if(detailModel == null){
            detailModel = new CourseDetailModel();
        }

        // Code 120 is the key that onDataReady and onDataError use to send this reply to
        // courseView.
        detailModel.execute(new RequestSubjectQueryV9Entity(mTag, 120, this, id,
                cityCode, gymCode, priceCode, day, subject_code));
    }

    public void getCourseFat(String courseId){
        if(fatModel == null){
            fatModel = new CourseFatModel();
        }

        fatModel.execute(new RequestReduceFatEntity(mTag, 1560, this, courseId));
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // Errors carrying request codes 110, 120 or 1560 close the dialog and show a toast; every
        // other code is ignored here.
        switch (requestCode){
            case 120:{
                if(courseView != null) {
                    LoadingDialogUtils.closeLoadingDialog();
                    ToastUtil.showToast(error);
                }
            }
                break;
            // No request in this class sends 110; it is handled together with 1560 on the fatView
            // side.
            case 110:
            case 1560:{
                if(fatView != null) {
                    LoadingDialogUtils.closeLoadingDialog();
                    ToastUtil.showToast(error);
                }
            }
                break;
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {

        switch (response.requestCode){
            case 120:{
                // Without a course view the reply is dropped before the loading dialog is closed.
                if(courseView == null){
                    return;
                }
                LoadingDialogUtils.closeLoadingDialog();
                // querySubjectSuccess is called for any reply with code 120, before the content
                // below is read.
                courseView.querySubjectSuccess();
                ResponseCourseQuerySubjectEntity entity = (ResponseCourseQuerySubjectEntity) response;
                if(entity == null){
                    return;
                }
                if(!TextUtils.isEmpty(entity.view_title)){
                }

                if(entity.loop_pics != null && !entity.loop_pics.isEmpty()){
                }

                if(!TextUtils.isEmpty(entity.subject_hint1)){
                    courseView.setRemaindMsg(entity.subject_hint1);
                }
                // Prices reach the view only when the list is non-empty; when there is no separate
                // other_prices list, entries flagged is_other are first removed in place. Example:
                // prices [A, B(is_other)] with empty other_prices gives setCourseList([A]); if
                // only B were present, the view would get an empty list.
                if(entity.prices != null && !entity.prices.isEmpty()){
                    if(entity.other_prices == null || entity.other_prices.isEmpty()){
                        // drop the "other" prices when there is no separate other-price list
                        Iterator<PricesEntity> iterator = entity.prices.iterator();
                        while(iterator.hasNext()){
                            if(iterator.next().is_other){
                                iterator.remove();
                            }
                        }
                    }
                    courseView.setCourseList(entity.prices);
                }
                // When other_prices has entries, prices is passed unfiltered and other_prices goes
                // to its own view call.
                if(entity.other_prices != null && !entity.other_prices.isEmpty()){
                    courseView.setOtherCourse(entity.other_prices);
                }
                if(entity.city_list != null && !entity.city_list.isEmpty()){
                }
                if(!TextUtils.isEmpty(entity.city)){
                }
                if(entity.gyms != null && !entity.gyms.isEmpty()){
                }
                if(entity.pics != null && !entity.pics.isEmpty()){
                }
                if(entity.subject_code != null){
                }
            }
            break;
            case 1560:{
                ResponseReduceFatEntity fatEntity = (ResponseReduceFatEntity) response;

                // The banner needs a non-empty top_pics, and the layout is filled only when both
                // course_detail and user_effect are present.
                if(fatEntity.getTop_pics() != null && fatEntity.getTop_pics().size() > 0){
                    fatView.setBanner(fatEntity.getTop_pics());
                }

                if (fatEntity.getCourse_detail() != null && fatEntity.getUser_effect() != null &&
                        fatEntity.getUser_effect() != null) {
                    fatView.setResetLayout(fatEntity);
                }
            }
            break;
        }
    }
}
