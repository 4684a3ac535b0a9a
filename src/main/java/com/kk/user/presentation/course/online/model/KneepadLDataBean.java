/*
 * Left knee-pad session. It adds a list of knee detail entries and a motion list to the inherited
 * totals.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.ble_service.business.entity.KneeHistoryDataDetailEntity;

import java.io.Serializable;
import java.util.List;

public class KneepadLDataBean extends KneepadDataBean implements Serializable {

  /**
   * Kept by reference and null until set.
   */
  private List<KneeHistoryDataDetailEntity> details;
  private List<MotionBean> motion;

  public List<KneeHistoryDataDetailEntity> getDetails() {
    return details;
  }

  public List<MotionBean> getMotion() {
    return motion;
  }

  public void setDetails(
      List<KneeHistoryDataDetailEntity> details) {
    this.details = details;
  }

  public void setMotion(List<MotionBean> motion) {
    this.motion = motion;
  }
}
