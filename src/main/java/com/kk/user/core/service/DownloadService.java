/*
 * Downloads one URL to a file path and reports the outcome to an optional ResultReceiver. The
 * shared instance from getInstance only collects settings. execute copies them and either starts
 * this service with the settings as Intent extras or runs download on a new thread. Both paths end
 * in the static download method, which writes to a temporary file first and then renames it over
 * the target. The target is therefore only replaced by a complete body.
 */
package com.kk.user.core.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.kk.http.core.HttpConfig;
import com.kk.tool.util.LogUtils;
import com.kk.user.KKApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载一个文件到指定路径，结果通过 ResultReceiver 回调：200 成功，-1 失败（resultData 里有 "path"、"url"）。
 * 用法：DownloadService.getInstance().setDownloadSavePathAndUrl(path, url)
 * .setIsNeedBackgroundDownload(b).setResultCallback(receiver).execute()。
 * 需要后台下载时交给这个 IntentService（页面关闭后也会下完），否则在一个工作线程里下载。
 */
public class DownloadService extends IntentService {
    public static final int RESULT_SUCCESS = 200;
    public static final int RESULT_FAILED = -1;

    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_RECEIVER = "receiver";

    /**
     * Holds the builder settings for getInstance. They persist between calls, so a later execute
     * reuses any setting that was not set again.
     */
    private static DownloadService instance;

    private String savePath;
    private String url;
    /**
     * Defaults to true, but a value set once stays for later downloads because the instance is
     * shared.
     */
    private boolean needBackground = true;
    private ResultReceiver resultCallback;

    public DownloadService() {
        super("DownloadService");
    }

    public static synchronized DownloadService getInstance() {
        if (instance == null) {
            instance = new DownloadService();
        }
        return instance;
    }

    public DownloadService setDownloadSavePathAndUrl(String savePath, String url) {
        this.savePath = savePath;
        this.url = url;
        return this;
    }

    public DownloadService setIsNeedBackgroundDownload(boolean needBackground) {
        this.needBackground = needBackground;
        return this;
    }

    public DownloadService setResultCallback(ResultReceiver receiver) {
        this.resultCallback = receiver;
        return this;
    }

    /**
     * 按当前设置开始一次下载。
     */
    public void execute() {
        // Takes a snapshot of the settings, so later setter calls do not change this download.
        final String path = savePath;
        final String fileUrl = url;
        final ResultReceiver receiver = resultCallback;
        if (needBackground) {
            Intent intent = new Intent(KKApplication.getApp(), DownloadService.class);
            intent.putExtra(EXTRA_PATH, path);
            intent.putExtra(EXTRA_URL, fileUrl);
            intent.putExtra(EXTRA_RECEIVER, receiver);
            // IntentService runs onHandleIntent on its own worker thread, one Intent after
            // another, and stops itself when the queue is empty.
            KKApplication.getApp().startService(intent);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(fileUrl, path, receiver);
                }
            }, "kk-download-service").start();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The service instance that runs here is created by the system, not by getInstance, so all
        // its data comes from the extras.
        download(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_PATH),
                (ResultReceiver) intent.getParcelableExtra(EXTRA_RECEIVER));
    }

    private static void download(String fileUrl, String path, ResultReceiver receiver) {
        Bundle data = new Bundle();
        data.putString(EXTRA_PATH, path);
        data.putString(EXTRA_URL, fileUrl);
        // Stays RESULT_FAILED unless the rename succeeds. A null url or path skips the download
        // and reports failure at once.
        int result = RESULT_FAILED;
        if (fileUrl != null && path != null) {
            File target = new File(path);
            // For "/sdcard/a.apk", the body is first written to "/sdcard/a.apk.tmp".
            File temp = new File(path + ".tmp");
            try {
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                Response response = HttpConfig.getInstance().getOkHttpClient()
                        .newCall(new Request.Builder().url(fileUrl).build()).execute();
                try {
                    // A non-2xx response or a missing body leaves the result failed and writes
                    // nothing.
                    if (response.isSuccessful() && response.body() != null) {
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(temp);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                            in.close();
                        }
                        if (target.exists()) {
                            // An existing target is deleted before the rename, so the new file can
                            // take its name.
                            target.delete();
                        }
                        if (temp.renameTo(target)) {
                            result = RESULT_SUCCESS;
                        }
                    }
                } finally {
                    // Closes the response on every path, including a failed status.
                    response.close();
                }
            } catch (IOException | IllegalArgumentException e) {
                // Catching IllegalArgumentException covers a malformed URL rejected by
                // Request.Builder.url. Either error leaves the result failed.
                LogUtils.e("DownloadService: " + e.getMessage());
            } finally {
                if (temp.exists()) {
                    // Removes a partial or unrenamed temp file after a failure. After a successful
                    // rename the temp file no longer exists.
                    temp.delete();
                }
            }
        }
        if (receiver != null) {
            // Sent from the downloading thread whatever the result, with path and url echoed back.
            receiver.send(result, data);
        }
    }
}
