/*
 * Response listing the hot articles and all articles, both as HotTopicEntity, plus the title
 * pictures as jump entries.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class HotTopicListResponseEntity extends HttpResponse {
    public List<HotTopicEntity> hot_articles;
    public List<HotTopicEntity> all_articles;
    public List<JumpEntity> title_pics;
}
