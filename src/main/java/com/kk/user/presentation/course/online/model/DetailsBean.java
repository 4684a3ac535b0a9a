/*
 * Holds one sample of workout data: heart rates, step frequency, speed and a left and right
 * knee-pad detail entry. A shared pool of up to 10 instances backs obtain() and recycle().
 * obtain() hands out a pooled instance, or a new one when the pool is empty. recycle() puts the
 * instance back.
 */
package com.kk.user.presentation.course.online.model;

import android.util.Log;

import androidx.core.util.Pools;

import com.kk.ble_service.business.entity.KneeHistoryDataDetailEntity;

import java.io.Serializable;
import java.util.List;

public class DetailsBean implements Serializable {

  /**
   * Static, so it is shared by every instance and not serialized. The androidx SynchronizedPool
   * locks around acquire and release.
   */
  private static final Pools.SynchronizedPool<DetailsBean> sPool = new Pools.SynchronizedPool<>(10);

  private List<Integer> heartRates;
  private int stepFreq;
  private int speed;
  private KneeHistoryDataDetailEntity kneepadLData;
  private KneeHistoryDataDetailEntity kneepadRData;

  /**
   * Resets all five fields to 0 or null. recycle() does not do this, so call it first if the next
   * obtain() must not see the old values.
   */
  public void clearData() {
    stepFreq = 0;
    speed = 0;
    kneepadLData = null;
    kneepadRData = null;
    heartRates = null;
  }

  public List<Integer> getHeartRates() {
    return heartRates;
  }

  public KneeHistoryDataDetailEntity getKneepadLData() {
    return kneepadLData;
  }

  public KneeHistoryDataDetailEntity getKneepadRData() {
    return kneepadRData;
  }

  public int getSpeed() {
    return speed;
  }

  public int getStepFreq() {
    return stepFreq;
  }

  /**
   * The pooled instance comes back exactly as it was recycled.
   */
  public static DetailsBean obtain() {
    DetailsBean temp = sPool.acquire();
    // Logs true when the pool was empty and a new instance is about to be made.
    Log.e("wl", "obtain: " + (temp == null));
    if (temp == null) {
      temp = new DetailsBean();
    }
    return temp;
  }

  /**
   * The androidx pool drops the instance when all 10 slots are full. It throws
   * IllegalStateException if this instance is already in the pool.
   */
  public void recycle() {
    sPool.release(this);
  }


  public void setHeartRates(List<Integer> heartRates) {
    this.heartRates = heartRates;
  }

  public void setKneepadLData(KneeHistoryDataDetailEntity kneepadLData) {
    this.kneepadLData = kneepadLData;
  }

  public void setKneepadRData(KneeHistoryDataDetailEntity kneepadRData) {
    this.kneepadRData = kneepadRData;
  }

  public void setSpeed(int speed) {
    this.speed = speed;
  }

  public void setStepFreq(int stepFreq) {
    this.stepFreq = stepFreq;
  }
}
