/*
 * Extends PublishTopicResponseEntity with one nested LostWeightItemEntity and keeps the whole
 * object parcelable. The parent writes and reads its part first, and the nested item follows as a
 * single parcelable value.
 */
package com.kk.user.entity.courseplay;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;

public class ResponseMarkWeightEntity extends PublishTopicResponseEntity {

    private LostWeightItemEntity weight;

    public LostWeightItemEntity getWeight() {
        return weight;
    }

    public void setWeight(LostWeightItemEntity weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the item's class name before its contents and accepts a null
        // weight, so readParcelable can later rebuild the item or return null.
        dest.writeParcelable(this.weight, flags);
    }

    public ResponseMarkWeightEntity() {
    }

    protected ResponseMarkWeightEntity(Parcel in) {
        super(in);
        // Passing LostWeightItemEntity's class loader lets the class name recorded in the parcel
        // be resolved when the item is read back.
        this.weight = in.readParcelable(LostWeightItemEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<ResponseMarkWeightEntity> CREATOR = new Parcelable.Creator<ResponseMarkWeightEntity>() {
        @Override
        public ResponseMarkWeightEntity createFromParcel(Parcel source) {
            return new ResponseMarkWeightEntity(source);
        }

        @Override
        public ResponseMarkWeightEntity[] newArray(int size) {
            return new ResponseMarkWeightEntity[size];
        }
    };
}
