/*
 * Exposes the subjects list and the agreement info as public fields; no code here sets or checks
 * them.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.AgreementInfoEntity;

import java.util.List;

/**
 * 获取我的课程列表响应类
 */

public class MyCourseResponseEntity extends HttpResponse {

    public List<MyCourseItemEntity> subjects;

    public AgreementInfoEntity ele_agreement_info;

}
