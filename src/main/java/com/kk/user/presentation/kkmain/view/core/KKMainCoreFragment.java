/*
 * Home screen fragment that fills four content frames from presenter callbacks, opens a dropdown
 * menu, and drives QR-code scanning for weight and class sign-in. initData registers for push,
 * sets this fragment as the presenter's listener, asks for the notice popup and requests storage
 * and location permissions, with an update check either way. onResume reloads the index data each
 * time the page returns. Scans share the signinType field: startActivityResult or onScanQRCode
 * sets it, the camera screen is launched with request code 100, and onActivityResult reads it to
 * pick the weight or sign-in call. The presenter callbacks check the bound frames for null, since
 * unbinding clears them in onDestroyView.
 */
package com.kk.user.presentation.kkmain.view.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.ui.CaptureActivity;
import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.SportMenuListener;
import com.kk.user.config.Constants;
import com.kk.user.api.UrlBuilder;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.LoginSession;
import com.kk.user.event.UserProfileStore;
import com.kk.user.index.presenter.IndexV8Presenter;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.entity.main.KKAdvertisingEntity;
import com.kk.user.entity.main.KKExperienceEntity;
import com.kk.user.entity.main.KKIntroductionEntity;
import com.kk.user.entity.main.KKLessonPlanEntity;
import com.kk.user.entity.mainpopup.NoticePopupBaseEntity;
import com.kk.user.presentation.common.messagepop.view.MessagePopActivity;
import com.kk.user.presentation.common.messagepop.view.SportReportActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.equip.view.EquipHomeActivity;
import com.kk.user.presentation.equip.view.RunRootActivity;
import com.kk.user.presentation.kkmain.view.KKMainView;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.view.VerifyExchangeCodeActivity;
import com.kk.user.presentation.personal.view.AlarmScheduleActivity;
import com.kk.user.presentation.personal.view.WeightInfoActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.UserSpUtil;
import com.kk.user.utils.SignDialogs;
import com.kk.user.widget.MyDistanceScrollView;
import com.kk.user.widget.MainPopupWindow;
import com.kk.user.widget.kkmain.core.KKAdvertisingFrame;
import com.kk.user.widget.kkmain.core.KKExperienceFrame;
import com.kk.user.widget.kkmain.core.KKIntroductionFrame;
import com.kk.user.widget.kkmain.core.KKLessonPlanFrame;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

/**
 * 主页新版
 * 包含广告、体验课、介绍、课程/添加
 *
 */

