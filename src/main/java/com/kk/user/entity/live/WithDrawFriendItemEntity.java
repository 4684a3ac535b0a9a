/*
 * Plain item type with ten public string fields and no behaviour; WithDrawResponseEntity holds a
 * list of these.
 */
package com.kk.user.entity.live;

public class WithDrawFriendItemEntity {
    public String headImageUrll;
    public String namee;
    public String headImageUrl;
    public String pprice;
    public String create_time;
    public String classType;
    public String level;
    public String classCode;
    public String price;
    public String name;
}
