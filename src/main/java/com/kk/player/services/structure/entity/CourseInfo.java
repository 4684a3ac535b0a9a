/*
 * Parcelable description of a whole course: ids, names, media urls, status and type codes, plus
 * lists of programs, background music entries, voice urls and action codes. Scalars and strings
 * are written first and the five lists last, and the Parcel constructor reads them back in that
 * same order.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseInfo implements Parcelable {
    public String music;
    public int status;
    public String midfield_music;   // 备用音乐url
    public String pic;
    public int type;
    public long id;
    public long carl;
    public String courseCode;
    public String update_time;
    /**
     * Kept as a String here, unlike the int difficulty_level in CourseAction.
     */
    public String difficulty_level; // 难度等级
    public String description;
    public String name;             // 完整的课程名称（描述）
    public String apparatus;
    public String create_time;
    public int video_duration;
    public String descriptionVideo;
    public String video;            // 课程简介视频
    /**
     * Rebuilt from the Parcel with CourseProgram.CREATOR, and a null list stays null.
     */
    public List<CourseProgram> programs;
    public List<CourseMusic> bg_music_list;
    /**
     * String lists go through writeStringList and createStringArrayList, which give back a new
     * ArrayList, or null for a null list.
     */
    public List<String> normalCommonVoice;      // 语音url
    public List<String> abnormalCommonVoice;
    public List<String> actionCodeList;         // 动作列表中的编码

    public CourseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every write here has a matching read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.music);
        dest.writeInt(this.status);
        dest.writeString(this.midfield_music);
        dest.writeString(this.pic);
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeLong(this.carl);
        dest.writeString(this.courseCode);
        dest.writeString(this.update_time);
        dest.writeString(this.difficulty_level);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeString(this.apparatus);
        dest.writeString(this.create_time);
        dest.writeInt(this.video_duration);
        dest.writeString(this.descriptionVideo);
        dest.writeString(this.video);
        dest.writeTypedList(this.programs);
        dest.writeTypedList(this.bg_music_list);
        dest.writeStringList(this.normalCommonVoice);
        dest.writeStringList(this.abnormalCommonVoice);
        dest.writeStringList(this.actionCodeList);
    }

    /**
     * Reads fields in writeToParcel's order. id and carl must stay readLong to match their
     * writeLong calls, or every later field would shift.
     */
    protected CourseInfo(Parcel in) {
        this.music = in.readString();
        this.status = in.readInt();
        this.midfield_music = in.readString();
        this.pic = in.readString();
        this.type = in.readInt();
        this.id = in.readLong();
        this.carl = in.readLong();
        this.courseCode = in.readString();
        this.update_time = in.readString();
        this.difficulty_level = in.readString();
        this.description = in.readString();
        this.name = in.readString();
        this.apparatus = in.readString();
        this.create_time = in.readString();
        this.video_duration = in.readInt();
        this.descriptionVideo = in.readString();
        this.video = in.readString();
        this.programs = in.createTypedArrayList(CourseProgram.CREATOR);
        this.bg_music_list = in.createTypedArrayList(CourseMusic.CREATOR);
        this.normalCommonVoice = in.createStringArrayList();
        this.abnormalCommonVoice = in.createStringArrayList();
        this.actionCodeList = in.createStringArrayList();
    }

    /**
     * Used by Android to rebuild CourseInfo objects and arrays from a Parcel.
     */
    public static final Creator<CourseInfo> CREATOR = new Creator<CourseInfo>() {
        @Override
        public CourseInfo createFromParcel(Parcel source) {
            return new CourseInfo(source);
        }

        @Override
        public CourseInfo[] newArray(int size) {
            return new CourseInfo[size];
        }
    };
}
