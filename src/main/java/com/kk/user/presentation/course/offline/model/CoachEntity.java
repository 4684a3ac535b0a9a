/*
 * Parcelable holder for one coach's avatar, intro, name, phone, rating and id, so a coach can be
 * passed between Android components; the Parcel constructor reads the fields in the same order
 * writeToParcel writes them.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教练Entity
 */

public class CoachEntity implements Parcelable {
	/**
	 * 教练头像的保存地址
	 */
	public String coach_avatar;
	/**
	 * 教练简介
	 */
	public String coach_intro;
	/**
	 * 教练名字
	 */
	public String coach_name;
	/**
	 * 教练电话
	 */
	public String coach_tele;
	/**
	 * 教练评分
	 */
	public float coach_star;
	/**
	 * 教练id
	 */
	public String coach_id;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.coach_avatar);
		dest.writeString(this.coach_intro);
		dest.writeString(this.coach_name);
		dest.writeString(this.coach_tele);
		// The rating is written as a float between the strings; moving it would shift every later
		// read in the Parcel constructor.
		dest.writeFloat(this.coach_star);
		dest.writeString(this.coach_id);
	}

	public CoachEntity() {
	}

	protected CoachEntity(Parcel in) {
		this.coach_avatar = in.readString();
		this.coach_intro = in.readString();
		this.coach_name = in.readString();
		this.coach_tele = in.readString();
		this.coach_star = in.readFloat();
		this.coach_id = in.readString();
	}

	/**
	 * Used by the Android runtime to rebuild CoachEntity objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<CoachEntity> CREATOR = new Parcelable.Creator<CoachEntity>() {
		@Override
		public CoachEntity createFromParcel(Parcel source) {
			return new CoachEntity(source);
		}

		@Override
		public CoachEntity[] newArray(int size) {
			return new CoachEntity[size];
		}
	};
}
