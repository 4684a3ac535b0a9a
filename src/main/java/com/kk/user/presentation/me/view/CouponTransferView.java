/*
 * Callbacks a coupon-transfer screen implements to receive a transfer success caption, a failure
 * message, or the user's coupon list.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ResponseCouponEntity;

import java.util.List;

public interface CouponTransferView {
  void transferConponSuccess(String determineObtainCaption);
  void transferConponFail(String message);
  void getCouponListSuccess(List<ResponseCouponEntity.MyCouponListEntity> list);
}
