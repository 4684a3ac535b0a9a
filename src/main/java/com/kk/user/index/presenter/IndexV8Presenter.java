/*
 * Loads the home page and runs the sign-in, notice popup and update check requests behind it,
 * sending each response to one IndexV8Listener. Each request method builds a request with mTag, a
 * request code and this presenter as callback, and onDataReady switches on that code. Code 300
 * splits the home page result into the separate pieces the listener takes, 640 and 1370 deliver
 * sign-in results and 970 delivers the notice popup. The home page and popup tasks are created on
 * first use and reused, and both sign-in kinds share one task. Errors for any code only show a
 * toast, and only while a listener is set.
 */
package com.kk.user.index.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.callback.UiCallback;
import com.kk.user.event.AppUpdater;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.appindexv8.RequestIndexv8Entity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.entity.main.KKAdvertisingEntity;
import com.kk.user.entity.main.KKExperienceEntity;
import com.kk.user.entity.main.KKIntroductionEntity;
import com.kk.user.entity.main.KKLessonPlanEntity;
import com.kk.user.entity.mainpopup.NoticePopupBaseEntity;
import com.kk.user.presentation.kkmain.model.RequestLastPopupEntity;
import com.kk.user.presentation.me.model.CourseSignRequestEntity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.request.IndexV8Task;
import com.kk.user.request.NoticePopupTask;
import com.kk.user.request.CourseSignTask;
import com.kk.user.utils.UserSpUtil;

import java.util.List;

public class IndexV8Presenter extends BasePresenter implements HttpDataListener, UiCallback {
    private IndexV8Task indexV8Task;
    private IndexV8Listener listener;
    private CourseSignTask signinTask = new CourseSignTask();
    private AppUpdater updateChecker;
    private NoticePopupTask noticePopupTask;

    public void checkUpdate(FragmentActivity activity) {
        // The updater is built and started only once, with this presenter as its callback; later
        // calls do nothing because updateChecker stays set.
        if (updateChecker == null) {
            updateChecker = new AppUpdater(activity);
            updateChecker.checkUpdate(this);
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void updateResult(int result) {

    }

    public interface IndexV8Listener {
        /**
         * Get the user's homepage data
         *
         * @param data user's homepage data
         */
        void onResultEntity(ResultIndexv8Entity data);

        /**
         * Get the user's learning experience data and meal all info
         *
         * @param data user's  learning experience data
         */
        void onKKExperienceEntity(KKExperienceEntity data);

        /**
         * Get the details of the promotion
         *
         * @param data details of the promotion
         */
        void onKKAdvertisingEntity(KKAdvertisingEntity data);

        /**
         * Get private custom class and meal all information
         *
         * @param data private custom class and meal all information
         */
        void onKKIntroductionEntity(KKIntroductionEntity data);

        /**
         * Standard lesson plan information
         *
         * @param data Standard lesson plan information
         */
        void onKKLessonPlanEntity(KKLessonPlanEntity data);

        /**
         * Student sign-in result
         *
         * @param data signin information
         */
        void onKKTheStudentSignin(SignResultEntity data);

        /**
         * Student weight sign-in result
         *
         * @param data signin information
         */
        void onKKTheStudentWeightSignin(SignResultEntity data);

        /**
         * Receives the reply to onGetNoticePopup, sent under request code 970.
         */
        void onStartNoticePopup(NoticePopupBaseEntity data);

        /**
         * Receives the list returned by getRecommend_gym from the home page reply, passed on
         * unchanged.
         */
        void onRecommendGym(List<JumpEntity> data);
    }

    /**
     * Requests the home page data
     */
    public void getAppIndexV8() {
        if (indexV8Task == null) {
            indexV8Task = new IndexV8Task();
        }
        // Code 300 ties the reply to the home page case in onDataReady.
        RequestIndexv8Entity entity = new RequestIndexv8Entity(mTag, 300, this);
        // The uuid is set only when the stored value is non-empty, so with no stored user the
        // entity keeps its default uuid.
        if (!TextUtils.isEmpty(UserProfileStore.getUserUUID()))
            entity.uuid = UserProfileStore.getUserUUID();
        indexV8Task.execute(entity);
    }

    /**
     * Student course sign-in
     *
     * @param signureKey sign-in content
     */
    public void getTheStudentSignin(String signureKey) {
        // Both sign-in kinds go through the same task and differ only in the request code, 640
        // here and 1370 for weight sign-in.
        CourseSignRequestEntity entity = new CourseSignRequestEntity(mTag, 640, this, signureKey);
        signinTask.execute(entity);
    }

    /**
     * Student weight sign-in
     *
     * @param signureKey sign-in content
     */
    public void getTheStudentWeightSignin(String signureKey) {
        CourseSignRequestEntity entity = new CourseSignRequestEntity(mTag, 1370, this, signureKey);
        signinTask.execute(entity);
    }

    public void setOnIndexV8Listener(IndexV8Listener listener) {
        // Until this is called, every response is dropped and errors show no toast.
        this.listener = listener;
    }

    @Override
    public void onDataError(int requestCode, String message) {
        if (listener != null) ToastUtil.showToast(message);
    }

    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {
            case 300:
                // The cast happens before the listener check, so a reply under code 300 must be a
                // ResultIndexv8Entity even when nobody is listening.
                ResultIndexv8Entity data = (ResultIndexv8Entity) response;
                if (listener == null) break;
                // The listener is called in this fixed order: the full result first, then each
                // piece built from it. getMeal feeds both the experience and the introduction
                // entities.
                listener.onResultEntity(data);
                listener.onKKAdvertisingEntity(new KKAdvertisingEntity(data.getOperations()));
                listener.onKKExperienceEntity(new KKExperienceEntity(data.getUserSportData(), data.getIndex_classes1(), data.getIndex_classes2(), data.getOffline_class(), data.getMeal(), data.getHomework_class(), data.getHomework_text_default(), data.getCourses()));
                listener.onKKIntroductionEntity(new KKIntroductionEntity(data.getPrivate_course(), data.getMeal()));
                listener.onKKLessonPlanEntity(new KKLessonPlanEntity(data.getStandar_course()));
                listener.onRecommendGym(data.getRecommend_gym());
                break;
            case 640:
                SignResultEntity signResult = (SignResultEntity) response;
                if (listener != null) {
                    listener.onKKTheStudentSignin(signResult);
                }
                break;
            case 1370:
                SignResultEntity signResult1 = (SignResultEntity) response;
                if (listener != null) {
                    // A weight sign-in whose qrcode_action is exactly classes_checkin is handed on
                    // as a course sign-in; any other action, including null, goes to the weight
                    // sign-in callback.
                    String qrCode_action=signResult1.qrcode_action;
                    if(qrCode_action!=null &&qrCode_action.equals("classes_checkin")){
                        listener.onKKTheStudentSignin(signResult1);
                    }else
                            listener.onKKTheStudentWeightSignin(signResult1);
                }
                break;

            case 970:
                NoticePopupBaseEntity noticeData = (NoticePopupBaseEntity) response;
                if (listener != null) {
                    listener.onStartNoticePopup(noticeData);
                }
                break;
            default:
                break;
        }

    }

    public void onGetNoticePopup(){
        if (noticePopupTask == null) {
            noticePopupTask = new NoticePopupTask();
        }
        // The last shown notice id is read from key notice.last.id, 0 when nothing is stored, and
        // sent with code 970.
        long lastId= (long) UserSpUtil.get("notice.last.id",0L);
        RequestLastPopupEntity entity=new RequestLastPopupEntity(mTag, 970, this,lastId);
        noticePopupTask.execute(entity);
    }

}
