/*
 * Flattens a course's program, unit, action and section tree into flat lists, numbers each level,
 * and collects the media URLs to download. setCourseItem stores the course and then calls
 * allSection, which resets all state through initData before walking the tree. It then calls
 * downloadUrls, which reads the lists allSection filled and ends with filterList to drop duplicate
 * and empty URLs. Results are read through sections, download, getmCourseShare and
 * findSectionIndexByActionIndex. release nulls the lists, after which the size getters return 0
 * until a new course is set.
 */
package com.kk.player.services.structure.control;

import android.text.TextUtils;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseAudio;
import com.kk.player.services.structure.entity.CourseEncodeResponse;
import com.kk.player.services.structure.entity.CourseInfo;
import com.kk.player.services.structure.entity.CourseItem;
import com.kk.player.services.structure.entity.CourseMusic;
import com.kk.player.services.structure.entity.CourseProgram;
import com.kk.player.services.structure.entity.CourseSection;
import com.kk.player.services.structure.entity.CourseUnit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class PlayerSectionController {
    private static PlayerSectionController ourInstance;

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized PlayerSectionController getInstance() {
        if (ourInstance == null)
            ourInstance = new PlayerSectionController();
        return ourInstance;
    }

    private PlayerSectionController() {
    }

    private CourseItem courseItem = null;

    /**
     * Maps each numbered action's index to the index of its first section, which lets playback
     * jump from an action to a section.
     */
    private LinkedHashMap<Integer, Integer> mActionFindIndex = null;

    public ArrayList<CourseUnit> mUnitList = null;
    public ArrayList<CourseAction> mActionList = null;
    public ArrayList<CourseSection> mSectionList = null;
    private List<CourseEncodeResponse.ActionDurationTimesBean> mCourseShare = null;
    private ArrayList<String> download = null;

    /**
     * Running counters used while walking the tree; initData resets them to 0 for each new course.
     */
    private int unit_index = 0;
    private int action_index = 0;
    private int section_index = 0;

    /**
     * Walks programs, units, actions and sections in document order. Only non-null entries with
     * non-empty children get a parent link and an index.
     */
    private void allSection() {
        initData();
        CourseInfo courseJSONv3 = courseItem.courseJSONv3;
        if (courseJSONv3 == null) {
            return;
        }
        List<CourseProgram> programs = courseJSONv3.programs;
        if (programs == null || programs.size() == 0) {
            return;
        }

        for (CourseProgram program : courseJSONv3.programs) {
            if (program == null) {
                continue;
            }
            List<CourseUnit> units = program.units;
            if (units == null || units.size() <= 0) {
                continue;
            }
            // Adds every unit, including null units and units without actions, so a unit's list
            // position can differ from its index field.
            mUnitList.addAll(program.units);
            for (CourseUnit unit : program.units) {
                if (unit == null) {
                    continue;
                }
                List<CourseAction> actions2 = unit.actions2;
                if (actions2 == null || actions2.size() <= 0) {
                    continue;
                }
                unit.index = unit_index++;//单元下标赋值
                unit.parent = program;//设置单元的父元素值
                // All of the unit's actions go in, including null ones and ones with no sections,
                // so mActionList size can exceed the number of numbered actions.
                mActionList.addAll(unit.actions2);

                for (CourseAction action : unit.actions2) {
                    if (action == null) {
                        continue;
                    }
                    List<CourseSection> sections = action.sections;
                    if (sections == null || sections.size() <= 0) {
                        continue;
                    }
                    // One share entry per action that has sections, with its duration starting at
                    // 0.
                    CourseEncodeResponse.ActionDurationTimesBean bean = new CourseEncodeResponse.ActionDurationTimesBean();
                    bean.setAction_name(action.name);
                    bean.setDuration_time(0);
                    bean.setAction_id(String.valueOf(action.id));
                    bean.setAction_thumbnail_pic(action.thumbnail_pic);
                    bean.setAction_type(action.type);
                    bean.setAction_video_url(action.video_url);
                    bean.setAction_code(action.action_code);
                    mCourseShare.add(bean);

                    // Stored before section_index advances, so the value is this action's first
                    // section. Example: if the first action has 3 sections, it maps 0→0 and the
                    // next maps 1→3.
                    mActionFindIndex.put(action_index, section_index);
                    action.setParent(unit);//设置动作的父元素值
                    action.index = action_index++;//动作下标赋值

                    // Null sections are added to the list but get no index, so after a null the
                    // index fields lag the list positions.
                    mSectionList.addAll(action.sections);

                    for (CourseSection section : action.sections) {
                        if (section == null) {
                            continue;
                        }
                        section.setParent(action);//设置小节的父元素值
                        section.index = section_index++;//赋值子元素下标
                    }
                }
            }
        }
    }

    /**
     * Collects common voices, then per-unit background music and action guide and introduction
     * audio, then section videos and audio, then the course music list. It relies on allSection
     * having filled mUnitList and mSectionList.
     */
    private void downloadUrls() {
        //课程普通语音
        if (courseItem != null) {
            CourseInfo courseJSONv3 = courseItem.courseJSONv3;
            if (courseJSONv3 != null) {

                List<String> normalCommonVoice = courseJSONv3.normalCommonVoice;
                if (normalCommonVoice != null) {
                    for (String voice : normalCommonVoice) {
                        if (!TextUtils.isEmpty(voice))
                            download.add(voice);
                    }
                }

                List<String> abnormalCommonVoice = courseItem.courseJSONv3.abnormalCommonVoice;
                if (abnormalCommonVoice != null) {
                    for (String voice : abnormalCommonVoice) {
                        if (!TextUtils.isEmpty(voice))
                            download.add(voice);
                    }
                }
            }
        }

        //课程背景音乐
        if (mUnitList != null && mUnitList.size() > 0) {
            for (CourseUnit unit : mUnitList) {//播放背景音乐地址
                if (unit == null) {
                    continue;
                }
                // Added even when empty; filterList removes empty entries at the end.
                download.add(unit.bg_music_url);

                List<CourseAction> actions2 = unit.actions2;
                if (actions2 != null) {//播放引导语音和视频地址
                    for (CourseAction action : actions2) {
                        if (action == null) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(action.guideUrl))
                            download.add(action.guideUrl);

                        if (!TextUtils.isEmpty(action.introduceUrl))
                            download.add(action.introduceUrl);
                    }
                }
            }
        }

        if (mSectionList != null && mSectionList.size() > 0) {
            for (CourseSection section : mSectionList) {
                if (section == null) {
                    continue;
                }
                //视频
                if (!TextUtils.isEmpty(section.video_url))
                    download.add(section.video_url);

                //语音
                List<CourseAudio> audio_array = section.audio_array;
                if (audio_array != null && audio_array.size() > 0) {
                    for (CourseAudio audio : section.audio_array) {
                        // Every URL of each audio entry is added as is; duplicates and empty
                        // strings are left to filterList.
                        download.addAll(audio.urls);
                    }
                }
            }
        }

        if (courseItem != null && courseItem.courseJSONv3 != null) {
            List<CourseMusic> bg_music_list = courseItem.courseJSONv3.bg_music_list;
            if (bg_music_list != null && bg_music_list.size() > 0) {
                for (int i = 0; i < bg_music_list.size(); i++) {
                    download.add(bg_music_list.get(i).url);
                }
            }
        }

        // Must run last so that everything added above is deduplicated and filtered.
        filterList();
    }

    private void filterList() {
        // LinkedHashSet drops duplicates but keeps first-seen order. Example: [a, b, a] becomes
        // [a, b].
        Set<String> set = new LinkedHashSet<>();
        set.addAll(download);
        download.clear();
        download.addAll(set);

        for (int i = 0; i < download.size(); i++) {
            String url = download.get(i);
            if (TextUtils.isEmpty(url)) {
                // Stepping i back rechecks the element that shifted into this slot. Example: ["",
                // "", "x"] ends as ["x"].
                download.remove(i--);
            }
        }
    }

    /**
     * Creates each container only on first use, then clears all of them and the counters, so each
     * new course starts numbering from 0.
     */
    private void initData() {
        if (mUnitList == null) {
            mUnitList = new ArrayList<>();
        }

        if (mActionList == null) {
            mActionList = new ArrayList<>();
        }

        if (mSectionList == null) {
            mSectionList = new ArrayList<>();
        }

        if (download == null) {
            download = new ArrayList<String>();
        }

        if (mActionFindIndex == null) {
            mActionFindIndex = new LinkedHashMap<>();
        }

        if (mCourseShare == null) {
            mCourseShare = new LinkedList<>();
        }

        mUnitList.clear();
        mActionList.clear();
        mSectionList.clear();
        mCourseShare.clear();
        download.clear();
        mActionFindIndex.clear();
        unit_index = 0;
        action_index = 0;
        section_index = 0;
    }

    /**
     * Counts every entry in mActionList, including null and sectionless actions, not only numbered
     * ones.
     */
    public int allAction() {
        if (mActionList == null) {
            return 0;
        }
        return mActionList.size();
    }

    public int allSectionSize() {
        if (mSectionList == null) {
            return 0;
        }
        return mSectionList.size();
    }

    public CourseItem courseItem() {
        return courseItem;
    }

    public ArrayList<String> download() {
        return download;
    }

    /**
     * Keys run from 0 to size-1 without gaps, so the size check covers the upper bound. A result
     * of 0 is returned both for a missing map and for action 0.
     */
    public int findSectionIndexByActionIndex(int action) {
        if (mActionFindIndex == null) {
            return 0;
        }
        if (action >= mActionFindIndex.size()) {
            return 0;
        }
        return mActionFindIndex.get(action);
    }

    /**
     * Returns the field itself, so changes by the caller show up here.
     */
    public List<CourseEncodeResponse.ActionDurationTimesBean> getmCourseShare() {
        return mCourseShare;
    }

    /**
     * mActionFindIndex and the counters are kept; the next initData clears them.
     */
    public void release() {
        if (mUnitList != null) {
            mUnitList.clear();
            mUnitList = null;
        }
        if (mActionList != null) {
            mActionList.clear();
            mActionList = null;
        }
        if (mSectionList != null) {
            mSectionList.clear();
            mSectionList = null;
        }
        if (download != null) {
            download.clear();
            download = null;
        }

        if (courseItem != null) {
            courseItem = null;
        }

        if (mCourseShare != null) {
            mCourseShare.clear();
            mCourseShare = null;
        }
    }

    public ArrayList<CourseSection> sections() {
        return mSectionList;
    }

    /**
     * Order matters: downloadUrls reads the lists that allSection builds.
     */
    public void setCourseItem(CourseItem courseItem) {
        this.courseItem = courseItem;
        allSection();
        downloadUrls();
    }

    /**
     * initData clears an existing list instead of replacing it, so the next setCourseItem empties
     * the list passed in here.
     */
    public void setmCourseShare(List<CourseEncodeResponse.ActionDurationTimesBean> mCourseShare) {
        this.mCourseShare = mCourseShare;
    }
}
