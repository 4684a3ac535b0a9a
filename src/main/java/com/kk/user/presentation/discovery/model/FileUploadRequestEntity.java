/*
 * Turns local picture, video and thumbnail paths into octet-stream request bodies keyed by part
 * name, then hands that map to the upload base class. Paths that are empty or point to no existing
 * file are skipped without error, so the map may end up empty.
 */
package com.kk.user.presentation.discovery.model;

import android.text.TextUtils;

import com.kk.user.entity.UploadEntity;
import com.kk.http.base.HttpDataListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileUploadRequestEntity extends UploadEntity {
    public Map<String, RequestBody> requestMap = new HashMap<>();

    public FileUploadRequestEntity(String baseUrl, int requestCode, HttpDataListener mListener,
                                   List<String> picsPath, String videoPath,String videoThumbnailPath) {
        // A null map is passed up here; the filled map is assigned to mRequestMap at the end of
        // the constructor.
        super(baseUrl, requestCode, mListener, null);
        int picNum = 0;
        /**处理图片*/
        if (picsPath != null && picsPath.size() > 0) {
            int n = picsPath.size();
            for (int i = 0; i < n; i++) {
                if (!TextUtils.isEmpty(picsPath.get(i))) {
                    File file = new File(picsPath.get(i));
                    if(file.exists()){
                        // picNum counts only files that exist, so the numbering has no gaps: the
                        // paths [missing, b.png, c.png] give the keys pic1 and pic2.
                        picNum++;
                        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        // The key closes the quoted part name and appends a filename attribute. A
                        // header written as name="key" therefore becomes name="pic1";
                        // filename="b.png".
                        requestMap.put("pic"+picNum+"\"; filename=\"" + file.getName(),fileBody);
                    }
                }
            }
        }

        /**处理视频文件*/
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if(file.exists()){
                RequestBody videoBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // The video and the thumbnail use fixed keys, so at most one of each is sent.
                requestMap.put("video\"; filename=\"" + file.getName(),videoBody);
            }

        }

        /**处理视频文件的缩略图*/
        if (!TextUtils.isEmpty(videoThumbnailPath)) {
            File video_thumbnailFile = new File(videoThumbnailPath);
            if(video_thumbnailFile.exists()){
                RequestBody videoBody = RequestBody.create(MediaType.parse("application/octet-stream"), video_thumbnailFile);
                requestMap.put("video_thumbnail\"; filename=\"" + video_thumbnailFile.getName(),videoBody);
            }
        }
        // FileUploadCall sends the parts of UploadEntity's map.
        mRequestMap = requestMap;
    }

}
