/*
 * Turns one CourseSection into a ready-to-play shot. The constructor copies play flags, media
 * urls, text and ids from the section, from its parent CourseAction and from that action's parent.
 * It then builds the foreground audio either as one flat url list or as numbered url groups,
 * chosen by av_flag. initData also writes a video flag back into the shared parent action, so
 * building a Film changes that action for every other holder. The section and both ancestors must
 * be non-null, since they are dereferenced unchecked. A Film read from a Parcel is rebuilt field
 * by field from the stream, without running initData.
 */
package com.kk.player.services.structure.customize;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseAudio;
import com.kk.player.services.structure.entity.CourseSection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 播放内容分镜头
 */
public class Film implements Parcelable {
	/**
	 * Source of every derived field, kept so the index getters can walk its parent chain later.
	 */
	public CourseSection mSection = null;
	public int actionType = 0; // 基数 连招连做不算
	public int mPlayMode = 0; // 视频播放模式
	public int mPlayFlag = 0; // 音频播放模式
	public String mBgAudioUrl = null; // 背景音
	public String mVideoUrl = null; // 视频url
	public ArrayList<String> mAudioUrlList = null;
	public LinkedHashMap<Integer, LinkedList<String>> mAudioUrlMap = null;
	public int mVideoPlaytimes = 0; // 视频播放次数
	public int mAudioDuration = 0; // 时间跟音频播放次数和播放模式有关
	public int videoActionTime; // 视频中包含的该动作次数
	public String mPicurl = null; // 封面 背景
	public String mText; // 简述
	public String mName; // 动作名称
	public String kcal_per_minute; // 动作每分钟kcal值
	public int mActionId; // 动作id
	
	public Film(CourseSection section) {
		super();
		this.mSection = section;
		initData();
	}

	public int getActionIndex() {
		// Unlike getCurrentAction, this does not check mSection for null and throws if the section
		// or its parent is missing.
		int index = this.mSection.parent.index;
		return index;
	}

	public int getActionType() {
		return actionType;
	}

	public CourseAction getCurrentAction() {
		CourseAction action = null;
		if (mSection != null) {
			action = mSection.getParent();
		}
		return action;
	}

	public int getMaxUnitSize() {
		// Counts the units list three parent levels above the section, reached with no null
		// checks.
		int length = this.mSection.parent.parent.parent.units
				.size();
		return length;
	}

	public int getUnitIndex() {
		int index = this.mSection.parent.parent.index;
		return index;
	}

	public void initData() {
		// av_flag picks the audio layout below: 1 builds mAudioUrlList, and any other value builds
		// mAudioUrlMap.
		this.mPlayFlag = this.mSection.av_flag;
		this.mPlayMode = this.mSection.vpt_flag;
		this.actionType = this.mSection.getParent().type;
		this.kcal_per_minute = this.mSection.getParent().getParent().kcal_per_minute;
		this.mPicurl = this.mSection.pic_url;
		this.mText = this.mSection.text_content;
		this.videoActionTime = this.mSection.video_action_times;
		this.mName = this.mSection.name;
		this.mActionId = (int) this.mSection.getParent().id;

		// These helpers only read mSection, so their order among themselves is free, but mPlayFlag
		// must already be set because it picks the audio branch.
		orgnizedBgAudio();
		orgnizedVideo();
		if (mPlayFlag == 1) {
			orgnizedAudioList();
		} else {
			orgnizedAudioMap();
		}
		// Scans the sibling sections, and the last one with vpt_flag 4 or 5 sets the parent's
		// mVdeoFlag; if none matches, the flag keeps its earlier value.
		if (mSection.getParent() != null && mSection.getParent().sections != null) {
			for (CourseSection section : mSection.getParent().sections) {
				if (section.vpt_flag == 4 || section.vpt_flag == 5) {
					mSection.getParent().mVdeoFlag = section.vpt_flag;
				}
			}
		}
	}

	/**
	 * Returns the field of the same name; the method and the field share that name.
	 */
	public int mVideoPlaytimes() {
		return mVideoPlaytimes;
	}

