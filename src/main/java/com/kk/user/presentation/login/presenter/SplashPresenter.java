/*
 * Runs the splash screen: it routes to the guide, to guide login or to a silent re-login of the
 * stored user, and caches a splash advertisement image on local storage. getSplashRes sends
 * request 1630; a reply carrying a resource URL goes to downloadAdvertisementPic, which downloads
 * the image when it is missing or, when a cached copy exists, checks it against the server's ETag
 * on a background thread before giving its path to the view. The cache directory is a static field
 * set in the constructor by SDK level, so every instance shares it. destroy releases the
 * controller, drops the view and unsubscribes the splash request.
 */
package com.kk.user.presentation.login.presenter;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.core.os.BuildCompat;

import com.kk.http.base.BaseRequest;
import com.kk.http.core.HttpConfig;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.core.service.DownloadService;
import com.kk.user.request.SplashResTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.LoginController;
import com.kk.user.event.LoginSession;
import com.kk.user.callback.LoginFlowCallback;
import com.kk.user.entity.LoginUserEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.presentation.login.model.ResponseSplashResEntity;
import com.kk.user.presentation.login.view.SplashView;
import com.kk.user.utils.Md5Util;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class SplashPresenter extends BasePresenter implements HttpDataListener {

    /**
     * Nulled by destroy; each view call below checks it first.
     */
    private SplashView view;

    private LoginController loginModel;
    private SplashResTask splashRequest;

    public SplashPresenter(SplashView view) {
        loginModel = new LoginController(mTag);
        this.view = view;
        // Runs before any download so adDirectory points at the app-specific pictures folder on
        // Android 10 and later.
        initAdDirectory();
    }

    @Override
    public void destroy() {
        loginModel.release();

        view = null;

        if (splashRequest != null) {
            splashRequest.unSubscribe(mTag);
            splashRequest = null;
        }
    }

    /**
     * The file name is everything after the last slash, so ".../img/ad_01.png" gives "ad_01.png",
     * stored under adDirectory. Empty URLs and URLs with no slash are ignored. A missing file is
     * downloaded at once; an existing one is verified first. res must be non-null, which
     * onDataReady checks before calling.
     */
    public void downloadAdvertisementPic(ResponseSplashResEntity dataEntity) {
        String resUrl = dataEntity.res.resUrl;
        LogUtils.e(resUrl);
        if (!TextUtils.isEmpty(resUrl)) {
            if (resUrl.contains("/")) {
                String picName = resUrl.substring(resUrl.lastIndexOf("/") + 1);
                LogUtils.e(picName);
                File directoryFile = new File(adDirectory);
                // mkdir creates only the final folder, so its parent must already exist.
                if (!directoryFile.exists() && !directoryFile.isDirectory()) {
                    directoryFile.mkdir();
                }

                File advertisementPic = new File(adDirectory + picName);
                if (advertisementPic.exists()) {
                    LogUtils.e("-----广告图片已经下载");
                    // A byte range of 0-0 asks for just the first byte, so the reply carries the
                    // headers, including ETag, without sending the whole image.
                    Call<ResponseBody> call = HttpConfig.getInstance().getDownLoadService().getHttpHeader(resUrl, "bytes=" + 0 + "-" + 0);
                    // call.execute blocks, so the check runs on a new thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Response<ResponseBody> response = call.execute();
                                if (response != null) {
                                    if (response.body() != null) {
                                        // Both bodies are closed right away because only the
                                        // headers are read.
                                        response.body().close();
                                    }
                                    if (response.errorBody() != null) {
                                        response.errorBody().close();
                                    }
                                    if (response.isSuccessful()) {
                                        if (response.headers() != null && response.headers().get("ETag") != null) {
                                            // Quotes around the ETag are stripped and the rest is
                                            // compared with the cached file's MD5, treating the
                                            // ETag as the content hash.
                                            String remoteMd5 = response.headers().get("ETag").replaceAll("\"", "");
                                            if (Md5Util.verifyFileMd5(advertisementPic, remoteMd5)) {
                                                if (view != null) {
                                                    view.getSplashResSuccess(dataEntity, adDirectory + picName);
                                                }
                                            } else {
                                                // A mismatch deletes the file and fetches it again,
                                                // and nothing is shown this time. If the reply fails
                                                // or has no ETag, neither branch runs and the view
                                                // is not called.
                                                advertisementPic.delete();
                                                downloadAd(picName, resUrl);
                                                LogUtils.e("-----文件破损不展示");
                                            }
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                LogUtils.e("-----校验异常" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else {
                    // No cached copy yet: the download starts, but the view is not called, so the
                    // image is only shown by a later call once the saved file passes the ETag
                    // check.
                    downloadAd(picName, resUrl);
                }
            }
        }
    }

    public void getAppResource() {
        AppResourceManager.getInstance().getAppResource(0);
    }

    public void getSplashRes() {
        if (splashRequest == null) {
            splashRequest = new SplashResTask();
        }

        // 1630 is the code onDataReady matches to recognise this reply.
        splashRequest.execute(new BaseRequest(mTag, 1630, this));
    }

    @Override
    public void onDataError(int errorCode, String errorMsg) {

    }

    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {
            case 1630:
                ResponseSplashResEntity splashResponse = (ResponseSplashResEntity) response;
                // Only a reply with a non-empty resource URL starts the download.
                if (splashResponse != null && splashResponse.res != null && !TextUtils.isEmpty(splashResponse.res.resUrl)) {
                    downloadAdvertisementPic(splashResponse);
                }
                break;
        }
    }

    public void onSilentLogin() {
        // Defaults to true when the key has never been written, so a fresh install goes to the
        // guide and skips login entirely.
        Boolean isFirstStart = (Boolean) SpUtil.get("is_first_start", true);
        if (isFirstStart) {
            if (view != null) {
                view.onGotoGuide();
            }
            return;
        }

        LoginUserEntity user = LoginSession.getInstance().getLoginUser();
        // With no stored user the session is marked logged out before the view is sent to guide
        // login.
        if (user == null) {
            LoginSession.getInstance().setLoginStatus(false);
            if (view != null) {
                view.onGotoGuideLogin();
            }
        } else {
            //有用户登录就调用静默登录
            loginModel.onSilentLogin(user.getName(), user.getPassword(), new LoginFlowCallback() {
                // All three failure overloads show a toast and then call view.onLoginFailed; the
                // bind-phone and user-cancel outcomes do nothing here.
                @Override
                public void onLoginFailed(String msg) {
                    ToastUtil.showToast(msg);
                    if (view != null) {
                        view.onLoginFailed();
                    }
                }

                @Override
                public void onLoginSuccess(ResponseLoginEntity dataEntity) {
                    if (loginModel != null) {
                        loginModel.onRegisterPush();
                    }
                    int status = dataEntity.onCheckUserBaseInfo();
                    // Status 0 leads to the main page; any other value is passed to
                    // onGotoBaseInfo.
                    if (status == 0) {
                        if (view != null) {
                            view.onGotoMainPage();
                        }
                    } else {
                        if (view != null) {
                            view.onGotoBaseInfo(status);
                        }
                    }
                }

                @Override
                public void onGotoBindTele() {

                }

                @Override
                public void onLoginFailed() {
                    ToastUtil.showToast(KKApplication.getApp().getString(2131820992));
                    if (view != null) {
                        view.onLoginFailed();
                    }
                }

                @Override
                public void onUserCancel() {

                }

                @Override
                public void onLoginFailed(int code) {
                    ToastUtil.showToast(code);
                    if (view != null) {
                        view.onLoginFailed();
                    }
                }
            });
        }
    }

    /**
     * Starts as the shared external-storage path; initAdDirectory reassigns it on every
     * construction, and because it is static the most recent constructor decides the path for all
     * instances.
     */
    private static String adDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "kkAdvertisement" + File.separator;

    private void initAdDirectory() {
        // API levels above 28, or BuildCompat reporting Q, use the app-specific pictures folder;
        // otherwise the external-storage path is recomputed to the same value as the initializer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || BuildCompat.isAtLeastQ()) {
            adDirectory = KKApplication.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "kkAdvertisement" + File.separator;
        } else {
            adDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "kkAdvertisement" + File.separator;
        }
    }

    private void downloadAd(String picName, String resUrl) {
        // Saves to adDirectory plus the file name as a foreground download. The result receiver
        // runs on the main looper and only logs success, failure or any other code, so nothing
        // retries and the view is not told.
        DownloadService.getInstance()
                .setDownloadSavePathAndUrl(adDirectory + picName, resUrl)
                .setIsNeedBackgroundDownload(false)
                .setResultCallback(new ResultReceiver(new Handler(Looper.getMainLooper())) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        super.onReceiveResult(resultCode, resultData);
                        switch (resultCode) {
                            case DownloadService.RESULT_SUCCESS:
                                LogUtils.e("-----下载广告页面成功");
                                break;
                            case DownloadService.RESULT_FAILED:
                                LogUtils.e("-----下载广告页面失败");
                                break;
                            default:
                                LogUtils.e("-----下载广告页面其他状态");
                                break;
                        }
                    }
                })
                .execute();
    }

}
