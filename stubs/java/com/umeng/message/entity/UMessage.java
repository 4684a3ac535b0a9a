package com.umeng.message.entity;

/**
 * Stand-in for Umeng push's message body, which no registry serves: the JSON fields of a push
 * that the app reads.
 */
public class UMessage {
    public String text;
}