	public void orgnizedAudioList() {
		// 顺序把 每个音频的url放，
		if (null == mAudioUrlList) {
			mAudioUrlList = new ArrayList<String>();
		}
		mAudioUrlList.clear();
		// A null audio_array yields an empty list instead of an exception.
		List<CourseAudio> list = this.mSection.audio_array != null ? this.mSection.audio_array : new ArrayList<CourseAudio>();
		for (CourseAudio audio : list) {
			int cycle_times = audio.cycle_times;
			// Each audio's urls repeat cycle_times times in order, skipping empty ones. For
			// example, A with [a1, a2] and cycle_times 2 followed by B with [b1] and 1 gives [a1,
			// a2, a1, a2, b1]. A cycle_times of 0 or less adds nothing.
			for (int currTimes = 0; currTimes < cycle_times; currTimes++) {
				for (String url : audio.urls) {
					if (!TextUtils.isEmpty(url)) {
						mAudioUrlList.add(url);
					}
				}
			}
		}
		// mAudioDuration is set only in list mode, and map mode leaves it at its prior value.
		mAudioDuration = mSection.audio_duration;
	}

	/**
	 * 把有相同音频的归为一组，key从0开始递增
	 */
	public void orgnizedAudioMap() {
		if (null == mAudioUrlMap) {
			mAudioUrlMap = new LinkedHashMap<Integer, LinkedList<String>>();
		}
		mAudioUrlMap.clear();
		List<CourseAudio> list = mSection.audio_array;
		// With no audio_array, the map holds one group under key 0 containing the literal string
		// "null". An empty but non-null list instead leaves the map empty.
		if (null == list) {
			LinkedList<String> urls = new LinkedList<String>();
			urls.add("null");
			mAudioUrlMap.put(0, urls);
			return;
		}
		int key = 0;
		for (CourseAudio audio : list) {
			int cycle_times = audio.cycle_times;
			// Each audio gets its own group under the next key, even if the group stays empty. The
			// list-mode example gives {0: [a1, a2, a1, a2], 1: [b1]}.
			LinkedList<String> urls = new LinkedList<String>();
			for (int currTimes = 0; currTimes < cycle_times; currTimes++) {
				for (String url : audio.urls) {
					if (!TextUtils.isEmpty(url)) {
						urls.add(url);
					}
				}
			}
			mAudioUrlMap.put(key, urls);
			key++;
		}
	}

	/**
	 * 取出背景音乐url
	 */
	public void orgnizedBgAudio() {
		mBgAudioUrl = mSection.getParent().getParent().bg_music_url;
	}

	public void orgnizedVideo() {
		mVideoUrl = mSection.video_url;
		mVideoPlaytimes = mSection.video_times;
	}

	public void setActionType(int type) {
		actionType = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.mSection, flags);
		dest.writeInt(this.actionType);
		dest.writeInt(this.mPlayMode);
		dest.writeInt(this.mPlayFlag);
		dest.writeString(this.mBgAudioUrl);
		dest.writeString(this.mVideoUrl);
		dest.writeStringList(this.mAudioUrlList);
		// LinkedHashMap and LinkedList are serializable, so group keys and url order survive the
		// round trip.
		dest.writeSerializable(this.mAudioUrlMap);
		dest.writeInt(this.mVideoPlaytimes);
		dest.writeInt(this.mAudioDuration);
		dest.writeString(this.mPicurl);
		dest.writeString(this.mText);
		dest.writeInt(this.videoActionTime);
		dest.writeString(mName);
		dest.writeString(kcal_per_minute);
		dest.writeInt(mActionId);
	}

	/**
	 * Restores fields straight from the stream without calling initData, so the parent action's
	 * mVdeoFlag is not touched again.
	 */
	protected Film(Parcel in) {
		this.mSection = in.readParcelable(CourseSection.class.getClassLoader());
		this.actionType = in.readInt();
		this.mPlayMode = in.readInt();
		this.mPlayFlag = in.readInt();
		this.mBgAudioUrl = in.readString();
		this.mVideoUrl = in.readString();
		this.mAudioUrlList = in.createStringArrayList();
		// Unchecked cast back to the type written by writeSerializable; a null map comes back
		// null.
		this.mAudioUrlMap = (LinkedHashMap<Integer, LinkedList<String>>) in.readSerializable();
		this.mVideoPlaytimes = in.readInt();
		this.mAudioDuration = in.readInt();
		this.mPicurl = in.readString();
		this.mText = in.readString();
		this.videoActionTime = in.readInt();
		this.mName = in.readString();
		this.kcal_per_minute = in.readString();
		this.mActionId = in.readInt();
	}

	public static final Creator<Film> CREATOR = new Creator<Film>() {
		@Override
		public Film createFromParcel(Parcel source) {
			return new Film(source);
		}

		@Override
		public Film[] newArray(int size) {
			return new Film[size];
		}
	};
}
