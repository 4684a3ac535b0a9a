/*
 * Holds the display data for one live-class block: four text lines (keyword, name, state, time),
 * three background images and three JumpEntity targets, one for the block itself and one each for
 * the top-right and bottom-right areas. There is no logic. Each getter returns its field and each
 * setter replaces it, so every field stays null until set and callers must check before use.
 */
package com.kk.user.entity.appindexv8;

import com.kk.user.entity.JumpEntity;

public class LiveClassEntity {
    /**
     * 直播课今日内容
     */
    private String live_class_keyword;
    /**
     * 直播课中间文字,即课购程名称【直播】
     */
    private String live_class_name;
    /**
     * 直播课中间文字状态【课程未开始/直播中（红色）】
     */
    private String live_class_state;
    /**
     * 直播课中间文字时间【直播时间20:30-21:15】
     */
    private String live_class_timestr;
    /**
     * 直播课整体背景
     */
    private String live_class_background;

    /**
     * 进入程课详情
     */
    private JumpEntity live_class_jump;
    /**
     * 黄色hint文字
     */
    private String bar_text1;
    /**
     * 灰色hint文字
     */
    private String sub_text1;
    /**
     * 预约参团选择背景图
     */
    private String live_right_top_background;
    /**
     * 立即观看背景
     */
    private String live_right_bottom_background;
    /**
     * 可预约课程列表
     */
    private JumpEntity live_right_top_jump;

    /**
     * 观看直播
     */
    private JumpEntity live_right_bottom_jump;

    /**
     * Getters return the stored reference itself, not a copy, so a JumpEntity read here is the
     * same object this entity holds.
     */
    public String getBar_text1() {
        return bar_text1;
    }

    public String getLive_class_background() {
        return live_class_background;
    }

    /**
     * The block-level jump is separate from the two right-side jumps, and setting one never
     * changes another.
     */
    public JumpEntity getLive_class_jump() {
        return live_class_jump;
    }

    public String getLive_class_keyword() {
        return live_class_keyword;
    }

    public String getLive_class_name() {
        return live_class_name;
    }

    /**
     * State is plain text, not a code, and nothing in this class maps it to a colour or checks its
     * value.
     */
    public String getLive_class_state() {
        return live_class_state;
    }

    public String getLive_class_timestr() {
        return live_class_timestr;
    }

    public String getLive_right_bottom_background() {
        return live_right_bottom_background;
    }

    public JumpEntity getLive_right_bottom_jump() {
        return live_right_bottom_jump;
    }

    public String getLive_right_top_background() {
        return live_right_top_background;
    }

    public JumpEntity getLive_right_top_jump() {
        return live_right_top_jump;
    }

    public String getSub_text1() {
        return sub_text1;
    }

    public void setBar_text1(String bar_text1) {
        this.bar_text1 = bar_text1;
    }

    public void setLive_class_background(String live_class_background) {
        this.live_class_background = live_class_background;
    }

    public void setLive_class_jump(JumpEntity live_class_jump) {
        this.live_class_jump = live_class_jump;
    }

    public void setLive_class_keyword(String live_class_keyword) {
        this.live_class_keyword = live_class_keyword;
    }

    public void setLive_class_name(String live_class_name) {
        this.live_class_name = live_class_name;
    }

    public void setLive_class_state(String live_class_state) {
        this.live_class_state = live_class_state;
    }

    /**
     * The time string is stored as given. Nothing here parses it, so start and end times are not
     * available as numbers from this class.
     */
    public void setLive_class_timestr(String live_class_timestr) {
        this.live_class_timestr = live_class_timestr;
    }

    public void setLive_right_bottom_background(String live_right_bottom_background) {
        this.live_right_bottom_background = live_right_bottom_background;
    }

    public void setLive_right_bottom_jump(JumpEntity live_right_bottom_jump) {
        this.live_right_bottom_jump = live_right_bottom_jump;
    }

    public void setLive_right_top_background(String live_right_top_background) {
        this.live_right_top_background = live_right_top_background;
    }

    public void setLive_right_top_jump(JumpEntity live_right_top_jump) {
        this.live_right_top_jump = live_right_top_jump;
    }

    public void setSub_text1(String sub_text1) {
        this.sub_text1 = sub_text1;
    }
}
