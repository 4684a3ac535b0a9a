/*
 * Callbacks that deliver the latest report entity or ask the screen to redraw every item.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.LatestReportResponseEntity;

public interface LatestReportView {
  void onGetReportOk(LatestReportResponseEntity latestReportResponseEntity);
  void refreshAllItem();
}
