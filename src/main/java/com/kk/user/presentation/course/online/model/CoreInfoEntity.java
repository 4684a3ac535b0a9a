/*
 * A record of public fields for one action: its order, its name and several integer settings, with
 * no accessors.
 */
package com.kk.user.presentation.course.online.model;

public class CoreInfoEntity {
    public int actionNum;  //动作的顺序
    public String actionName; //动作名称
    public int bondWeight;
    public int lkneeWeight;  //左腿弹力器
    public int rkneeWeight;  //右腿弹力器
    public int cycleTime;  //次数
    public int actionType;

}
