/*
 * Request whose constructor turns a map of part names to local file paths into OkHttp bodies for a
 * multipart upload. Null or empty input leaves mRequestMap null; otherwise it is created, and may
 * stay empty, since entries are skipped when the key or path is empty or the file is missing.
 */
package com.kk.user.entity;

import android.text.TextUtils;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadEntity extends BaseRequest {
    public Map<String,RequestBody> mRequestMap;
    public UploadEntity(String url, int method, HttpDataListener listener ,Map<String, String> map) {
        super(url, method, listener);
        if(map!=null&&map.size()>=1){
            mRequestMap = new HashMap<>();
            for(Map.Entry<String,String> entry :map.entrySet()){
                if(!TextUtils.isEmpty(entry.getKey())&&!TextUtils.isEmpty(entry.getValue())){
                    File file = new File(entry.getValue());
                    if(file.exists()){
                        // Every file is sent as octet-stream, and OkHttp reads the file only when
                        // the request is written, so it must still exist then.
                        RequestBody body =  RequestBody.create(MediaType.parse("application/octet-stream"),file);
                        // the key carries the multipart file name
                        mRequestMap.put(entry.getKey() + "\"; filename=\"" + file.getName(),body);
                    }
                }
            }
        }
    }

}
