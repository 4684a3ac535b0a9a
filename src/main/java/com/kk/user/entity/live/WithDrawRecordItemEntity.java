/*
 * Plain item type with seven public string fields; WithDrawRecordResponseEntity holds a list of
 * these.
 */
package com.kk.user.entity.live;

public class WithDrawRecordItemEntity {
    public String userUuid;
    public String timeStr;
    public String priceStrText;
    public String createTime;
    public String priceStr;
    public String id;
    public String price;
}
