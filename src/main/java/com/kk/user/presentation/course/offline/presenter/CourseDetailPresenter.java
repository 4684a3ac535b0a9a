/*
 * Drives a course subject detail screen from three independent requests that all report back to
 * this presenter: the subject query (request code 120), a prepaid card query (1570) and a private
 * price list (1580). Each getter lazily creates its own call object and sends a request built with
 * mTag and this listener. onDataReady dispatches on the reply's requestCode to fill the shared
 * CourseSubjectView with title, banner, course lists, cities, gyms and images. A failure from any
 * request closes the loading dialog and shows a toast. destroy nulls the view and unsubscribes
 * each call that was created.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.tool.util.ToastUtil;
import com.kk.user.presentation.course.offline.view.CourseSubjectView;
import com.kk.user.request.CourseDetailModel;
import com.kk.user.request.PrepaidCardCall;
import com.kk.user.request.PriceListResponse;
import com.kk.user.request.PriceTagCall;
import com.kk.user.request.PriceTagRequest;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.RequestCardCityEntity;
import com.kk.user.presentation.course.offline.model.RequestSubjectQueryV9Entity;
import com.kk.user.presentation.course.offline.model.ResponseCourseQuerySubjectEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrepaidCardEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.base.BasePresenter;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

import java.util.Iterator;
import java.util.List;

public class CourseDetailPresenter extends BasePresenter implements HttpDataListener {

    private CourseDetailModel courseDetailTask;
    private CourseSubjectView view;
    private PrepaidCardCall prepaidCardTask;
    private PriceTagCall priceTagTask;

    public CourseDetailPresenter(CourseSubjectView view) {
        this.view = view;
    }

    @Override
    public void destroy() {

        super.destroy();
        view = null;
        // Each call is unsubscribed only if its getter was ever used, since the fields stay null
        // until then.
        if (courseDetailTask != null) {
            courseDetailTask.unSubscribe(mTag);
            courseDetailTask = null;
        }
        if (prepaidCardTask != null) {
            prepaidCardTask.unSubscribe(mTag);
            prepaidCardTask = null;
        }
        if (priceTagTask != null) {
            priceTagTask.unSubscribe(mTag);
            priceTagTask = null;
        }
    }

    /**
     * The arguments go into RequestSubjectQueryV9Entity after the tag, code and listener, in a
     * different order from this method's parameters (type, extra, subject_id, longitude, latitude,
     * market_now).
     */
    public void getCourseDetail(String type,String extra,String subject_id, String longitude, String latitude,String market_now) {
        if (courseDetailTask == null) {
            courseDetailTask = new CourseDetailModel();
        }
        courseDetailTask.execute(new RequestSubjectQueryV9Entity(mTag, 120, this, type,extra,subject_id,longitude,latitude,market_now));
    }

    /*预付费卡*/
    public void getPrepaidCard(String market_now,String longitude,String latitude){
        if (prepaidCardTask == null) {
            prepaidCardTask = new PrepaidCardCall();
        }
        prepaidCardTask.execute(new RequestCardCityEntity(mTag, 1570, this, market_now,longitude,latitude));
    }

    /*私教*/
    public void getPriceTag(){
        if (priceTagTask == null) {
            priceTagTask = new PriceTagCall();
        }
        priceTagTask.execute(new PriceTagRequest(mTag, 1580, this));
    }

    @Override
    public void onDataReady(HttpResponse response) {

        // Every branch checks view itself, because destroy may have cleared it while a request was
        // in flight.
        switch (response.requestCode){
            case 120:
                if (view == null)
                    return;
                // The dialog is closed and querySubjectSuccess is signalled before any field is
                // inspected, so the view leaves its loading state even when the body is mostly
                // empty.
                LoadingDialogUtils.closeLoadingDialog();
                view.querySubjectSuccess();
                ResponseCourseQuerySubjectEntity responseCourseQuerySubjectEntity = (ResponseCourseQuerySubjectEntity) response;
                if(responseCourseQuerySubjectEntity == null)
                    return;
                if(!TextUtils.isEmpty(responseCourseQuerySubjectEntity.view_title)){//课程详情标题栏
                    view.setTitle(responseCourseQuerySubjectEntity.view_title);
                }
                if(responseCourseQuerySubjectEntity.loop_pics != null && !responseCourseQuerySubjectEntity.loop_pics.isEmpty())
                    view.setBanner(responseCourseQuerySubjectEntity.loop_pics);//banner
                // When other_prices is null or empty, entries flagged is_other are removed from
                // prices in place before the list is set. For example, prices [A, B(is_other), C]
                // with no other_prices becomes [A, C]; if other_prices has entries, prices is
                // passed whole.
                if(responseCourseQuerySubjectEntity.prices != null && !responseCourseQuerySubjectEntity.prices.isEmpty()){//课程列表
                    if(responseCourseQuerySubjectEntity.other_prices == null || responseCourseQuerySubjectEntity.other_prices.isEmpty()) {
                        // The iterator's own remove is used so entries can be deleted while
                        // walking the list without a ConcurrentModificationException.
                        for (Iterator<PricesEntity> iterator = responseCourseQuerySubjectEntity.prices.iterator(); iterator.hasNext(); ) {
                            if (iterator.next().is_other)
                                iterator.remove();
                        }
                    }
                    view.setCourseList(responseCourseQuerySubjectEntity.prices);}
                // Other prices are set independently of prices, so they reach the view even when
                // prices is empty.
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
                // subject_code only has to be non-null; no emptiness check is made.
                if(responseCourseQuerySubjectEntity.subject_code != null){
                    view.setBuyCode(responseCourseQuerySubjectEntity.subject_code);
                }
                break;
            case 1570://预付费卡
                if (view == null)
                    return;
                LoadingDialogUtils.closeLoadingDialog();
                view.querySubjectSuccess();
                // The prepaid reply nests its data under getRes(), and each field is read through
                // it. There is no course list or buy code in this branch, and the city is set
                // before the city list, the reverse of case 120.
                ResponsePrepaidCardEntity responsePrepaidCardEntity = (ResponsePrepaidCardEntity) response;
                if(!TextUtils.isEmpty(responsePrepaidCardEntity.getRes().getViewTitle())){//课程详情标题栏
                    view.setTitle(responsePrepaidCardEntity.getRes().getViewTitle());
                }
                if(responsePrepaidCardEntity.getRes().getLoopPics() != null && !responsePrepaidCardEntity.getRes().getLoopPics().isEmpty())
                    view.setBanner(responsePrepaidCardEntity.getRes().getLoopPics());//banner
                if(responsePrepaidCardEntity.getRes().getGyms() != null && responsePrepaidCardEntity.getRes().getGyms().size() > 0)//教学馆列表
                    view.setGymList(responsePrepaidCardEntity.getRes().getGyms());//教学馆列表
                if(responsePrepaidCardEntity.getRes().getPics() != null && !responsePrepaidCardEntity.getRes().getPics().isEmpty())
                    view.setBottomImages(responsePrepaidCardEntity.getRes().getPics());//底图列表
                if(!TextUtils.isEmpty(responsePrepaidCardEntity.getRes().getCurCity()))
                    view.setCity(responsePrepaidCardEntity.getRes().getCurCity());
                if(responsePrepaidCardEntity.getRes().getCitys() != null && !responsePrepaidCardEntity.getRes().getCitys().isEmpty())
                    view.setCityList(responsePrepaidCardEntity.getRes().getCitys());//城市列表
                break;
            case 1580://私教
                if (view == null)
                    return;
                // The private price reply carries a show list and an other list. Each entry's
                // classes_times is overwritten with its name before the same setters used by case
                // 120 receive it. For example, an entry named "10 lessons" reaches setCourseList
                // with classes_times "10 lessons".
                PriceListResponse priceListResponse = (PriceListResponse)response;
                List<PricesEntity> shows = priceListResponse.getRes().getShowList();
                // getPrivatePriceSuccess is signalled before either list is handed over.
                view.getPrivatePriceSuccess();
                for (int i = 0;i<shows.size();i++){
                    shows.get(i).classes_times = shows.get(i).name;
                }
                view.setCourseList(shows);
                List<PricesEntity> pricesEntities = priceListResponse.getRes().getOtherList();
                for (int i = 0;i<pricesEntities.size();i++){
                    pricesEntities.get(i).classes_times = pricesEntities.get(i).name;
                }
                view.setOtherCourse(pricesEntities);
                break;
        }

    }

    /**
     * All three request codes fail the same way; the code itself is not examined.
     */
    @Override
    public void onDataError(int errorCode, String errorMsg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(errorMsg);
        }

    }


}
