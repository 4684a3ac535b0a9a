/*
 * Base gym record: public fields for id, name, pictures, location, coordinates, distance,
 * people_num, status, stage and city, with Parcel support so it can be passed between Android
 * components. Subclasses extend the parcel by calling writeToParcel and the Parcel constructor of
 * this class first and then appending their own fields.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GymsEntity implements Parcelable {

	public long id;
	public String name;
	public String picture;
	public String location;
	public String location_description;
	public double lon;
	public double lat;
	public int people_num;
	public double distance;
	/**
	 * 距离展示信息
	 */
	public String distance_show;
	/**
	 * 状态
	 */
	public int status;

	/**
	 * 开课状态
	 */
	public int stage;
	/**
	 * 图片地址
	 */
	public String index_img;

	public String city;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order is fixed and differs from the declaration order; the Parcel constructor reads in
	 * exactly this order, and subclass data begins right after index_img, so adding or moving a
	 * field here means changing both methods and shifts every subclass read.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.city);
		dest.writeDouble(this.distance);
		dest.writeString(this.distance_show);
		dest.writeLong(this.id);
		dest.writeDouble(this.lat);
		dest.writeString(this.location);
		dest.writeString(this.location_description);
		dest.writeDouble(this.lon);
		dest.writeString(this.name);
		dest.writeInt(this.people_num);
		dest.writeString(this.picture);
		dest.writeInt(this.status);
		dest.writeInt(this.stage);
		dest.writeString(this.index_img);
	}

	public GymsEntity() {
	}

	protected GymsEntity(Parcel in) {
		this.city = in.readString();
		this.distance = in.readDouble();
		this.distance_show = in.readString();
		this.id = in.readLong();
		this.lat = in.readDouble();
		this.location = in.readString();
		this.location_description = in.readString();
		this.lon = in.readDouble();
		this.name = in.readString();
		this.people_num = in.readInt();
		this.picture = in.readString();
		this.status = in.readInt();
		this.stage = in.readInt();
		this.index_img = in.readString();
	}

	public static final Parcelable.Creator<GymsEntity> CREATOR = new Parcelable.Creator<GymsEntity>() {
		@Override
		public GymsEntity createFromParcel(Parcel source) {
			return new GymsEntity(source);
		}

		@Override
		public GymsEntity[] newArray(int size) {
			return new GymsEntity[size];
		}
	};
}
