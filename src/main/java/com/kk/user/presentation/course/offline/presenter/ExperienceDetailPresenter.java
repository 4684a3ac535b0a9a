/*
 * Loads either a subject query (request code 120) or an experience course's details (810) and
 * fills an ActiveDetailView. Both getters lazily create one call object each and send requests
 * tagged with mTag, with this presenter as listener. onDataReady switches on requestCode. The 120
 * branch fills banner, course lists, cities, gyms, bottom images and buy code. The 810 branch sets
 * the image list and takes the title from the course name. Failures, including an 810 reply whose
 * code is non-zero, reach view.getActiveDetailFailed through onDataError. destroy nulls the view
 * and unsubscribes both calls.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.user.presentation.course.offline.view.ActiveDetailView;
import com.kk.user.request.CourseDetailModel;
import com.kk.user.request.ExperienceDetailCall;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.RequestExperienceDetailEntity;
import com.kk.user.presentation.course.offline.model.RequestSubjectQueryV9Entity;
import com.kk.user.presentation.course.offline.model.ResponseCourseQuerySubjectEntity;
import com.kk.user.presentation.course.offline.model.ResponseExperienceDetailEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.base.BasePresenter;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

import java.util.Iterator;

public class ExperienceDetailPresenter extends BasePresenter implements HttpDataListener {

    private CourseDetailModel courseDetailTask;
    private ActiveDetailView view;
    private ExperienceDetailCall experienceDetailTask;

    public ExperienceDetailPresenter(ActiveDetailView view) {
        this.view = view;
    }

    @Override
    public void destroy() {

        super.destroy();
        view = null;
        if (experienceDetailTask != null) {
            experienceDetailTask.unSubscribe(mTag);
            experienceDetailTask = null;
        }
        if (courseDetailTask != null) {
            courseDetailTask.unSubscribe(mTag);
            courseDetailTask = null;
        }
    }

    /**
     * The arguments go into RequestSubjectQueryV9Entity after tag, code 120 and listener; the
     * reply is handled in the 120 branch of onDataReady.
     */
    public void getCourseDetail(String type,String extra,String subject_id, String longitude, String latitude,String market_now) {
        if (courseDetailTask == null) {
            courseDetailTask = new CourseDetailModel();
        }
        courseDetailTask.execute(new RequestSubjectQueryV9Entity(mTag, 120, this, type,extra,subject_id,longitude,latitude,market_now));
    }

    /**
     *
     * 获取体验课详情
     */
    public void getExperienceDetail(String ID){
        // The call is created before the loading view is shown; the ID becomes the first argument
        // of the request entity.
        if(experienceDetailTask==null)
            experienceDetailTask= new ExperienceDetailCall();
        if (view!=null)
            view.showLoadingView("正在加载,请稍等...");
        experienceDetailTask.execute(new RequestExperienceDetailEntity(ID, mTag, 810,this));
    }



    @Override
    public void onDataReady(HttpResponse response) {


        switch (response.requestCode){
            case 120:
                if (view == null)
                    return;
                // For code 120, the dialog is closed and querySubjectSuccess is signalled before
                // the fields are read.
                LoadingDialogUtils.closeLoadingDialog();
                view.querySubjectSuccess();
                ResponseCourseQuerySubjectEntity responseCourseQuerySubjectEntity = (ResponseCourseQuerySubjectEntity) response;
                if(responseCourseQuerySubjectEntity == null)
                    return;
                if(!TextUtils.isEmpty(responseCourseQuerySubjectEntity.view_title)){//课程详情标题栏
                }
                if(responseCourseQuerySubjectEntity.loop_pics != null && !responseCourseQuerySubjectEntity.loop_pics.isEmpty())
                    view.setBanner(responseCourseQuerySubjectEntity.loop_pics);//banner
                // When other_prices is null or empty, prices entries with is_other set are removed
                // in place before the list is set; for example, [A, B(is_other)] becomes [A].
                if(responseCourseQuerySubjectEntity.prices != null && !responseCourseQuerySubjectEntity.prices.isEmpty()){//课程列表
                    if(responseCourseQuerySubjectEntity.other_prices == null || responseCourseQuerySubjectEntity.other_prices.isEmpty()) {
                        for (Iterator<PricesEntity> iterator = responseCourseQuerySubjectEntity.prices.iterator(); iterator.hasNext(); ) {
                            if (iterator.next().is_other)
                                iterator.remove();
                        }
                    }
                    view.setCourseList(responseCourseQuerySubjectEntity.prices);}
                // Other prices are applied on their own, whether or not prices had entries.
                if (responseCourseQuerySubjectEntity.other_prices != null && !responseCourseQuerySubjectEntity.other_prices.isEmpty())
                    view.setOtherCourse(responseCourseQuerySubjectEntity.other_prices);//课程列表
                if(responseCourseQuerySubjectEntity.city_list != null && !responseCourseQuerySubjectEntity.city_list.isEmpty())
                    view.setCityList(responseCourseQuerySubjectEntity.city_list);//城市列表
                if(!TextUtils.isEmpty(responseCourseQuerySubjectEntity.city))
                    view.setCity(responseCourseQuerySubjectEntity.city);
                if(responseCourseQuerySubjectEntity.gyms != null && !responseCourseQuerySubjectEntity.gyms.isEmpty())//教学馆列表
                    view.setGymList(responseCourseQuerySubjectEntity.gyms);//教学馆列表
                if(responseCourseQuerySubjectEntity.pics != null && !responseCourseQuerySubjectEntity.pics.isEmpty())
                    view.setBottomImages(responseCourseQuerySubjectEntity.pics);//底图列表
                if(responseCourseQuerySubjectEntity.subject_code != null){
                    view.setBuyCode(responseCourseQuerySubjectEntity.subject_code);
                }
                break;
            case 810://体验课详情
                if (view == null)
                    return;
                ResponseExperienceDetailEntity responseExperienceDetailEntity = (ResponseExperienceDetailEntity)response;
                // A reply can arrive here yet carry a non-zero code. It is then rerouted to
                // onDataError with the server message, and the break skips getActiveDetailSuccess
                // and all setters. For example, code 1 with msg "x" ends as
                // view.getActiveDetailFailed("x").
                if(responseExperienceDetailEntity.getCode()!=0){
                    onDataError(response.requestCode, responseExperienceDetailEntity.getMsg());
                    break;
                    }
                view.getActiveDetailSuccess();
                // The image list is set only when non-null and non-empty, and the title only when
                // the name is non-empty.
                if(responseExperienceDetailEntity.getRes().getDescription_piclist()!=null && !responseExperienceDetailEntity.getRes().getDescription_piclist().isEmpty()){
                    view.setImageList(responseExperienceDetailEntity.getRes().getDescription_piclist());
                }
                if(!TextUtils.isEmpty(responseExperienceDetailEntity.getRes().getName()))
                    view.setTitle(responseExperienceDetailEntity.getRes().getName());
                break;
        }

    }


    /**
     * Failures are reported to the view through getActiveDetailFailed instead of a toast, for both
     * request codes and for rerouted 810 replies.
     */
    @Override
    public void onDataError(int errorCode, String errorMsg) {
        if (view != null) {
            view.getActiveDetailFailed(errorMsg);
        }
    }

}
