/*
 * Runs one group of downloads at a time on a dedicated thread. downLoad cancels any running Task,
 * copies the entity list and starts a new Task. The Task fetches each entity in turn with the
 * shared OkHttp client into a .tmp file, then renames it onto the target path. Start, progress,
 * error, completion and cancel are posted to a main-looper Handler, and the start and progress
 * runnables recheck the Task's canceled flag when they run. currentTask is the state shared
 * between callers and worker threads; downLoad, cancel and Task.finish all touch it under the
 * manager's monitor.
 */
package com.kk.http.download;

import android.os.Handler;
import android.os.Looper;

import com.kk.database.model.DownLoadEntity;
import com.kk.http.core.HttpConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 在一个后台线程里依次下载一组文件，整组的进度按字节合计回调给 DownloadCallback。
 * 同一时间只进行一组下载，新的下载会取消旧的。
 */
public class DownloadManager {
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built manager.
     */
    private static volatile DownloadManager instance;

    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The group now running, or null; set by downLoad and cleared by cancel or by the Task's own
     * finish.
     */
    private volatile Task currentTask;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void downLoad(DownLoadEntity entity, String saveDir, DownloadCallback callback) {
        List<DownLoadEntity> list = new ArrayList<>();
        list.add(entity);
        downLoad(list, saveDir, callback);
    }

    /**
     * Synchronized so cancel-then-start happens as one step. The list is copied, so later changes
     * to the caller's list do not reach the worker.
     */
    public synchronized void downLoad(List<DownLoadEntity> entities, String saveDir, DownloadCallback callback) {
        cancel();
        Task task = new Task(new ArrayList<>(entities), saveDir, callback);
        currentTask = task;
        new Thread(task, "kk-download").start();
    }

    /**
     * Clears currentTask before cancelling, so the old Task's finish() sees a different value and
     * leaves it alone. With nothing running this does nothing.
     */
    public synchronized void cancel() {
        Task task = currentTask;
        currentTask = null;
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * A non-empty savePath wins. Otherwise the name is the text after the last '/', e.g. a url
     * ending in /media/a.mp4 saves as a.mp4 under saveDir. With no '/', lastIndexOf gives -1, so
     * the whole url becomes the name.
     */
    private static String targetPath(DownLoadEntity entity, String saveDir) {
        if (entity.savePath != null && entity.savePath.length() > 0) {
            return entity.savePath;
        }
        String name = entity.url.substring(entity.url.lastIndexOf('/') + 1);
        return new File(saveDir, name).getAbsolutePath();
    }

    private class Task implements Runnable {
        private final List<DownLoadEntity> entities;
        private final String saveDir;
        private final DownloadCallback callback;
        /**
         * Written by cancel on the caller's thread and read by the worker and by main-thread
         * runnables, hence volatile.
         */
        private volatile boolean canceled;
        /**
         * The request in flight, kept so cancel can abort a blocking execute or read.
         */
        private volatile Call call;

        Task(List<DownLoadEntity> entities, String saveDir, DownloadCallback callback) {
            this.entities = entities;
            this.saveDir = saveDir;
            this.callback = callback;
        }

        /**
         * Sets the flag first so the worker's checks see it, then cancels the live call, which
         * makes its blocking execute or read throw. onCancel is posted whether or not a file was
         * still being fetched.
         */
        void cancel() {
            canceled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }

        private void post(Runnable r) {
            mainHandler.post(r);
        }

        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && !canceled) {
                        callback.onStart(0);
                    }
                }
            });
            // Files are fetched one after another, and the loop also stops when canceled is seen
            // between files.
            int count = entities.size();
            for (int i = 0; i < count && !canceled; i++) {
                final DownLoadEntity entity = entities.get(i);
                try {
                    download(entity, i, count);
                } catch (final IOException e) {
                    if (!canceled) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(entity, e);
                                }
                            }
                        });
                    }
                    // finish must run before returning so the manager stops treating this Task as
                    // current.
                    finish();
                    return;
                }
            }
            // Reached after all files succeed or after a cancel; only the first case posts
            // onCompleted.
            if (!canceled) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCompleted();
                        }
                    }
                });
            }
            finish();
        }

        /**
         * Compares with this, so an older Task ending late cannot clear a newer one started by a
         * later downLoad.
         */
        private void finish() {
            synchronized (DownloadManager.this) {
                if (currentTask == this) {
                    currentTask = null;
                }
            }
        }

        private void download(DownLoadEntity entity, int index, int count) throws IOException {
            File target = new File(targetPath(entity, saveDir));
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Bytes go to target plus .tmp and replace target only after the whole body is read,
            // so a partial body never sits at the final path.
            File temp = new File(target.getAbsolutePath() + ".tmp");
            Request request = new Request.Builder().url(entity.url).build();
            // Stored before execute so cancel from another thread can reach this call.
            call = HttpConfig.getInstance().getOkHttpClient().newCall(request);
            Response response = call.execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("download failed: HTTP " + response.code());
                }
                ResponseBody body = response.body();
                // OkHttp gives -1 when the length is unknown. In that case part stays 0, and
                // progress only moves when a whole file ends.
                long total = body.contentLength();
                long read = 0;
                long lastPost = 0;
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Checked after each read returns, so a cancel stops the copy within one
                        // 8192-byte buffer.
                        if (canceled) {
                            throw new IOException("canceled");
                        }
                        out.write(buffer, 0, n);
                        read += n;
                        long now = System.currentTimeMillis();
                        // lastPost starts at 0, so the first chunk always posts; after that,
                        // updates come at most once per 200 ms.
                        if (now - lastPost > 200) {
                            lastPost = now;
                            double part = total > 0 ? (double) read / total : 0;
                            // Each file is an equal share of the group whatever its size. With
                            // count 4, index 1 and 500 of 1000 bytes read, progress is (1 + 0.5) /
                            // 4 = 0.375.
                            final double progress = (index + part) / count;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null && !canceled) {
                                        callback.onDownLoading(progress);
                                    }
                                }
                            });
                        }
                    }
                } finally {
                    // Both streams close even when a cancel or write throws; the response itself
                    // is closed in the outer finally.
                    out.close();
                    in.close();
                }
            } finally {
                response.close();
            }
            // Any old file at target is removed before the rename. A failed rename becomes an
            // IOException and stops the group like a network error.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("rename failed: " + target);
            }
            // Reports the exact end of this file, e.g. (1 + 1) / 4 = 0.5, because the throttled
            // loop may have skipped its last chunk.
            final double progress = (double) (index + 1) / count;
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && !canceled) {
                        callback.onDownLoading(progress);
                    }
                }
            });
        }
    }
}
