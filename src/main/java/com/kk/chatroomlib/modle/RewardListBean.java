/*
 * One reward list row; consume holds the amount as a string.
 */
package com.kk.chatroomlib.modle;

/**
 * 打赏榜的一行：用户uuid、昵称、头像和打赏数
 */
public class RewardListBean {
    public String uuid;
    public String name;
    public String headIcon;
    public String consume;
}
