/*
 * Callbacks that receive a page of order items with a more-pages flag, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyOrderItemEntity;

import java.util.List;

public interface MyOrderView {
  /**
   * 数据回调
   */
  void showDataList(boolean hasMore, List<MyOrderItemEntity> myOrderItemEntityList);
  void onGetDataError(String msg);
}
