/*
 * Builds the query map for an article list request from a type, a length and an optional article
 * id.
 */
package com.kk.user.presentation.discovery.model;

import android.text.TextUtils;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

import java.util.HashMap;
import java.util.Map;

public class HotTopicRequestEntity extends BaseRequest {

    public Map<String, String> getRequestMap() {
        return requestMap;
    }

    /**
     * This setter is private, so only the constructor sets the map; getRequestMap still returns
     * the live map.
     */
    private void setRequestMap(Map<String, String> requestMap) {
        this.requestMap = requestMap;
    }

    private Map<String,String> requestMap ;

    public HotTopicRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener
            ,int type,int length,String articleId){
        super(baseUrl, requestCode, httpDataListener);
        Map<String,String> mRequestMap = new HashMap<>();
        // article_id is added only when non-empty. For example, type 1, length 20 and a null
        // articleId give {length=20, article_type=1}.
        if(!TextUtils.isEmpty(articleId)){
            mRequestMap.put("article_id",articleId);
        }
        mRequestMap.put("length",String.valueOf(length));
        mRequestMap.put("article_type",String.valueOf(type));
        setRequestMap(mRequestMap);
    }
}
