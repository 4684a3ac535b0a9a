package com.kk.chatroomlib.kkmessage;

/**
 * 礼物消息
 */
public class KKGifMessage extends KKBaseMessage {
    public String uuid;      //礼物uuid
    public String name;      //礼物名字
    public int number;       //礼物数量
    public int level;        //礼物等级
    public String animationUrl;  //动画资源
    public String thumbnailUrl;  //缩略图
}
