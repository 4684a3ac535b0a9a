/*
 * Describes one navigation target received as data (type, action, URL, share info and JSON
 * parameter strings) and, through the nested Deal class, turns it into an in-app screen change.
 * Deal.run accepts only entities whose type is "native", while runNew accepts any entity with a
 * non-empty action. Both hand off to controlAction, which switches on the action string. Most
 * branches read extra values from the JSON text in parameters, one reads action_params, and
 * several check login or the context's class before starting an activity.
 */
package com.kk.user.entity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.kk.tool.util.NetUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.api.UrlBuilder;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.callback.UiCallback;
import com.kk.user.event.AppUpdater;
import com.kk.user.event.LoginSession;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.view.PaymentActivity;
import com.kk.user.presentation.course.online.view.PromoPlayerActivity;
import com.kk.user.presentation.live.activity.LiveAcountActivity;
import com.kk.user.presentation.live.activity.LiveActivity;
import com.kk.user.presentation.live.activity.LiveAttendClassRecordActivity;
import com.kk.user.presentation.live.activity.LiveCourseAreaActivity;
import com.kk.user.presentation.live.activity.LiveCourseBuyRecordActivity;
import com.kk.user.presentation.live.activity.LiveCourseDetailActivity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.view.MyAccountActivity;
import com.kk.user.widget.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

public class JumpEntity {

    public String pic;
    public String sub_title;
    public String title;
    public String type;
    /**
     * Used by the "to_video_player" action as the video address.
     */
    public String url;
    public String action;
    public String id;
    /**
     * Passed to the video player as its "share" extra.
     */
    public ShareEntity share;
    public String pic1;

    /**
     * JSON text read only by the "to_live_class_detail" action, for its "uuid" key.
     */
    public String action_params;

    public JumpEntity() {
    }


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * JSON text read by the vip order, offline order, keep-screen-on and live-player actions; each
     * reads its own keys from it.
     */
    public String parameters;

    @Override
    public String toString() {
        // Lists only pic, type, url, action, id and share; the titles and parameter strings are
        // left out.
        return "JumpEntity{" +
                "pic='" + pic + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", action='" + action + '\'' +
                ", id='" + id + '\'' +
                ", share=" + share +
                '}';
    }

    /**
     * Binds a JumpEntity to the Context used to start activities, show toasts and dialogs, and
     * change the window.
     */
    public static class Deal {

        private Context context;
        private JumpEntity jumpEntity;

        public Deal(Context context, JumpEntity jumpEntity) {
            this.context = context;
            this.jumpEntity = jumpEntity;
        }

        /**
         * Returns false for a null entity or an empty action without looking at type; otherwise
         * returns whatever controlAction returns.
         */
        public boolean runNew(){
            if(jumpEntity == null || TextUtils.isEmpty(jumpEntity.action)){
                return false;
            }
            return controlAction();
        }

        /**
         * 进行跳转
         *
         * @return true, 说明是我们App内部Activity跳转，false，说明需要加载网页进行跳转.
         */
        public boolean run() {

            // Only entities typed "native" are dispatched; any other type, including null, returns
            // false at once.
            if (!"native".equals(jumpEntity.type)) {
                return false;
            }
            return controlAction();
        }

