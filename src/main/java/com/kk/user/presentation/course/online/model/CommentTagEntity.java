/*
 * A pair of strings, a tag id and its tag text, with plain accessors.
 */
package com.kk.user.presentation.course.online.model;

public class CommentTagEntity {
    private String tag_id;
    private String tag;

    public String getTag_id() {
        return tag_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
