/*
 * Public-field notice record; the nested summary class is Serializable too, which lets it
 * serialize along with the notice.
 */
package com.kk.user.presentation.me.model;

import java.io.Serializable;

/**
 * A notice.
 */
public class NoticeEntity implements Serializable {
    public long id;
    public String title;
    public String createTime;
    public AbstractJson abstractJson;
    public String contentHtml;
    public String h5_url;

    /**
     * 公告摘要：文字和配图
     */
    public static class AbstractJson implements Serializable {
        public String content;
        public String img;
    }
}
