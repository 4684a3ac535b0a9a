/*
 * Parcelable section data. Eleven of its twelve fields go through the Parcel in a fixed order; the
 * twelfth, parent, is a back reference kept only in memory.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 动作下的小节，播放的最小单元（一个 Film）。parent 由 PlayerSectionController 设置，不写入 Parcel。
 */
public class CourseSection implements Parcelable {
    /**
     * Not parceled, so a section rebuilt from a Parcel, for example after passing through an
     * Intent, has parent null until setParent is called again.
     */
    public CourseAction parent;
    public int index; // 小节下标
    public String name; // 小节名称
    public int av_flag; // 音频播放模式 0:按次数分组 1:顺序播放
    public int vpt_flag; // 视频播放模式
    public String pic_url; // 封面
    public String text_content; // 简述
    public String video_url; // 视频url
    public int video_times; // 视频播放次数
    public int video_action_times; // 视频中包含的该动作次数
    public int audio_duration; // 音频时长（秒）
    public List<CourseAudio> audio_array; // 语音列表

    public CourseSection() {
    }

    public CourseAction getParent() {
        return parent;
    }

    public void setParent(CourseAction parent) {
        this.parent = parent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor must read in exactly this order: index, name, av_flag, vpt_flag,
        // pic_url, text_content, video_url, video_times, video_action_times, audio_duration,
        // audio_array. Inserting a field on one side only shifts every later read.
        dest.writeInt(this.index);
        dest.writeString(this.name);
        dest.writeInt(this.av_flag);
        dest.writeInt(this.vpt_flag);
        dest.writeString(this.pic_url);
        dest.writeString(this.text_content);
        dest.writeString(this.video_url);
        dest.writeInt(this.video_times);
        dest.writeInt(this.video_action_times);
        dest.writeInt(this.audio_duration);
        // Each CourseAudio is written by its own writeToParcel and read back with
        // CourseAudio.CREATOR; a null list stays null.
        dest.writeTypedList(this.audio_array);
    }

    protected CourseSection(Parcel in) {
        this.index = in.readInt();
        this.name = in.readString();
        this.av_flag = in.readInt();
        this.vpt_flag = in.readInt();
        this.pic_url = in.readString();
        this.text_content = in.readString();
        this.video_url = in.readString();
        this.video_times = in.readInt();
        this.video_action_times = in.readInt();
        this.audio_duration = in.readInt();
        this.audio_array = in.createTypedArrayList(CourseAudio.CREATOR);
    }

    public static final Creator<CourseSection> CREATOR = new Creator<CourseSection>() {
        @Override
        public CourseSection createFromParcel(Parcel source) {
            return new CourseSection(source);
        }

        @Override
        public CourseSection[] newArray(int size) {
            return new CourseSection[size];
        }
    };
}
