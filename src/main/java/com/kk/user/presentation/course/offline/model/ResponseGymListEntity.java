/*
 * Carries a gym list, city names and a gym text, and implements Parcelable so the response can be
 * handed between Android components. writeToParcel and the protected Parcel constructor must keep
 * the same field order.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class ResponseGymListEntity extends HttpResponse implements Parcelable {
	public List<GymsEntity> gyms;

	public ArrayList<String> city_list;

	public String gym_text;

	public ResponseGymListEntity() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList pairs with createTypedArrayList(GymsEntity.CREATOR) below, and both
		// depend on GymsEntity being Parcelable.
		dest.writeTypedList(this.gyms);
		dest.writeStringList(this.city_list);
		dest.writeString(this.gym_text);
	}

	protected ResponseGymListEntity(Parcel in) {
		this.gyms = in.createTypedArrayList(GymsEntity.CREATOR);
		this.city_list = in.createStringArrayList();
		this.gym_text = in.readString();
	}

	public static final Creator<ResponseGymListEntity> CREATOR = new Creator<ResponseGymListEntity>() {
		@Override
		public ResponseGymListEntity createFromParcel(Parcel source) {
			return new ResponseGymListEntity(source);
		}

		@Override
		public ResponseGymListEntity[] newArray(int size) {
			return new ResponseGymListEntity[size];
		}
	};
}
