/*
 * Submit result wrapping a ConsumeCodeDataEntity, passed between components as a Parcel. The
 * nested data is written as a Parcelable after the parent's fields.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

public class ConsumeCodeResponseEntity extends SubmitEntity implements Parcelable {
    public ConsumeCodeDataEntity data;

    public ConsumeCodeResponseEntity() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first. The Parcel constructor also calls super(in) first, so
        // both sides stay aligned.
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name along with the object, and a null data is written
        // as null.
        dest.writeParcelable(this.data, flags);
    }

    protected ConsumeCodeResponseEntity(Parcel in) {
        super(in);
        // The class loader of ConsumeCodeDataEntity lets readParcelable locate that class's
        // CREATOR and rebuild the nested object.
        this.data = in.readParcelable(ConsumeCodeDataEntity.class.getClassLoader());
    }

    public static final Creator<ConsumeCodeResponseEntity> CREATOR = new Creator<ConsumeCodeResponseEntity>() {
        @Override
        public ConsumeCodeResponseEntity createFromParcel(Parcel source) {
            return new ConsumeCodeResponseEntity(source);
        }

        @Override
        public ConsumeCodeResponseEntity[] newArray(int size) {
            return new ConsumeCodeResponseEntity[size];
        }
    };
}
