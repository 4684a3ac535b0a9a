/*
 * Response wrapping a public list of purchase record items, null when absent.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class LiveCourseBuyRecordResponseEntity extends HttpResponse {
    public List<LiveCourseBuyRecordItemEntity> orderList;
}
