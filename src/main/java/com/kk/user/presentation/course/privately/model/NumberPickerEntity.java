/*
 * Parcelable state for a picker: the list of string choices, the item currently selected and the
 * item confirmed. Nothing here checks that either item is a member of mChooseList.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NumberPickerEntity implements Parcelable {
    public List<String> mChooseList;
    public String mSelectItem;
    public String mConfirmItem;

    public NumberPickerEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createStringArrayList reads this back as an ArrayList, or as null if the list was null.
        // The two strings follow in the same order on both sides.
        dest.writeStringList(this.mChooseList);
        dest.writeString(this.mSelectItem);
        dest.writeString(this.mConfirmItem);
    }

    protected NumberPickerEntity(Parcel in) {
        this.mChooseList = in.createStringArrayList();
        this.mSelectItem = in.readString();
        this.mConfirmItem = in.readString();
    }

    public static final Creator<NumberPickerEntity> CREATOR = new Creator<NumberPickerEntity>() {
        @Override
        public NumberPickerEntity createFromParcel(Parcel source) {
            return new NumberPickerEntity(source);
        }

        @Override
        public NumberPickerEntity[] newArray(int size) {
            return new NumberPickerEntity[size];
        }
    };
}
