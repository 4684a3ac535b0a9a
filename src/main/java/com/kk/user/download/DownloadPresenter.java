/*
 * Forwards single or batch downloads, plus cancellation, to the shared DownloadManager singleton,
 * always passing the save directory fixed at construction; progress and results reach the caller
 * only through the supplied DownloadCallback.
 */
package com.kk.user.download;

import com.kk.database.model.DownLoadEntity;
import com.kk.http.download.DownloadCallback;
import com.kk.http.download.DownloadManager;
import com.kk.user.base.BasePresenter;

import java.util.List;

public class DownloadPresenter extends BasePresenter {

    private String saveDir;

    public DownloadPresenter(String saveDir) {
        this.saveDir = saveDir;
    }

    public void download(DownLoadEntity entity, DownloadCallback callback) {
        DownloadManager.getInstance().downLoad(entity, saveDir, callback);
    }

    public void download(List<DownLoadEntity> entities, DownloadCallback callback) {
        DownloadManager.getInstance().downLoad(entities, saveDir, callback);
    }

    public void cancel() {
        DownloadManager.getInstance().cancel();
    }
}