        /**
         * 根据JumpEntity传递过来的Action字符串分发跳转.
         *
         * @return true, 说明是我们App内部Activity跳转，false，说明需要加载网页进行跳转.
         */
        @Nullable
        private boolean controlAction() {

            // Every matched case returns true even when it starts nothing, for example after a
            // login redirect, a failed JSON parse or a context of the wrong class; only an unknown
            // action reaches default and returns false.
            switch (jumpEntity.action) {
                case "to_vip_order":
                    //去充值会员
                    if(checkLogin()){
                        break;
                    }
                    PricesEntity pricesEntity = new PricesEntity();
                    JSONObject jsonObject = null;
                    // A parse failure is only logged, and the payment screen still opens with an
                    // empty PricesEntity; missing keys give "" for strings and 0 for the price.
                    // The display name is also copied into expire_date.
                    try {
                        jsonObject = new JSONObject(jumpEntity.parameters);
                        String cardCode = jsonObject.optString("price_code");
                        String cardName = jsonObject.optString("priceStr");
                        int price = jsonObject.optInt("price");
                        pricesEntity.price_code = cardCode;
                        pricesEntity.subject_show_name = cardName;
                        pricesEntity.expire_date = pricesEntity.subject_show_name;
                        pricesEntity.price_cent = price;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //跳转页面
                    PaymentActivity.startPaymentActivity(context,"","",
                            pricesEntity, 0, 3);
                    break;
                case "to_offline_course_order":
                    // The analytics event is sent before the login check, so it is counted for
                    // logged-out users too.
                    MobclickAgent.onEvent(context, "3D1_PurchaseCourse_DetailedInformation_Buy");
                    //去支付线下课
                    if(checkLogin()){
                        break;
                    }
                    // fastjson maps the parameters JSON straight onto PricesEntity fields by name.
                    PricesEntity entity = JSON.parseObject(jumpEntity.parameters, PricesEntity.class);
                    PaymentActivity.startPaymentActivity(context, "0","",
                            entity, 0, 1);
                    break;
                case "to_vip":
                    //去会员专区
                    if(checkLogin()){
                        break;
                    }
                    Intent myAccountIntent = new Intent(context, MyAccountActivity.class);
                    context.startActivity(myAccountIntent);
                    break;
                case "keep_screen_on":
                    //设置屏幕常亮
                    if (context instanceof Activity) {
                        final Activity activity = (Activity) context;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            activity.runOnUiThread(() -> {
                                try {
                                    JSONObject jsonObjects = new JSONObject(jumpEntity.parameters);
                                    // optBoolean gives false when the key is missing, so {} clears
                                    // the keep-screen-on flag and {"isKeepScreenOn":true} sets it.
                                    boolean show = jsonObjects.optBoolean("isKeepScreenOn");
                                    Window window = activity.getWindow();
                                    if (show) {
                                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    } else {
                                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        }

                    }
                    break;
                case "to_my_live_class":
                    //跳转到直播区
                    if(context instanceof Activity){
                        LiveCourseAreaActivity.startActivity((Activity)context);
                    }
                    break;
                case "checkUpdate":
                    // PermissionHelper and AppUpdater both take an AppCompatActivity, so any other
                    // context does nothing.
                    if(context instanceof AppCompatActivity){
                        checkUpdate(new PermissionHelper((AppCompatActivity)context), context);
                    }
                    break;
                case "to_live_class_order":
                    //直播课购买记录
                    LiveCourseBuyRecordActivity.startActivity((AppCompatActivity)context);
                    break;
                case "to_live_class_record":
                    //直播课上课记录
                    LiveAttendClassRecordActivity.startActivity((AppCompatActivity)context);
                    break;
                case "to_live_player":
                    //直播课播放
                    if(context instanceof Activity){
                        try {
                            JSONObject jsonObjects = new JSONObject(jumpEntity.parameters);
                            // optString yields "" when class_uuid is absent, and LiveActivity is
                            // still started with that value.
                            String uuid = jsonObjects.optString("class_uuid");
                            LiveActivity.startActivity((Activity)context, uuid);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                    break;
                case "to_live_account":
                    //直播课账户
                    LiveAcountActivity.startLiveAcountActivity((AppCompatActivity)context);
                    break;
                case "to_video_player":
                    goVideo(context, jumpEntity.url, jumpEntity.share);
                    break;
                case "to_live_class_detail":
                    //直播课详情
                    JSONObject jsonObjects = null;
                    try {
                        // Unlike the other cases, this one reads action_params; a parse failure
                        // breaks out before any screen is started.
                        jsonObjects = new JSONObject(jumpEntity.action_params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                    String uuid = jsonObjects.optString("uuid");
                    LiveCourseDetailActivity.startActivity((AppCompatActivity)context, uuid);
                    break;
                default:
                    return false;
            }
            return true;
        }

        /**
         * Asks for storage permissions first and checks for an update only when every requested
         * permission is granted; a denial does nothing. The update result code is ignored, and
         * only messages are shown as toasts.
         */
        private void checkUpdate(PermissionHelper permissionHelper, Context ctn) {
            permissionHelper.requestStorage().launcher(new PermissionCallback() {
                @Override
                public void launch(boolean allGranted) {
                    if (allGranted) {
                        AppUpdater updater = new AppUpdater((AppCompatActivity) ctn);
                        updater.checkUpdate(new UiCallback() {
                            @Override
                            public void updateResult(int code) {

                            }

                            @Override
                            public void showToast(String msg) {
                                ToastUtil.showToast(msg);
                            }
                        });
                    }
                }
            });
        }

        /**
         * Returns true when no user is logged in, having already opened LoginActivity; false lets
         * the caller continue.
         */
        private boolean checkLogin(){
            if(!LoginSession.getInstance().isLogin()){
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                return true;
            }
            return false;
        }

        /**
         * An empty or null URL does nothing; otherwise the URL is turned into its request form by
         * UrlBuilder.getReqeust and sent as the "path" extra, together with mvFlag=true and the
         * share entity.
         */
        private void goVideo(Context context, String url, ShareEntity share) {
            if(!TextUtils.isEmpty(url)){
                String tempUrl = UrlBuilder.getReqeust(url);
                int type = NetUtil.getNetworkType(context);
                // No network shows a toast, Wi-Fi opens the player at once, and a mobile network
                // asks for confirmation first. Any other type (NETWORK_MOBILE_FAST) does nothing.
                switch (type){
                    case NetUtil.NETWORK_NONE:
                        ToastUtil.showToast(context.getString(R.string.dispatch_no_net));
                        break;
                    case NetUtil.NETWORK_WIFI:
                        Intent intent = new Intent(context, PromoPlayerActivity.class);
                        intent.putExtra("path", tempUrl);
                        intent.putExtra("mvFlag", true);
                        intent.putExtra("share",share);
                        context.startActivity(intent);
                        break;
                    case NetUtil.NETWORK_MOBILE:
                        // On a mobile network the player opens only from the dialog's positive
                        // button, with the same extras as the Wi-Fi case; showing the dialog needs
                        // the context to be a FragmentActivity.
                        new ConfirmDialog(context.getString( R.string.dispatch_no_wifi_confirm_title), context.getString(R.string.dispatch_no_wifi_confirm),
                                context.getString(R.string.dispatch_continue), context.getString(R.string.dispatch_cancel),
                                false, new DialogClickListener() {
                            @Override
                            public void onPostiveClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(context, PromoPlayerActivity.class);
                                intent.putExtra("path", tempUrl);
                                intent.putExtra("mvFlag", true);
                                intent.putExtra("share",share);
                                context.startActivity(intent);
                            }
                        }).show(((FragmentActivity)context).getSupportFragmentManager(), "dialog");
                        break;
                }
            }
        }
    }
}
