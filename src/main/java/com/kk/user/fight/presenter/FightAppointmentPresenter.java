/*
 * Drives the booking screen for seven-star (7星) classes. It loads cities, a gym's class schedule,
 * gym lists for a date and course seniority, and it books or adjusts regular classes. It also
 * creates, adjusts and checks seven-star orders. Each public method builds a request entity with
 * mTag, this presenter as listener and a request code, then passes it to a task. onDataReady and
 * onDataError switch on that code, cast the response and call the matching FightAppointmentView
 * method. Both handlers return at once when no view is set, so results that arrive before
 * setOnFightPresenterListener, or after it is given null, are dropped.
 */
package com.kk.user.fight.presenter;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.fight.FightMakeAnPEntity;
import com.kk.user.entity.fight.RequestCourseSeniority;
import com.kk.user.entity.fight.RequestGymListNewEntity;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.entity.fight.ResponseGymListNewEntity;
import com.kk.user.presentation.course.offline.model.RequestCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.RequestSevenAdjustOrderEntity;
import com.kk.user.presentation.course.offline.model.RequestSevenReserveOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseMakeAnAppointmentFightCity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.RequestAdjustCourseEntity;
import com.kk.user.presentation.me.model.RequestReserveClassEntity;
import com.kk.user.request.AdjustCourseTask;
import com.kk.user.request.AdjustSevenStarOrderCall;
import com.kk.user.request.CheckSevenOrderCall;
import com.kk.user.request.CourseSeniorityTask;
import com.kk.user.request.FightCityRequest;
import com.kk.user.request.FightCityTask;
import com.kk.user.request.FightClassListRequest;
import com.kk.user.request.FightClassListTask;
import com.kk.user.request.GymListNewRequest;
import com.kk.user.request.ReserveClassCall;
import com.kk.user.request.ReserveSevenStarOrderCall;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * 预约7星课程界面的逻辑
 *
 */
public class FightAppointmentPresenter extends BasePresenter implements HttpDataListener {

    /**
     * setOnFightPresenterListener assigns this same field. While it is null, both response
     * handlers return before doing anything.
     */
    public FightAppointmentView view;
    FightCityTask fightCityTask;
    FightClassListTask fightClassListTask;
    GymListNewRequest gymListTask;
    CourseSeniorityTask courseSeniorityTask;
    /**
     * Unlike the other tasks, these two are built together with the presenter and are not
     * recreated anywhere in this class.
     */
    private ReserveClassCall reserveClassTask = new ReserveClassCall();
    private AdjustCourseTask adjustCourseTask = new AdjustCourseTask();

    private ReserveSevenStarOrderCall sevenReserveOrderTask;
    private CheckSevenOrderCall checkOrderTask;
    private AdjustSevenStarOrderCall adjustOrderTask;

    public interface FightAppointmentView {

        void onFightCitys(ResponseMakeAnAppointmentFightCity response);

        void onFightMakeAnPEntity(FightMakeAnPEntity response);

        void onGymList(ResponseGymListNewEntity response);

        void onCourseOk(BookCourseResponseEntity entity);

        void onCourseSeniority(ResponseCourseSeniority response);

        void showLoading(String message);

        void onSevenReserveOrderOk(ResponsePrePayEntity response);

        void onSevenAdjustOrderOk(ResponsePrePayEntity response);

        void checkSevenOrderOk(ResponseCheckSevenOrderEntity response);

        void checkSevenOrderFailed(String message);


    }

    public void reserveClass(String sign_ids, String gym_id) {
        // Code 660 shares its success branch with code 1150 from adjustCourse, and both arrive as
        // onCourseOk. Neither code has an error case, so with a view set a failure only closes the
        // loading dialog.
        reserveClassTask.execute(new RequestReserveClassEntity(sign_ids, gym_id, mTag, 660, this));
    }

    public void adjustCourse(String order_id, String sign_ids, String gym_id, String str) {
        adjustCourseTask.execute(new RequestAdjustCourseEntity(order_id, sign_ids, gym_id, str, mTag, 1150, this));

    }

    public void getCourseSeniority(String city_id, String gym_id, boolean isGroupClass, String course_id) {
        if (courseSeniorityTask == null) {
            courseSeniorityTask = new CourseSeniorityTask();
        }
        // The result returns through onCourseSeniority under code 1710. Errors for this code are
        // only logged.
        courseSeniorityTask.execute(new RequestCourseSeniority(mTag, 1710, this, city_id, gym_id, isGroupClass, course_id));
    }

    public void getMakeAnAppointmentGymListNew(String city_id, String date_str, double longitude, double latitude) {
        if (gymListTask == null) {
            gymListTask = new GymListNewRequest();
        }
        gymListTask.execute(new RequestGymListNewEntity(mTag, 1700, this, city_id, date_str, longitude, latitude));
    }

    public void getMakeAnAppointmentFightClassesList(String get_price, String gym_id, String subject_show_ids, String user_uuid) {

        if (fightClassListTask == null) {
            fightClassListTask = new FightClassListTask();
        }
        // A code 1690 response reaches onFightMakeAnPEntity only when dateVoList holds at least
        // one entry. A null or empty list is dropped without any view call, and errors are only
        // logged with a trailing ====.
        fightClassListTask.execute(new FightClassListRequest(mTag, 1690, this, get_price, gym_id, subject_show_ids, user_uuid));
    }

    public void getMakeAnAppointmentFightCity(String city_id) {

        if (fightCityTask == null) {
            fightCityTask = new FightCityTask();
        }
        // Code 1680 results reach onFightCitys only when city_list has entries. Errors are only
        // logged.
        fightCityTask.execute(new FightCityRequest(mTag, 1680, this, city_id));
    }

