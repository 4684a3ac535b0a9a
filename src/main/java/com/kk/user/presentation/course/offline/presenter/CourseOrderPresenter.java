/*
 * Handles the ordering steps of a course choice screen: class reservation (request code 660), a
 * seniority query (1710), a seven-star reservation order (1640), checking such an order (1660) and
 * fetching an electronic agreement (1770). Every request method except checkSevenOrder shows a
 * loading message on the ChooseCourseView. Each one lazily creates its own call object and sends a
 * request tagged with mTag, with this presenter as listener. onDataReady closes the dialog and
 * routes each reply by requestCode to its view callback. onDataError gives 1660 and 1770 their own
 * callbacks and shows the rest as a toast. destroy nulls the view and unsubscribes every call that
 * was created.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.view.ChooseCourseView;
import com.kk.user.request.CheckSevenOrderCall;
import com.kk.user.request.CourseSeniorityTask;
import com.kk.user.request.EleAgreementCall;
import com.kk.user.request.ReserveClassCall;
import com.kk.user.request.ReserveSevenStarOrderCall;
import com.kk.user.entity.fight.RequestCourseSeniority;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.presentation.course.offline.model.RequestCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.RequestSevenReserveOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.EleAgreementRequestEntity;
import com.kk.user.presentation.me.model.EleAgreementResponseEntity;
import com.kk.user.presentation.me.model.RequestReserveClassEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

public class CourseOrderPresenter extends BasePresenter implements HttpDataListener {
    private ChooseCourseView view;
    private ReserveClassCall reserveTask;
    private CourseSeniorityTask seniorityTask;

    private ReserveSevenStarOrderCall sevenReserveTask;
    private CheckSevenOrderCall checkOrderTask;
    private EleAgreementCall eleAgreementTask;

    public CourseOrderPresenter(ChooseCourseView view) {
        this.view = view;
    }

    /**
     * No loading message is shown before this check; its reply comes back as code 1660 and reaches
     * checkSevenOrderOk or checkSevenOrderFailed.
     */
    public void checkSevenOrder(String orderNum){
        if (checkOrderTask == null)
            checkOrderTask = new CheckSevenOrderCall();
        checkOrderTask.execute(new RequestCheckSevenOrderEntity(mTag,1660,this,orderNum));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if(reserveTask!=null){
            reserveTask.unSubscribe(mTag);
            reserveTask = null;
        }
        if(seniorityTask!=null){
            seniorityTask.unSubscribe(mTag);
            seniorityTask = null;
        }
        if(sevenReserveTask!=null){
            sevenReserveTask.unSubscribe(mTag);
            sevenReserveTask = null;
        }
        if(checkOrderTask!=null){
            checkOrderTask.unSubscribe(mTag);
            checkOrderTask = null;
        }
        if(eleAgreementTask!=null){
            eleAgreementTask.unSubscribe(mTag);
            eleAgreementTask = null;
        }
    }

    /**
     * subject_id, city, is_regional and card_type all go into one RequestCourseSeniority, and a
     * 1710 reply reaches view.onCourseSeniority unchanged.
     */
    public void getCourseSeniority(String subject_id,String city,boolean is_regional,String card_type){
        if (view!=null)
            view.showLoading("正在加载,请稍等...");
        if(seniorityTask==null)
            seniorityTask= new CourseSeniorityTask();
        seniorityTask.execute(new RequestCourseSeniority(mTag, 1710,this,subject_id,city,is_regional,card_type));
    }
    /**
     * 七星预定下单
     */
    public void getSevenReserveOrder(String subject_id,String prices_id){
        if (view!=null)
            view.showLoading("正在生成订单,请稍等...");
        if(sevenReserveTask==null)
            sevenReserveTask= new ReserveSevenStarOrderCall();
        // Same inputs as reserveClass but a different call and code, 1640, so the reply goes to
        // onSevenReserveOrderOk instead of onCourseOk.
        sevenReserveTask.execute(new RequestSevenReserveOrderEntity(mTag, 1640,this,subject_id,prices_id));
    }
    /**
     * 获取电子版协议
     */
    public void getELeAgreement(String method){
        view.showLoading("正在加载,请稍等...");
        if(eleAgreementTask==null)
            eleAgreementTask= new EleAgreementCall();
        // The method string is the first argument of the request entity, ahead of tag, code and
        // listener.
        eleAgreementTask.execute(new EleAgreementRequestEntity(method,mTag, 1770,this));
    }

    /**
     * 预定任务
     */
    public void reserveClass(String subject_id,String prices_id){
        if (view!=null)
            view.showLoading("正在加载,请稍等...");
        if(reserveTask==null)
            reserveTask = new ReserveClassCall();
        // Here subject_id and prices_id come first in the entity, before the tag, the code 660 and
        // the listener.
        reserveTask.execute(new RequestReserveClassEntity(subject_id,prices_id,mTag, 660,this));
    }


    @Override
    public void onDataReady(HttpResponse response) {
        // Every reply closes the dialog first, even one that arrives after destroy has cleared the
        // view.
        LoadingDialogUtils.closeLoadingDialog();
        if (view == null)
            return;
        switch (response.requestCode){
            case 660://预定
                BookCourseResponseEntity responseEntity = (BookCourseResponseEntity) response;
                view.onCourseOk(responseEntity);
                break;
            case 1710:
                ResponseCourseSeniority responseCourseSeniority = (ResponseCourseSeniority) response;
                view.onCourseSeniority(responseCourseSeniority);
                break;
            case 1640:
                ResponsePrePayEntity responsePrePayEntity = (ResponsePrePayEntity) response; //预定
                view.onSevenReserveOrderOk(responsePrePayEntity);
                break;
            case 1660:
                ResponseCheckSevenOrderEntity responseCheckSevenOrderEntity = (ResponseCheckSevenOrderEntity) response;
                view.checkSevenOrderOk(responseCheckSevenOrderEntity);
                break;
            case 1770:
                EleAgreementResponseEntity eleAgreementResponseEntity = (EleAgreementResponseEntity) response;
                // A 1770 reply can still be a failure: only code 0 counts as success, and
                // otherwise the server msg is passed on, or a fixed fallback text when msg is
                // empty.
                if (eleAgreementResponseEntity.code == 0)
                    view.onGetEleAgreementOk();
                else
                    view.onGetEleAgreementFail(TextUtils.isEmpty(eleAgreementResponseEntity.msg)? "网络错误":eleAgreementResponseEntity.msg);
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String errorMsg) {
        LoadingDialogUtils.closeLoadingDialog();
        // An empty or null message is replaced with a fixed fallback text before dispatch. For
        // example, a 1660 failure with "" reaches checkSevenOrderFailed with the fallback instead
        // of an empty string.
        if (TextUtils.isEmpty(errorMsg))
            errorMsg = "数据错误";
        if (view != null){
            switch (requestCode){
                case 1660:
                    view.checkSevenOrderFailed(errorMsg);
                    break;
                case 1770:
                    view.onGetEleAgreementFail(TextUtils.isEmpty(errorMsg)? "网络错误":errorMsg);
                    break;
                    // Codes 660, 1710 and 1640 have no failure callback of their own and only show
                    // the toast.
                    default:
                        ToastUtil.showToast(errorMsg);

            }
        }

    }


}
