/*
 * Builds the body map for a page of an article's likes and comments.
 */
package com.kk.user.presentation.discovery.model;

import android.text.TextUtils;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

import java.util.HashMap;
import java.util.Map;

public class HotTopicDetailListRequestEntity extends BaseRequest{
    private Map<String,String> mBodyMap = new HashMap<>();
    public HotTopicDetailListRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener,
                                           String articleId, String commentUuid, int length) {
        super(baseUrl, requestCode, httpDataListener);
        // article_id and length are always present, comment_uuid only when non-empty. For example,
        // ("7", null, 10) gives {article_id=7, length=10}.
        mBodyMap.put("article_id", articleId);
        if (!TextUtils.isEmpty(commentUuid)) {
            mBodyMap.put("comment_uuid", commentUuid);
        }
        mBodyMap.put("length", String.valueOf(length));
    }

    public Map<String, String> getBodyMap() {
        return mBodyMap;
    }
}
