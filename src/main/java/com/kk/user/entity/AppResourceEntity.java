/*
 * Serializable holder for one server-set resource block: its texts, its background images and the
 * target of its button. Each getter returns its field as last set, or null before that, and
 * nothing here checks or converts values. Being Serializable, an instance can be passed in an
 * Intent or Bundle extra.
 */
package com.kk.user.entity;

import java.io.Serializable;

/**
 * A resource block of a screen set by the server: texts, pictures and where its button leads.
 */
public class AppResourceEntity implements Serializable {
    private String title;
    private String text;
    private String button;
    private String background;
    private String background_arrow;
    /**
     * type, url and action are plain strings, and this class defines no allowed values for them.
     */
    private String type;
    private String url;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground_arrow() {
        return background_arrow;
    }

    public void setBackground_arrow(String background_arrow) {
        this.background_arrow = background_arrow;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
