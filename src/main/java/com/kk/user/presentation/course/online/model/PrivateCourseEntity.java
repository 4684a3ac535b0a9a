/*
 * Parcelable group of courses with expanded and selected flags and a name. The CREATOR passes the
 * Parcel to the protected constructor. That constructor reads back the same four values in the
 * same order writeToParcel wrote them.
 */
package com.kk.user.presentation.course.online.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PrivateCourseEntity implements Parcelable {

  /** 是否展开 默认开启 */
  public boolean is_expan = true;

  /** 是否选中 */
  public boolean is_select = true;

  /** 分组 */
  public List<CoursesEntity> courses;

  /** 分类名称 */
  public String name;

  public PrivateCourseEntity() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

    // Booleans are written as one byte each, 1 or 0. They are read back as true for any non-zero
    // byte.
    dest.writeByte(this.is_expan ? (byte) 1 : (byte) 0);
    dest.writeByte(this.is_select ? (byte) 1 : (byte) 0);
    dest.writeString(this.name);
    dest.writeList(this.courses);
  }

  /**
   * Order is is_expan, is_select, name, courses, mirroring writeToParcel.
   */
  protected PrivateCourseEntity(Parcel in) {
    this.is_expan = in.readByte() != 0;
    this.is_select = in.readByte() != 0;
    this.name = in.readString();
    // A new ArrayList is made before readList, so courses is never null after unparcelling.
    this.courses = new ArrayList<>();
    in.readList(this.courses, CoursesEntity.class.getClassLoader());
  }

  public static final Parcelable.Creator<PrivateCourseEntity> CREATOR =
      new Parcelable.Creator<PrivateCourseEntity>() {
        @Override
        public PrivateCourseEntity createFromParcel(Parcel source) {
          return new PrivateCourseEntity(source);
        }

        @Override
        public PrivateCourseEntity[] newArray(int size) {
          return new PrivateCourseEntity[size];
        }
      };
}
