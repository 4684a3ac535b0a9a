/*
 * Uploads before and after photos for the weight-loss challenge as multipart parts, plus a termId
 * text part. Each photo is sent only if its path is non-empty and the file exists. It is
 * compressed first, and the compressed copy is used only when that file exists.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.tool.util.LogUtils;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.common.active.model.RequestWeightLoseGameUploadPicEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameUploadPicEntity;
import com.kk.user.utils.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 减重大赛上传图片接口
 */

public class WeightLoseGameUploadPicCall extends ApiRequest<ResponseWeightLoseGameUploadPicEntity, RequestWeightLoseGameUploadPicEntity> {

    /**
     * Wraps a string as a text/plain part. A null value yields null instead of a body.
     */
    public RequestBody toRequestBody(String value) {
        if (value == null) {
            return null;
        }
        MediaType type = MediaType.parse("text/plain");
        return RequestBody.create(type, value);
    }

    @Override
    protected Call<ResponseWeightLoseGameUploadPicEntity> createCall(RequestWeightLoseGameUploadPicEntity uploadPicEntity) {
        Map<String, RequestBody> params = new HashMap<>();

        // An empty path, or a path with no file behind it, skips this part entirely, so a request
        // can carry only the after photo, only the before photo, or neither.
        if (!TextUtils.isEmpty(uploadPicEntity.getBeforePic())) {
            File file = new File(uploadPicEntity.getBeforePic());
            if (file.exists()) {
                // The compressed copy is named from the source path without its extension plus
                // "compressPic.jpg", so "/x/a.jpg" becomes "/x/acompressPic.jpg".
                String path = ImageUtils.compressImage(uploadPicEntity.getBeforePic(), ImageUtils.getFileNameNoEx(file.getPath()) + "compressPic.jpg", 30);
                File file_new = new File(path);
                // If the compressed file is missing, the original file is uploaded instead.
                if (file_new.exists()) {
                    LogUtils.e("图片压缩上传");
                    file = file_new;
                }
                RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // The key embeds '"; filename="' so the part's name header also gets a file name.
                // For a.jpg the key is 'beforePic"; filename="a.jpg'.
                params.put("beforePic\"; filename=\"" + file.getName(), fileBody);
            }
        }
        if (!TextUtils.isEmpty(uploadPicEntity.getAfterPic())) {
            File file = new File(uploadPicEntity.getAfterPic());
            if (file.exists()) {
                // Same steps as the before photo, applied to the after path.
                String path = ImageUtils.compressImage(uploadPicEntity.getAfterPic(), ImageUtils.getFileNameNoEx(file.getPath()) + "compressPic.jpg", 30);
                File file_new = new File(path);
                if (file_new.exists()) {
                    LogUtils.e("图片压缩上传");
                    file = file_new;
                }
                RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // The key uses the same filename trick, with afterPic as the part name.
                params.put("afterPic\"; filename=\"" + file.getName(), fileBody);
            }
        }

        // termId is always put. If it is null, toRequestBody stores null for the key.
        params.put("termId",toRequestBody(uploadPicEntity.getTermId()));
        // The fixed "loseweightfileupload" string is passed as the first argument, ahead of the
        // part map.
        return ApiServiceManager.getInstance().getApiService().weightLoseGameUploadPic("loseweightfileupload",params);
    }
}
