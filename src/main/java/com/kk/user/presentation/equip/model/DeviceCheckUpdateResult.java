package com.kk.user.presentation.equip.model;

import com.kk.http.base.HttpResponse;

/**
 * Answer of the device firmware check (deviceupdate): succ means a newer firmware exists, with
 * its download url and the title, text and picture of the update dialog.
 */
public class DeviceCheckUpdateResult extends HttpResponse {

    private boolean succ;
    private String title;
    private String content;
    private String thumbnail;
    private String url;
    private String version;

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
