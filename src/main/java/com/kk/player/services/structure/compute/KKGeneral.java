package com.kk.player.services.structure.compute;

/**
 * 当前课程播放的全局信息，课程详情页写入，播放页、分享页和播放记录读取。
 */
public class KKGeneral {
    /** 课程 code，与 kkUid 一起组成播放记录的键 */
    public static String name;
    /** 当前用户 id */
    public static String kkUid;
    /** 课程名称 */
    public static String titleName;
    /** 课程圈子 id */
    public static String circleId;
    /** 课程类型 */
    public static int mType;
    /** 课程完成次数 */
    public static String time;
    /** 是否显示专家提示（首次播放时为 true，用过一次即清除） */
    public static boolean show;
}
