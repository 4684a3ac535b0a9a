/*
 * Callbacks for an account screen fed by two separate loads, one returning account entries and one
 * returning orders, each with its own success and failure callback.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyAccountEntity;
import com.kk.user.presentation.me.model.MyAccountOrderEntity;

import java.util.List;

public interface MyAccountView {
  // 获取数据失败
  void onGetAccountDataFailed(String str);
  /**
   * Unlike the account-data failure above, the order failure carries no message.
   */
  void onGetOrderDataFailed();
  // 获取我的课币列表成功
  void onGetAccountDataOk(List<MyAccountEntity> myAccountEntityList);
  // 获取我的订单列表成功
  void onGetOrderDataOk(List<MyAccountOrderEntity> myAccountOrderEntityList);
}
