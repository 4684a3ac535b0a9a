/*
 * Uploads single profile fields, or small groups of them, and mirrors the accepted values into
 * UserProfileStore while notifying an AvatarUploadView. Each update method first keeps its value
 * in a field and builds a key-value map. It turns the map into a JSON array string with
 * UserProfileStore.getJsonArray and sends it under its own request code. onDataReady picks a
 * branch by that code and reads the kept field back, so the store changes only after a reply whose
 * submit flag is true. The avatar goes through a separate multipart executor with code 40. A view
 * must be attached when most update methods are called, since they call it directly.
 */
package com.kk.user.profile;

import android.text.TextUtils;

import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.request.AvatarUploadFetcher;
import com.kk.user.request.ProfilesUploadRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.personal.model.RequestProfilesEntity;
import com.kk.user.presentation.personal.model.RequestUpAvatarEntity;
import com.kk.user.presentation.personal.model.ResponseUpAvatarEntity;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.LoadingDialogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

public class ProfilePresenter extends BasePresenter implements PageLifecycle, HttpDataListener {

    /**
     * Made in the constructor and used by every field update. destroy unsubscribes it and sets it
     * to null, so no update may be sent afterwards.
     */
    private ProfilesUploadRequest profileExecutor;

    /**
     * Used only for avatar uploads. It is created in uploadUserAvatar, and only once the file is
     * found to exist.
     */
    private AvatarUploadFetcher avatarExecutor;

    private AvatarUploadView view;

    /**
     * The fields from here down hold the last value sent for each code until its reply comes back.
     * A second call with the same code before that reply overwrites the field, so the store
     * receives the later value.
     */
    private String height;
    private String pulse;
    private String birthday;

    private String province;
    private String city;

    private String alarmSetting;

    private String videoVoice;

    private boolean topicHistoryOpen;

    private boolean coachstarPopup;

    private String nickName;

    private String sex;

    private String mailName;
    private String mailTele;

    private String mailProvince;
    private String mailCity;
    private String mailAddress;

    private String targetType;

    public ProfilePresenter(AvatarUploadView view) {

        profileExecutor = new ProfilesUploadRequest();

        this.view = view;
    }

    @Override
    public void destroy() {

        // Both executors are unsubscribed under mTag and dropped. Clearing view makes onDataReady
        // return early and makes onDataError skip its view calls for replies that still arrive.
        if (avatarExecutor != null) {
            avatarExecutor.unSubscribe(mTag);
            avatarExecutor = null;
        }

        if (profileExecutor != null) {
            profileExecutor.unSubscribe(mTag);
            profileExecutor = null;
        }

        view = null;
    }

    @Override
    public void onDataError(int code, String error) {
        // For every code the dialog is closed and the error is toasted. Only code 1270 also tells
        // the view that the upload failed.
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(error);
        }

