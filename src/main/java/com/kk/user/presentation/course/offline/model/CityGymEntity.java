/*
 * Gym entry that adds an int type to the gym fields of GymsEntity and carries both through an
 * Android Parcel, appending its own values after the superclass block.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityGymEntity extends GymsEntity implements Parcelable {
	public int type;

	public static final Creator<CityGymEntity> CREATOR = new Creator<CityGymEntity>() {
		@Override
		public CityGymEntity createFromParcel(Parcel in) {
			return new CityGymEntity(in);
		}

		@Override
		public CityGymEntity[] newArray(int size) {
			return new CityGymEntity[size];
		}
	};

	public CityGymEntity() {
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.type);
		dest.writeString(this.city);
	}

	/**
	 * Reads in the exact order writeToParcel writes: superclass block, then type, then city.
	 */
	protected CityGymEntity(Parcel in) {
		super(in);
		this.type = in.readInt();
		this.city = in.readString();
	}
}
