/*
 * Plain holder for eight integer knee-pad metrics, each with a getter and setter. Unlike the other
 * beans here it does not implement Serializable.
 */
package com.kk.user.presentation.course.online.model;

public class KneeDetailsBean {

  /**
   * Every field starts at 0, so a metric that was never set reads the same as a real zero.
   */
  private int stepFreq;
  private int speed;
  private int intensity;
  private int stride;
  private int landTime;
  private int airTime;
  private int verticalAmplitude;
  private int pressure;

  public int getAirTime() {
    return airTime;
  }

  public int getIntensity() {
    return intensity;
  }

  public int getLandTime() {
    return landTime;
  }

  public int getPressure() {
    return pressure;
  }

  public int getSpeed() {
    return speed;
  }

  public int getStepFreq() {
    return stepFreq;
  }

  public int getStride() {
    return stride;
  }

  public int getVerticalAmplitude() {
    return verticalAmplitude;
  }

  public void setAirTime(int airTime) {
    this.airTime = airTime;
  }

  public void setIntensity(int intensity) {
    this.intensity = intensity;
  }

  public void setLandTime(int landTime) {
    this.landTime = landTime;
  }

  public void setPressure(int pressure) {
    this.pressure = pressure;
  }

  public void setSpeed(int speed) {
    this.speed = speed;
  }

  public void setStepFreq(int stepFreq) {
    this.stepFreq = stepFreq;
  }

  public void setStride(int stride) {
    this.stride = stride;
  }

  public void setVerticalAmplitude(int verticalAmplitude) {
    this.verticalAmplitude = verticalAmplitude;
  }
}
