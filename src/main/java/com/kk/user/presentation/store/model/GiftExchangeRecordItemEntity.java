/*
 * Public fields with no methods or checks, so any code may set them; numbers default to 0 and
 * strings to null.
 */
package com.kk.user.presentation.store.model;

import java.io.Serializable;

/**
 * One gift exchange of the user.
 */
public class GiftExchangeRecordItemEntity implements Serializable {
    public long gift_log_id;
    public String gift_name;
    public String gift_pic;
    public String exchange_time;
    public String mail_name;
    public String mail_tele;
    public String address;
    public int points;
}