public class KKMainCoreFragment extends BaseFragment implements
        IndexV8Presenter.IndexV8Listener
        , KKAdvertisingFrame.ScanListener, KKMainView {
    Unbinder unbinder;
    @BindView(R.id.kkAdvertisingFrame)
    KKAdvertisingFrame        mKkAdvertisingFrame;
    @BindView(R.id.kkExperienceFrame)
    KKExperienceFrame         mKkExperienceFrame;
    @BindView(R.id.kkIntroductionFrame)
    KKIntroductionFrame       mKkIntroductionFrame;
    @BindView(R.id.kkLessonPlanFrame)
    KKLessonPlanFrame         mKkLessonPlanFrame;
    @BindView(R.id.scrollView)
    MyDistanceScrollView      mScrollView;
    @BindView(R.id.iv_run)
    ImageView mIvRun;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.ivMenu_home)
    ImageView mIvMenu;
    private IndexV8Presenter indexPresenter;
    /**
     * Set before each camera launch and read back in onActivityResult; a value other than 0 or 1
     * makes a valid scan do nothing.
     */
    private int              signinType;// 0 scan for weight   1 scan for signin
    private MainPopupWindow mainPopup;

    /**
     * Menu actions, attached to mainPopup in initViews; each override calls super first, and the
     * handlers that open screens through getActivity mostly check isAdded before doing so.
     */
    private SportMenuListener mainPopListener = new SportMenuListener() {
        @Override
        public void goToSign() {
            super.goToSign();
            // Opens the sign-in gift web page with the user's UUID appended as a query parameter;
            // the same page opens from the sign-in result dialog.
            KKWebViewActivity.startWebViewActivity(getActivity(),
                    "https://ss.fitclub.example/kas/marketing/checkin12/signingift.html?uuid=" + UserProfileStore.getUserUUID(),
                    "");

        }

        @Override
        public void onShareApp(View view) {
            super.onShareApp(view);
            //分享APP
            AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.ResourceCallback() {
                @Override
                public void onKKAppResourseOK(int code, AppResourceEntity entity) {
                    if (isAdded()) {
                        // Casts the host to MainActivity to anchor the share UI on its root
                        // layout, so this fragment must sit inside MainActivity.
                        CommonUtils.gotoShareApp(getActivity(), ((MainActivity) getActivity()).mRlRoot, entity.getTitle(), entity.getText());
                        MobclickAgent.onEvent(getActivity(), "Shareapp3");

                    }
                }

                @Override
                public void onKKAppResourceVoice(AppVoiceResourceEntity appVoiceResourceEntity) {

                }

                @Override
                public void onKKAppResourseFail(String string) {

                }
            });
            AppResourceManager.getInstance().getAppResource(263);
        }

        @Override
        //扫码
        public void onScanQRCode() {
            super.onScanQRCode();
            // Index 0 marks the scan as a weight check-in, the same choice onScanQRCode makes.
            startActivityResult(0);
        }

        @Override
        //兑换
        public void onClickExchange() {
            super.onClickExchange();
            if (isAdded()) {//登录状态下跳转到验证码兑换界面，非登录状态跳转到登陆界面
                if (LoginSession.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), VerifyExchangeCodeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));

                }
            }
        }

        @Override
        public void onClickAlarm() {
            super.onClickAlarm();
            if (!isAdded()) return;
            startActivity(new Intent(getActivity(), AlarmScheduleActivity.class));
        }

        @Override
        public void onToBusiness() {
            super.onToBusiness();
        }

        @Override
        public void onGoMyEquip() {
            super.onGoMyEquip();

            if (!isAdded()) {
                return;
            }

            //先判断版本是否支持
            if (!CommonUtils.isSupportEquipBooth(getActivity().getApplicationContext())) {
                return;
            }


            Intent intent2 = new Intent(getActivity(), EquipHomeActivity.class);
            startActivity(intent2);
        }

        @Override
        public void onRunRecord() {
            super.onRunRecord();//跑步记录
        }

        @Override
        public void onClickWeight() {
            super.onClickWeight();
            if (!isAdded()) return;
            if (!LoginSession.getInstance().isLogin()) {
                //没有登录前去登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), WeightInfoActivity.class));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.main_frament;
    }

    @Override
    protected PageLifecycle createPresenter() {
        return new IndexV8Presenter();
    }

    /**
     * True on Android 6.0 (API 23) and later, where permissions are granted at runtime.
     */
    public boolean getSdkVersionSix() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Keeps a typed reference to the presenter built by createPresenter; the scan result,
        // sign-in and resume paths all call through it.
        indexPresenter = (IndexV8Presenter) presenter;

        mIvMenu.setOnClickListener(clickListener);
        mIvRun.setOnClickListener(clickListener);

        // The popup is built once here with the menu listener attached; the click handler only
        // builds a new one if this is null.
        mainPopup = new MainPopupWindow(getContext());
        mainPopup.setMainPopClickListener(mainPopListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated view; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Stops when detached because the steps below need getActivity.
        if (!isAdded()) {
            return;
        }

        PushAgent mPushAgent = KKApplication.getPushAgent();
        // On success the push alias is the user UUID with hyphens removed, e.g. "ab-cd" becomes
        // "abcd", under alias type "kuaikuai"; results are only logged.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.e("wl", "注册成功：deviceToken：-------->  " + deviceToken);
                mPushAgent.setAlias(UserProfileStore.getUserUUID().replaceAll("-", ""), "kuaikuai", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        Log.e("wl", "onSuccess3: " + b + "---" + s);

                    }
                });
            }


            @Override
            public void onFailure(String s, String s1) {
                Log.e("wl", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });


        Constants.agreementShown = true;
        HuaWeiRegister.register(KKApplication.getApp());

        // startActivityResult and onScanQRCode both depend on this helper being set here before
        // any scan starts.
        permissionRequester = new PermissionHelper(getActivity());
        //监听接口
        indexPresenter.setOnIndexV8Listener(this);

        mKkExperienceFrame.setIKKNewMain(this);

        indexPresenter.onGetNoticePopup();

        // The update check runs whether storage and location are granted or denied; denial only
        // adds a toast. The rationale callback continues the request at once.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).onDenied(permissions -> {
                    indexPresenter.checkUpdate(getActivity());
                    Toast.makeText(getActivity(), "未开启权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }).onGranted(permissions -> {
            indexPresenter.checkUpdate(getActivity());
        }).rationale((context, permissions, executor) -> executor.execute()).start();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100, the camera scan, is handled; other codes are ignored.
        switch (requestCode) {
            case 100://Qr扫码的后续处理 //上课签到等码扫描
                // Result codes other than OK, 17 and 18, including a cancelled scan, do nothing.
                switch (resultCode) {
                    case Activity.RESULT_OK://Yes
                        // The only case that reads the extras. A code
                        // the UrlBuilder cannot turn into a request gives a null and shows the
                        // code-error toast.
                        String request = UrlBuilder.getReqeust(data.getStringExtra("QRCode"));
                        if (request != null) {
                            // signinType, set when the scan started, picks the weight or the class
                            // sign-in request.
                            if (0 == signinType)//体重
                                indexPresenter.getTheStudentWeightSignin(request);
                            else if (1 == signinType)//签到
                                indexPresenter.getTheStudentSignin(request);
                        } else {
                            ToastUtil.showToast(getContext().getString(R.string.content_code_error));
                        }
                        break;
                    case 17://NoCameraPermission
                        ToastUtil.showToast(getContext().getString(R.string.content_no_camera_permission));
                        break;
                    case 18://NoQrCodePermission
                        ToastUtil.showToast(getContext().getString(R.string.content_no_qr_code_permission));
                        break;
                }
                break;
        }
    }

    /**
     * Created in initData; asks for the camera permission before each scan.
     */
    private PermissionHelper permissionRequester;

    @Override
    public void startActivityResult(int index) {
        // Stored before the permission request so the choice survives until onActivityResult; if
        // the camera is denied, nothing is launched and the value just waits for the next scan.
        signinType = index;
        permissionRequester
                .requestCamera()
                .launcher(new PermissionCallback() {
                    @Override
                    public void launch(boolean isGranted) {
                        if (isGranted) {
                            startActivityForResult(new Intent(getContext(), CaptureActivity.class), 100);
                        }
                    }
                });
    }

    /**
     * Each callback below fills one frame and makes it visible; the null check skips the work once
     * the views are unbound.
     */
    @Override
    public void onKKAdvertisingEntity(KKAdvertisingEntity kkAdverEntity) {
        if (null != mKkAdvertisingFrame) {
            mKkAdvertisingFrame.setKKAdvertisingEntity(kkAdverEntity);
            mKkAdvertisingFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKKExperienceEntity(KKExperienceEntity experienceEntity) {
        if (null != mKkExperienceFrame) {
            mKkExperienceFrame.setKKExperienceEntity(experienceEntity);
            mKkExperienceFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKKIntroductionEntity(KKIntroductionEntity introductionEntity) {
        // Introduction data also feeds the experience frame's food section, so this one callback
        // updates two frames.
        if (null != mKkExperienceFrame)
            mKkExperienceFrame.setFood(introductionEntity);
        if (null != mKkIntroductionFrame) {
            mKkIntroductionFrame.setKKIntroductionEntity(introductionEntity);
            mKkIntroductionFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKKLessonPlanEntity(KKLessonPlanEntity lessonPlanEntity) {
        if (null != mKkLessonPlanFrame) {
            mKkLessonPlanFrame.setKKLessonPlanEntity(lessonPlanEntity);
            mKkLessonPlanFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecommendGym(List<JumpEntity> jumpEntity) {
        if (null != mKkExperienceFrame)
            mKkExperienceFrame.setRecommendGym(jumpEntity);
    }

    @Override
    public void onKKTheStudentSignin(SignResultEntity entity) {


        // Shows the sign-in result dialog; its button opens the same gift page as the menu's
        // goToSign, and the entity's checkin201812 flag is passed through.
        SignDialogs.onKKTheStudentSignin(this, entity, new SignDialogs.SignBtClickListener() {
            @Override
            public void signBtClick() {
                KKWebViewActivity.startWebViewActivity(getActivity(), "https://ss.fitclub.example/kas/marketing/checkin12/signingift.html?uuid=" + UserProfileStore.getUserUUID(), "");

            }
        }, entity.checkin201812);


        Log.e("wl", "abcd_onKKTheStudentSignin: ");
        // Reloads index data so the home frames reflect the new sign-in.
        indexPresenter.getAppIndexV8();
    }

    @Override
    public void onKKTheStudentWeightSignin(SignResultEntity entity) {
        SignDialogs.onKKTheStudentWeightSignin(this, entity);
    }

    /**
     * Same effect as startActivityResult(0): a weight scan behind the camera permission.
     */
    @Override
    public void onScanQRCode() {
        //获取扫码结果
        signinType = 0;//体重
        permissionRequester
                .requestCamera()
                .launcher(new PermissionCallback() {
                    @Override
                    public void launch(boolean isGranted) {
                        if (isGranted) {
                            startActivityForResult(new Intent(getContext(), CaptureActivity.class), 100);
                        }
                    }
                });
    }

    @Override
    public void onResultEntity(ResultIndexv8Entity entity) {
        // Only the live class part of the index entity is used here.
        if (null == entity) return;
        if (null != mKkExperienceFrame)
            mKkExperienceFrame.setLiveEntity(entity.getLive_class());
    }

    /**
     * 获取弹窗通知
     */
    @Override
    public void onStartNoticePopup(NoticePopupBaseEntity baseEntity) {

        if (null != baseEntity) {//tips：《通知》需求弹窗，如果观看过，不需要再弹

            // Skips a notice whose id equals the one saved under "notice.last.id" (default 0L),
            // e.g. saved 42 and notice 42 means no popup.
            if (baseEntity.getNotice() != null && (long) UserSpUtil.get("notice.last.id", 0L) == baseEntity.getNotice().getId()) {
                return;
            }
            if (!isAdded()) {
                return;
            }

            // A physical or notice entry wins and opens the message popup with the whole entity;
            // the sport report opens only when both are absent.
            if (baseEntity.getPhysical() != null || baseEntity.getNotice() != null) {
                MessagePopActivity.startMessagePopActivity(getActivity(), baseEntity);
            } else if (baseEntity.getReport() != null) {
                SportReportActivity.startSportReportActivity(getActivity(), baseEntity.getReport().getClasses_id());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads index data on every resume, so the frames refresh after returning from other
        // screens.
        indexPresenter.getAppIndexV8();
        Log.e("wl", "abcd_onResume: ");
        // The advertising frame's onResume and onPause are forwarded so it can start and stop its
        // own work with the page.
        mKkAdvertisingFrame.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mKkAdvertisingFrame.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onClear runs here and again in onDestroy; once unbind has nulled the field, the later
        // call is skipped.
        if (null != mKkAdvertisingFrame) {
            mKkAdvertisingFrame.onClear();
        }
        // Releases the bindings; later presenter callbacks then see null frames and skip them.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mKkAdvertisingFrame) {
            mKkAdvertisingFrame.onClear();
        }
    }


    /**
     * Handles the run and menu icons; KKClickListener delivers taps through onKKClick.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.iv_run:
                    if (isAdded())
                        startActivity(new Intent(getActivity(), RunRootActivity.class));
                    break;
                case R.id.ivMenu_home:
                    if (mainPopup == null) {
                        mainPopup = new MainPopupWindow(getContext());
                    }
                    // Tapping the menu icon toggles the popup: dismiss if showing, otherwise show.
                    if (mainPopup.isShowing()) {
                        mainPopup.dismiss();
                    } else {
                        showMenuPopup(mIvMenu);
                    }

                    break;
            }
        }
    };

    private void showMenuPopup(View v) {
        if (!isAdded()) {
            return;
        }

        MobclickAgent.onEvent(getActivity(), "HomePagemore");
        // Measures the content with unspecified specs to get its natural width before it is shown.
        mainPopup.getContentView().measure(0, 0);
        int menuWidth = mainPopup.getContentView().getMeasuredWidth();

        int offsetX = 0;
        if (menuWidth > 0 && mIvMenu.getWidth() > 0) {
            // Moves the popup left past the icon, e.g. menu 160px and icon 48px give 160 - 48 +
            // 160/8 = 132.
            offsetX = menuWidth - mIvMenu.getWidth() + (int) (Float.valueOf(menuWidth) / 8);
        } else {
            // If either width is still 0, the view is not yet laid out, so a fixed 76dp in pixels
            // is used instead.
            offsetX = DensityUtil.dpTopx(getContext(), 76);
        }
        //显示窗口
        setBackgroundAlpha(0.3f);
        // Restores full brightness however the popup is closed, pairing with the 0.3 dim set just
        // before.
        mainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        // The negative x offset moves the popup left of the anchor icon.
        mainPopup.showPopupWindow(v, -offsetX, 0);
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // getActivity would be null when detached, so nothing changes then.
        if (!isAdded()) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Exactly 1 removes the dim flag; any other value, like 0.3, dims the window behind.
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }


}
