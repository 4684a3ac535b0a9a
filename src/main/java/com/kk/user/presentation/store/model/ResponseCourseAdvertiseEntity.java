/*
 * Response body holding the tab list and the JumpEntity banner pictures, both exposed as public
 * fields for direct reading.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponseCourseAdvertiseEntity extends HttpResponse{
    public List<TabsEntity> tabs; //选项卡
    public List<JumpEntity> title_pics;
}
