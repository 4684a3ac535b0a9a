/*
 * Callbacks for one download group; DownloadManager posts every call through a Handler bound to
 * the main looper.
 */
package com.kk.http.download;

import com.kk.database.model.DownLoadEntity;

/**
 * 下载进度回调，均在主线程调用。进度是已下载量占全部的比例（0~1）。
 */
public interface DownloadCallback {

    void onStart(double progress);

    void onDownLoading(double progress);

    void onError(DownLoadEntity entity, Throwable throwable);

    void onCompleted();

    void onCancel();
}
