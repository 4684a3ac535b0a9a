/*
 * Response that adds gyms to the HttpResponse fields; DiscoveryFragment keeps them in a static
 * field.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class TopicIndexEntity extends HttpResponse {
    /**
     * 用户所在的健身房（训练营），圈子页头部显示第一个
     */
    public List<TopicIndexGymEntity> gyms;
}
