/*
 * Callbacks for a sport report list that receive a page of items with a more-pages flag, an error
 * message, or the V2 report URL response.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyReportItemEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntityV2;

import java.util.List;

public interface SportReportView {
  /**
   * 数据回调
   */
  void showDataList(boolean hasMore, List<MyReportItemEntity> myReportItemEntityList);
  void onGetDataError(String msg);
  void onGetSportReportUrlV2(SportReportUrlResponseEntityV2 responseEntityV2);
}
