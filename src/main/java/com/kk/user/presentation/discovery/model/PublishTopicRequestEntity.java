/*
 * Builds the multipart form fields for publishing a topic. Each non-empty value becomes a UTF-8
 * text/plain RequestBody under its field name, and pictures and video are sent as JSON text, not
 * as files. Fields with no value are left out, so a call with every argument empty yields an empty
 * map. The map is stored once through setRequestMap and read back by the caller.
 */
package com.kk.user.presentation.discovery.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.user.entity.PictureUnitEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishTopicRequestEntity extends BaseRequest {

    public Map<String, RequestBody> getRequestMap() {
        return requestMap;
    }

    /**
     * Public, so a caller can replace the map the constructor built.
     */
    public void setRequestMap(Map<String, RequestBody> requestMap) {
        this.requestMap = requestMap;
    }

    private Map<String, RequestBody> requestMap;
    // checkTime 打卡时间
    public PublishTopicRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener
            , String topic, List<PictureUnitEntity> picsEntity
            , String picsJson, String audioLength
            , TopicVideoEntity videoEntity, String videoJson
            , String circleId,String mediaType,int tag,String tagFood,String calorie,String courseCode,String scale,String checkTime) {

        super(baseUrl, requestCode, httpDataListener);

        // A HashMap has no defined iteration order, so nothing here fixes the order of the fields.
        Map<String, RequestBody> mRequestMap = new HashMap<>();

        if(!TextUtils.isEmpty(circleId)){
            mRequestMap.put("circleID", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), circleId));
        }

        if(!TextUtils.isEmpty(topic)){
            mRequestMap.put("text", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), topic));
        }

        // The pictures are serialized with fastjson into one JSON text field; a null or empty list
        // sends no pics field.
        if(picsEntity != null && picsEntity.size()>0){
            mRequestMap.put("pics",RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), JSON.toJSONString(picsEntity)));
        }

        // The video field needs both an entity and a non-empty video value; an entity with an
        // empty video is dropped.
        if(videoEntity!= null && !TextUtils.isEmpty(videoEntity.video)){
            mRequestMap.put("video",RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), JSON.toJSONString(videoEntity)));
        }

        if(!TextUtils.isEmpty(mediaType)){
            mRequestMap.put("media_type",RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), mediaType));
        }

        if(!TextUtils.isEmpty(audioLength)){
            mRequestMap.put("audio_length",RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), audioLength));
        }

        // -1 marks no tag; any other value, such as 3, is sent as the text "3".
        if(tag != -1){
            mRequestMap.put("tag",RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), String.valueOf(tag)));
        }
        if(!TextUtils.isEmpty(tagFood)){
            mRequestMap.put("tag_food",RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), tagFood));
        }
        if(!TextUtils.isEmpty(calorie)){
            mRequestMap.put("calorie",RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), calorie));
        }
        if(!TextUtils.isEmpty(courseCode)){
            mRequestMap.put("course_code",RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), courseCode));
        }
        if(!TextUtils.isEmpty(scale)){
            mRequestMap.put("scale",RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), scale));
        }

        if(!TextUtils.isEmpty(checkTime)){
            mRequestMap.put("check_time",RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), checkTime));
        }

        setRequestMap(mRequestMap);
    }
}
