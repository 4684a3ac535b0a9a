package com.kk.user.entity.alarm;

import java.io.Serializable;

/**
 * One reminder of a kind (drink, eat, weight): its id, texts, action and time of day (-1 when not set).
 */
public class AlarmMessageEntity implements Serializable {
    private String id;
    private String name;
    private String message;
    private String action;
    private int time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
