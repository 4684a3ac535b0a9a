package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyCourseResponseEntity;

/**
 * Course list callbacks with a paging flag, plus success and failure for signing the electronic
 * agreement.
 */
public interface MyCourseView {
  /**
   * 获取我的课程回调接口
   *
   * @param hasMore                是否分页
   * @param myCourseResponseEntity 课程的response
   */
  void onGetCourseOk(boolean hasMore, MyCourseResponseEntity myCourseResponseEntity);

  /**
   * 获取我的课程数据异常
   */
  void onGetDataError(String msg);

  /**
   * 签署电子协议成功
   */
  void onGetEleAgreementOk();

  /**
   * 签署电子协议失败
   */
  void onGetEleAgreementFail(String errMsg);

}
