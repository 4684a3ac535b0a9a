/*
 * Holds one action of a course: an upward link to its CourseUnit, its CourseSection list,
 * descriptive strings, sensor settings, and a video flag that Film fills in from the sections. The
 * writer and the Parcel constructor must name fields in one shared order, and that order differs
 * from declaration order because guideUrl, introduceUrl and mVdeoFlag come last.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.player.services.structure.bluetooth.SixAxisDevice;

import java.util.List;

public class CourseAction implements Parcelable {
	/**
	 * Film reads bg_music_url and kcal_per_minute from this unit through getParent.
	 */
	public CourseUnit parent;
	public String apparatus_female; // 器械女版
	public String action_code; // 动作编码
	public String cycle_description; // 周期描述
	public String guideUrl;		// 锻炼指南 H5
	public String introduceUrl;  // 课程介绍H5
	public int type;  // 小节所属大节的类型
	public long id;
	public String thumbnail_pic; // 截图
	public List<CourseSection> sections; // 小节列表
	public SixAxisDevice device_watch_params;
	public String video_url;
	public String apparatus_male; // 器械男版
	public int difficulty_level;
	public String description;
	public String name; // 动作名称
	public String create_time;
	public String part;
	/**
	 * Film.getActionIndex returns this value.
	 */
	public int index; // 显示的顺序
	public int completedIndex; // 时间累计最短的单元索引
    public String kcal_per_minute; // 每分钟消耗kcal
    public List<CourseDeviceEntity> deviceProperties;
    /**
     * Film.initData sets this to 4 or 5 when a sibling section has that vpt_flag; otherwise it
     * keeps whatever value it had.
     */
    public int mVdeoFlag; // 标记视频类型

	public CourseAction() {
	}

	public SixAxisDevice getDevice_watch_params() {
		return device_watch_params;
	}

	public CourseUnit getParent() {
		return parent;
	}

	public void setDevice_watch_params(SixAxisDevice device_watch_params) {
		this.device_watch_params = device_watch_params;
	}

	public void setParent(CourseUnit parent) {
		this.parent = parent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent unit is written inside this action, so parcelling an action also parcels its
		// unit.
		dest.writeParcelable(this.parent, flags);
		dest.writeString(this.apparatus_female);
		dest.writeString(this.action_code);
		dest.writeString(this.cycle_description);
		dest.writeInt(this.type);
		dest.writeLong(this.id);
		dest.writeString(this.thumbnail_pic);
		// writeTypedList with createTypedArrayList keeps a null list null and rebuilds each
		// element through CourseSection.CREATOR.
		dest.writeTypedList(this.sections);
		dest.writeParcelable(this.device_watch_params, flags);
		dest.writeString(this.video_url);
		dest.writeString(this.apparatus_male);
		dest.writeInt(this.difficulty_level);
		dest.writeString(this.description);
		dest.writeString(this.name);
		dest.writeString(this.create_time);
		dest.writeString(this.part);
		dest.writeInt(this.index);
		dest.writeInt(this.completedIndex);
		dest.writeString(this.kcal_per_minute);
		dest.writeTypedList(this.deviceProperties);
		dest.writeString(this.guideUrl);
		dest.writeString(this.introduceUrl);
		dest.writeInt(this.mVdeoFlag);
	}

	/**
	 * Reads in exactly the order writeToParcel writes, because a mismatch would shift every later
	 * field onto the wrong value.
	 */
	protected CourseAction(Parcel in) {
		this.parent = in.readParcelable(CourseUnit.class.getClassLoader());
		this.apparatus_female = in.readString();
		this.action_code = in.readString();
		this.cycle_description = in.readString();
		this.type = in.readInt();
		this.id = in.readLong();
		this.thumbnail_pic = in.readString();
		this.sections = in.createTypedArrayList(CourseSection.CREATOR);
		this.device_watch_params = in.readParcelable(
				SixAxisDevice.class.getClassLoader());
		this.video_url = in.readString();
		this.apparatus_male = in.readString();
		this.difficulty_level = in.readInt();
		this.description = in.readString();
		this.name = in.readString();
		this.create_time = in.readString();
		this.part = in.readString();
		this.index = in.readInt();
		this.completedIndex = in.readInt();
		this.kcal_per_minute = in.readString();
		this.deviceProperties = in.createTypedArrayList(CourseDeviceEntity.CREATOR);
		this.guideUrl = in.readString();
		this.introduceUrl = in.readString();
		this.mVdeoFlag = in.readInt();
	}

	public static final Creator<CourseAction> CREATOR = new Creator<CourseAction>() {
		@Override
		public CourseAction createFromParcel(Parcel source) {
			return new CourseAction(source);
		}

		@Override
		public CourseAction[] newArray(int size) {
			return new CourseAction[size];
		}
	};
}