    /**
     * 获取7星课程订单编号
     */
    public void getSevenReserveOrder(String itemId, String gymId) {
        if (view != null) {
            // With a view set, the next response for any code closes the loading dialog through
            // LoadingDialogUtils.closeLoadingDialog.
            view.showLoading("正在生成订单,请稍等...");
        }
        // The task is rebuilt here whenever destroy has cleared it.
        if (sevenReserveOrderTask == null) {
            sevenReserveOrderTask = new ReserveSevenStarOrderCall();
        }
        sevenReserveOrderTask.execute(new RequestSevenReserveOrderEntity(mTag, 1640, this, itemId, gymId));
    }

    public void checkSevenOrder(String orderId) {
        //查询订单
        if (checkOrderTask == null) {
            checkOrderTask = new CheckSevenOrderCall();
        }
        // No loading message is shown for this check. A failure goes to checkSevenOrderFailed with
        // the raw message, which may be empty. Codes 1640 and 1650 instead fall back to a fixed
        // toast text.
        checkOrderTask.execute(new RequestCheckSevenOrderEntity(mTag,
                1660,
                this, orderId));
    }

    /**
     * 7星课程改签生成新订单
     *
     * @param bizOrderId 原订单ID
     * @param itemId     新的课次ID
     * @param gymId      gymId
     * @param date       时间
     */
    public void getSevenAdjustOrder(String bizOrderId, String itemId, String gymId, String date) {
        if (view != null) {
            view.showLoading("正在生成订单,请稍等...");
        }
        if (adjustOrderTask == null) {
            adjustOrderTask = new AdjustSevenStarOrderCall();
        }

        // The original order id travels together with the new item, gym and date. Success arrives
        // as onSevenAdjustOrderOk, and an error becomes a toast.
        adjustOrderTask.execute(new RequestSevenAdjustOrderEntity(mTag, 1650, this,
                bizOrderId, itemId, gymId, date));

    }

    public void setOnFightPresenterListener(FightAppointmentView fightMakeAppointmentView) {
        this.view = fightMakeAppointmentView;
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. Then each of the three order tasks is unsubscribed under
        // mTag and set to null, so the method that uses it builds a new one on its next call.
        super.destroy();
        if (adjustOrderTask != null) {
            adjustOrderTask.unSubscribe(mTag);
            adjustOrderTask = null;
        }
        if (checkOrderTask != null) {
            checkOrderTask.unSubscribe(mTag);
            checkOrderTask = null;
        }

        if (sevenReserveOrderTask != null) {
            sevenReserveOrderTask.unSubscribe(mTag);
            sevenReserveOrderTask = null;
        }

    }

    @Override
    public void onDataError(int requestCode, String message) {
        // The check comes before closeLoadingDialog, so with no view set this handler does not
        // even close the dialog.
        if (view == null) {
            return;
        }
        LoadingDialogUtils.closeLoadingDialog();

        switch (requestCode) {
            case 1700:
                LogUtils.e(message);
                break;
            case 1690:
                LogUtils.e(message + "====");
                break;
            case 1710:
                LogUtils.e(message);
                break;
            case 1680:
                LogUtils.e(message);
                break;
            case 1640:
            case 1650:
                // An empty or null message shows 网络错误！, while a message such as Sold out is shown
                // as it is.
                ToastUtil.showToast(TextUtils.isEmpty(message) ? "网络错误！" : message);
                break;
            case 1660:
                view.checkSevenOrderFailed(message);
                break;
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view == null) {
            return;
        }
        LoadingDialogUtils.closeLoadingDialog();
        switch (response.requestCode) {
            // Both booking calls return the same entity type, so one branch handles both of them.
            case 660:
            case 1150:
                BookCourseResponseEntity bookCourseResponseEntity = (BookCourseResponseEntity) response;
                view.onCourseOk(bookCourseResponseEntity);
                break;
            case 1700:
                ResponseGymListNewEntity responseGymListNewEntity = (ResponseGymListNewEntity) response;
                view.onGymList(responseGymListNewEntity);
                break;
            case 1690:
                FightMakeAnPEntity fightMakeAnPEntity = (FightMakeAnPEntity) response;
                if (fightMakeAnPEntity.dateVoList != null && fightMakeAnPEntity.dateVoList.size() > 0) {
                    view.onFightMakeAnPEntity(fightMakeAnPEntity);
                }
                break;
            case 1710:
                ResponseCourseSeniority responseCourseSeniority = (ResponseCourseSeniority) response;
                view.onCourseSeniority(responseCourseSeniority);
                break;
            case 1680:
                ResponseMakeAnAppointmentFightCity fightCity = (ResponseMakeAnAppointmentFightCity) response;
                // Cities are passed on only when the list has at least one entry. An empty list
                // produces no view call.
                if (fightCity != null && fightCity.city_list.size() > 0) {
                    view.onFightCitys(fightCity);
                }
                break;
            case 1640:
                ResponsePrePayEntity sevenOrder = (ResponsePrePayEntity) response;
                view.onSevenReserveOrderOk(sevenOrder);

                break;
            case 1650:
                ResponsePrePayEntity sevenAdjustOrder = (ResponsePrePayEntity) response;
                view.onSevenAdjustOrderOk(sevenAdjustOrder);
                break;
            case 1660:
                ResponseCheckSevenOrderEntity checkSevenOrderEntity = (ResponseCheckSevenOrderEntity) response;
                view.checkSevenOrderOk(checkSevenOrderEntity);
                break;

        }
    }
}
