package com.umeng.message.entity;

import java.util.Map;

/**
 * Stand-in for Umeng push's message body, which no registry serves: the JSON fields of a push.
 */
public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public String after_open;
    public String url;
    public String activity;
    public Map<String, String> extra;
}
