/*
 * Carries one measurement result as sixteen String fields and passes it between Android components
 * via Parcelable. writeToParcel and the Parcel constructor must visit the fields in the same
 * order, and CREATOR rebuilds instances from a Parcel.
 */
package com.kk.ble_service.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 测量结果返回数据
 */
public class ResultEntity implements Parcelable {

  /**
   * Values are Strings, so parsing is left to callers, and null fields survive a parcel round trip
   * as null.
   */
  public String userUuid;
  public String weight;
  public String fatRate;
  public String fatValue;
  public String waterRate;
  public String waterValue;
  public String muscleRate;
  public String muscleValue;
  public String skeletonRate;
  public String skeletonValue;
  public String entrailsFat;
  public String userBmr;
  public String userBmi;
  public String resistance;
  public String timestamp;
  public String mac;

  /**
   * Builds an empty result in which every field starts null.
   */
  public ResultEntity() {
  }

  @Override
  public String toString() {
    // A null field prints as the text null inside the quotes.
    return "ResultEntity{" +
        "userUuid='" + userUuid + '\'' +
        ", weight='" + weight + '\'' +
        ", fatRate='" + fatRate + '\'' +
        ", fatValue='" + fatValue + '\'' +
        ", waterRate='" + waterRate + '\'' +
        ", waterValue='" + waterValue + '\'' +
        ", muscleRate='" + muscleRate + '\'' +
        ", muscleValue='" + muscleValue + '\'' +
        ", skeletonRate='" + skeletonRate + '\'' +
        ", skeletonValue='" + skeletonValue + '\'' +
        ", entrailsFat='" + entrailsFat + '\'' +
        ", userBmr='" + userBmr + '\'' +
        ", userBmi='" + userBmi + '\'' +
        ", resistance='" + resistance + '\'' +
        ", timestamp='" + timestamp + '\'' +
        ", mac='" + mac + '\'' +
        '}';
  }

  @Override
  public int describeContents() {
    // Returns 0 since no field holds a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel strings carry no names, so this order is the format, and swapping two writes silently
    // swaps their values.
    dest.writeString(this.userUuid);
    dest.writeString(this.weight);
    dest.writeString(this.fatRate);
    dest.writeString(this.fatValue);
    dest.writeString(this.waterRate);
    dest.writeString(this.waterValue);
    dest.writeString(this.muscleRate);
    dest.writeString(this.muscleValue);
    dest.writeString(this.skeletonRate);
    dest.writeString(this.skeletonValue);
    dest.writeString(this.entrailsFat);
    dest.writeString(this.userBmr);
    dest.writeString(this.userBmi);
    dest.writeString(this.resistance);
    dest.writeString(this.timestamp);
    dest.writeString(this.mac);
  }

  /**
   * Reads in exactly the order writeToParcel writes, so a new field must go in the same position
   * in both.
   */
  protected ResultEntity(Parcel in) {
    this.userUuid = in.readString();
    this.weight = in.readString();
    this.fatRate = in.readString();
    this.fatValue = in.readString();
    this.waterRate = in.readString();
    this.waterValue = in.readString();
    this.muscleRate = in.readString();
    this.muscleValue = in.readString();
    this.skeletonRate = in.readString();
    this.skeletonValue = in.readString();
    this.entrailsFat = in.readString();
    this.userBmr = in.readString();
    this.userBmi = in.readString();
    this.resistance = in.readString();
    this.timestamp = in.readString();
    this.mac = in.readString();
  }

  /**
   * Android calls createFromParcel to rebuild a result and newArray to make typed arrays.
   */
  public static final Creator<ResultEntity> CREATOR = new Creator<ResultEntity>() {
    @Override
    public ResultEntity createFromParcel(Parcel source) {
      return new ResultEntity(source);
    }

    @Override
    public ResultEntity[] newArray(int size) {
      // The array's elements start null.
      return new ResultEntity[size];
    }
  };
}
