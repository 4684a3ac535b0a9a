/*
 * Callbacks that receive the recharge home data from the offline-course model, or signal a failure
 * with no message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.course.offline.model.ResponseOrangeRecharge;

public interface OrangeRechargeView {
  /**
   * 获取到充值信息数据
   */
  void getOrangeRechargeHomeInfo(ResponseOrangeRecharge entity);

  /**
   * 充值信息数据获取异常
   */
  void getOrangeRechargeInfoError();
}
