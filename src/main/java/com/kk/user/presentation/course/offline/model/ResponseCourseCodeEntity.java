/*
 * Carries a course-code response and implements Parcelable so the whole object can be passed
 * between Android components. writeToParcel flattens the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order. CREATOR is the entry point
 * Android calls to rebuild an instance or an array of them.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class ResponseCourseCodeEntity extends HttpResponse implements Parcelable {
    public String big_picture;
    public List<SubjectCodeRuleEntity> info;
    public String name;
    public String picture;
    public int number;
    public double price;
    public SubjectCodeRuleEntity qa;
    public String service_hint;
    public List<String> service_hints;
    public SpeciaPackageEntity special_package;

    public ResponseCourseCodeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.big_picture);
        dest.writeList(this.info);
        dest.writeString(this.name);
        dest.writeString(this.picture);
        dest.writeInt(this.number);
        dest.writeDouble(this.price);
        dest.writeParcelable(this.qa, flags);
        dest.writeString(this.service_hint);
        dest.writeStringList(this.service_hints);
        dest.writeParcelable(this.special_package, flags);
    }

    protected ResponseCourseCodeEntity(Parcel in) {
        this.big_picture = in.readString();
        this.info = new ArrayList<>();
        // readList fills the list created on the line above, so that list must exist first. The
        // class loader lets the platform rebuild the SubjectCodeRuleEntity elements.
        in.readList(this.info, SubjectCodeRuleEntity.class.getClassLoader());
        this.name = in.readString();
        this.picture = in.readString();
        this.number = in.readInt();
        this.price = in.readDouble();
        this.qa = in.readParcelable(SubjectCodeRuleEntity.class.getClassLoader());
        this.service_hint = in.readString();
        this.service_hints = in.createStringArrayList();
        this.special_package = in.readParcelable(SpeciaPackageEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<ResponseCourseCodeEntity> CREATOR = new Parcelable.Creator<ResponseCourseCodeEntity>() {
        @Override
        public ResponseCourseCodeEntity createFromParcel(Parcel source) {
            return new ResponseCourseCodeEntity(source);
        }

        @Override
        public ResponseCourseCodeEntity[] newArray(int size) {
            return new ResponseCourseCodeEntity[size];
        }
    };
}
