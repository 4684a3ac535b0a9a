/*
 * A course record that extends HttpResponse and can be sent through an Android Parcel. Its fields
 * are public. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order; CREATOR is how Android rebuilds an instance from a Parcel.
 */
package com.kk.user.presentation.course.online.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;
import com.kk.player.services.structure.entity.CourseInfo;

/**
 * Only the fields declared here go into the parcel, so any state held by HttpResponse is not
 * carried across.
 */
public class CourseItem1 extends HttpResponse implements Parcelable {
    public long calorie;
    public String courseCode; //v1课程CODE
    public String courseCodev2Str; //v2课程CODE
    public String course_circle_id;
    public String description; //课程介绍
    public String descriptionVideo;  //课程介绍
    public long id; //课程id
    public String music;  //背景音乐
    public String name; //课程名字
    public String pic; //图片
    public int type; //课程类型
    public String video;  //背景视频
    public CourseInfo courseJSON;
    public CourseInfo courseJSONv3;
    public String target_bodys;
    public String difficulty_level;
    /**
     * Leaves every field at its Java default: 0 for the numbers and null for the strings and
     * course infos.
     */
    public CourseItem1(){}



    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: calorie, five strings, id, three strings, type,
        // video, two course infos, then two more strings. Adding a field means inserting it at the
        // same spot in the constructor below.
        dest.writeLong(this.calorie);
        dest.writeString(this.courseCode);
        dest.writeString(this.courseCodev2Str);
        dest.writeString(this.course_circle_id);
        dest.writeString(this.description);
        dest.writeString(this.descriptionVideo);
        dest.writeLong(this.id);
        dest.writeString(this.music);
        dest.writeString(this.name);
        dest.writeString(this.pic);
        dest.writeInt(this.type);
        dest.writeString(this.video);
        // Writes each course info as a Parcelable, including its class name, so reading it back
        // needs a class loader.
        dest.writeParcelable(this.courseJSON, flags);
        dest.writeParcelable(this.courseJSONv3, flags);
        dest.writeString(this.target_bodys);
        dest.writeString(this.difficulty_level);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A mismatch would assign values to the wrong
     * fields or fail on the type change.
     */
    protected CourseItem1(Parcel in) {
        this.calorie = in.readLong();
        this.courseCode = in.readString();
        this.courseCodev2Str = in.readString();
        this.course_circle_id = in.readString();
        this.description = in.readString();
        this.descriptionVideo = in.readString();
        this.id = in.readLong();
        this.music = in.readString();
        this.name = in.readString();
        this.pic = in.readString();
        this.type = in.readInt();
        this.video = in.readString();
        // Uses the CourseInfo class loader so the nested parcelable can be resolved.
        this.courseJSON = in.readParcelable(CourseInfo.class.getClassLoader());
        this.courseJSONv3 = in.readParcelable(CourseInfo.class.getClassLoader());
        this.target_bodys = in.readString();
        this.difficulty_level = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel instances, so its name and type must
     * stay as they are.
     */
    public static final Creator<CourseItem1> CREATOR = new Creator<CourseItem1>() {
        @Override
        public CourseItem1 createFromParcel(Parcel source) {
            return new CourseItem1(source);
        }

        @Override
        public CourseItem1[] newArray(int size) {
            return new CourseItem1[size];
        }
    };
}