        if (code == 1270) {
            if (view != null) {
                view.uploadFailed();
            }
        }

    }

    @Override
    public void onDataReady(HttpResponse response) {

        // Without a view nothing happens, so replies that arrive after destroy never reach the
        // store.
        if (view == null) {
            return;
        }

        LoadingDialogUtils.closeLoadingDialog();
        // Each case casts the reply to the type for its code and acts only when submit is true. A
        // false submit leaves the store and the view untouched, although the dialog has already
        // been closed.
        switch (response.requestCode) {
            case 1270:
                view.uploadSuccess();
                break;
            case 160:
                // Code 160 is shared by uploadHeight, uploadWeight and uploadHWBP. This branch
                // writes the height field, whichever of the three sent the request.
                SubmitEntity heightEntity = (SubmitEntity) response;
                if (heightEntity.submit) {
                    UserProfileStore.setHeight(height);
                    view.uploadSuccess();
                    ToastUtil.showToast(KKApplication.getApp().getString(R.string.successfully_perfected));
                }
                break;

            case 170:

                SubmitEntity pulseSubmit = (SubmitEntity) response;
                if (pulseSubmit.submit) {

                    UserProfileStore.setPulse(pulse);
                    view.uploadSuccess();
                }

                break;

            case 180:

                SubmitEntity birthdaySubmit = (SubmitEntity) response;
                if (birthdaySubmit.submit) {

                    UserProfileStore.setBirthDay(birthday);
                    view.uploadSuccess();
                }

                break;

            case 190:

                // Both the province and city fields are stored, including one that was empty and
                // so was left out of the request.
                SubmitEntity regionSubmit = (SubmitEntity) response;
                if (regionSubmit.submit) {

                    UserProfileStore.setProvince(province);
                    UserProfileStore.setCity(city);
                    view.uploadSuccess();
                }

                break;

            case 40:

                // The avatar URLs come from the reply itself rather than from a kept field. The
                // view is asked to refresh the avatar instead of getting uploadSuccess.
                ResponseUpAvatarEntity avatarResponse = (ResponseUpAvatarEntity) response;
                if (avatarResponse.submit) {

                    UserProfileStore.setAvatarthumb(avatarResponse.headimgurl_thumb);
                    UserProfileStore.setHeadimgurl(avatarResponse.headimgurl);

                    ToastUtil.showToast(KKApplication.getApp().getString(R.string.avatar_change_tips));
                    view.refreshAvatar();
                }
                break;

            case 200:

                SubmitEntity alarmSubmit = (SubmitEntity) response;
                if (alarmSubmit.submit) {

                    UserProfileStore.setAlarmSetting(alarmSetting);
                    view.uploadSuccess();
                }

                break;

            case 140:

                SubmitEntity genderSubmit = (SubmitEntity) response;
                if (genderSubmit.submit) {

                    UserProfileStore.setSexValue(sex);
                    view.uploadSuccess();
                }

                break;

            case 130:

                SubmitEntity nickSubmit = (SubmitEntity) response;
                if (nickSubmit.submit) {

                    UserProfileStore.setName(nickName);
                    view.uploadSuccess();

                    // After the name is stored, event 25 is dispatched with true to EventBus
                    // listeners.
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(25, true));
                }

                break;

            case 150:

                SubmitEntity uploadTarget = (SubmitEntity) response;
                if(uploadTarget.submit) {

                    // targetType is parsed as an int here, so "2" becomes 2. A non-numeric string
                    // throws NumberFormatException inside this callback.
                    UserProfileStore.setTargetType(Integer.parseInt(targetType));
                    view.uploadSuccess();
                }

                break;

            case 210:

                SubmitEntity uploadVoice = (SubmitEntity) response;
                if(uploadVoice.submit) {

                    UserProfileStore.setVideoVoice(videoVoice);
                    view.uploadSuccess();
                    ToastUtil.showToast(KKApplication.getApp().getString(R.string.successfully_perfected));
                }

                break;

            case 220:

                SubmitEntity uploadPrivacy = (SubmitEntity) response;
                if(uploadPrivacy.submit) {

                    // Both privacy flags are stored from the booleans kept by updatePrivacy, not
                    // from the 1/0 strings that were sent.
                    UserProfileStore.setIsCoachstarPopup(coachstarPopup);
                    UserProfileStore.setIsTopicHistoryOpen(topicHistoryOpen);
                    view.uploadSuccess();
                    ToastUtil.showToast(KKApplication.getApp().getString(R.string.successfully_perfected));
                }

                break;

            case 230:

                SubmitEntity uploadMail = (SubmitEntity) response;
                if (uploadMail.submit) {
                    // The five mail fields are saved together in one call, in the order name,
                    // phone, province, city, address.
                    UserProfileStore.saveMailInfo(mailName,mailTele,mailProvince,mailCity,mailAddress);
                    view.uploadSuccess();
                    ToastUtil.showToast(KKApplication.getApp().getString(R.string.successfully_perfected));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends only the armlet key. It shows no loading dialog and keeps no field; the 1270 branch
     * needs none, because it only calls uploadSuccess.
     */
    public void updateMacAddress(String macAddress) {

        Map<String, String> map = new HashMap<>();
        map.put("armlet", macAddress);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 1270, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void updateRegion(String province, String city) {

        this.province = province;
        this.city = city;

        view.showLoadingDialog(R.string.uploading_info);

        Map<String, String> map = new HashMap<>();

        // Empty or null parts are left out of the map. For example, province "A" with city ""
        // sends only province.
        if (!TextUtils.isEmpty(province)) {
            map.put("province", province);
        }

        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        }

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 190, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    /**
     * The birthday is kept for the 180 branch, which stores it once the reply has submit true.
     */
    public void uploadBirth(String birthDate) {

        this.birthday = birthDate;

        view.showLoadingDialog(R.string.uploading_info);

        Map<String, String> map = new HashMap<>();
        map.put("birthday", birthDate);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 180, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void uploadPulse(String pulse) {

        this.pulse = pulse;
        view.showLoadingDialog(R.string.uploading_info);

        Map<String, String> map = new HashMap<>();
        map.put("pulse", pulse);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 170, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void uploadHeight(String height) {

        this.height = height;

        view.showLoadingDialog(R.string.uploading_info);

        Map<String, String> map = new HashMap<>();
        map.put("height", height);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 160, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void uploadWeight(String weight) {

        // The weight is not kept in a field. Its reply goes through the code 160 branch, which
        // stores height.
        view.showLoadingDialog(R.string.uploading_info);

        Map<String, String> map = new HashMap<>();
        map.put("weight", weight);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 160, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    /**
     * Sends all four values in one map under code 160 and shows no loading dialog. Weight is not
     * kept, so on success only height is written to the store from this call.
     */
    public void uploadHWBP(String height, String weight, String birthDate, String pulse) {

        this.height = height;
        this.birthday = birthDate;
        this.pulse = pulse;

        Map<String, String> map = new HashMap<>();
        map.put("height", height);
        map.put("weight", weight);
        map.put("birthday", birthDate);
        map.put("pulse", pulse);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 160, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void uploadUserAvatar(String filePath) {

        // The request object is built before the existence check. A missing file returns after a
        // toast, before any dialog is shown or executor is created.
        RequestUpAvatarEntity request = new RequestUpAvatarEntity(mTag, 40, this, "uavatar");

        Map<String, RequestBody> map = new HashMap<>();

        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtil.showToast(KKApplication.getApp().getString(R.string.file_not_exist));
            return;
        }

        view.showLoadingDialog(R.string.uploading_avatar);

        // The file is wrapped as an application/octet-stream body. Its map key pairs the part name
        // avatar with an embedded filename parameter ~temp.jpg, quote characters included.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        map.put("avatar\"; filename=\"~temp.jpg", fileBody);

        request.setRequestMap(map);

        if (avatarExecutor == null) {
            avatarExecutor = new AvatarUploadFetcher();
        }

        avatarExecutor.execute(request);
    }

    public void updateAlarm(String isOpen) {

        // No loading dialog is shown for the alarm switch, although its reply still closes any
        // dialog that is open.
        this.alarmSetting = isOpen;

        Map<String, String> map = new HashMap<>();
        map.put("alarm_setting", alarmSetting);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 200, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void updateSex(String sex) {

        this.sex = sex;

        view.showLoadingDialog(R.string.uploading_info);

        Map<String, String> map = new HashMap<>();
        map.put("sex", sex);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 140, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void updateNickName(String nickName) {

        this.nickName = nickName;

        view.showLoadingDialog(R.string.uploading_info);

        Map<String, String> map = new HashMap<>();
        map.put("name", nickName);
        // Every name change also carries the extra user_update_profile entry with value 1.
        map.put("user_update_profile","1");

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 130, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void updateTarget(String targetType) {
        // targetType is kept as a string here and is parsed only when the 150 reply succeeds.
        this.targetType = targetType;

        view.showLoadingDialog(R.string.uploading_info);

        Map<String, String> map = new HashMap<>();
        map.put("target_type", targetType);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 150, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void updateVideoVoice(String videoVoice) {
        this.videoVoice = videoVoice;

        view.showLoadingDialog(R.string.uploading_info);

        Map<String, String> map = new HashMap<>();
        map.put("video_voice", videoVoice);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 210, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void updatePrivacy(boolean isHistoryOpen, boolean isPopup) {

        this.coachstarPopup = isPopup;
        this.topicHistoryOpen = isHistoryOpen;

        view.showLoadingDialog(R.string.uploading_info);

        Map<String, String> map = new HashMap<>();
        // The booleans are sent as "1" or "0". For example, history open with popup off sends 1
        // and 0.
        map.put("is_topic_history_open", String.valueOf(topicHistoryOpen ? 1 : 0));
        map.put("is_coachstar_opoup", String.valueOf(coachstarPopup ? 1 : 0));

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 220, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }

    public void updateMailAddress(String mailName, String mailTele, String mailProvince,
                                  String mailCity, String mailAddress) {
        // The dialog is shown before the fields are set. All five values go into the map as given,
        // with mailAddress under the key address.
        view.showLoadingDialog(R.string.uploading_info);

        this.mailName = mailName;
        this.mailTele = mailTele;
        this.mailCity = mailCity;
        //取mailProvince值
        this.mailProvince = mailProvince;
        this.mailAddress = mailAddress;

        Map<String, String> map = new HashMap<>();
        map.put("mail_name", mailName);
        map.put("mail_tele", mailTele);
        map.put("mail_province", this.mailProvince);
        map.put("mail_city", mailCity);
        map.put("address", mailAddress);

        RequestProfilesEntity entity = new RequestProfilesEntity(mTag, 230, this, UserProfileStore.getJsonArray(map).toString());
        profileExecutor.execute(entity);
    }
}
