/*
 * Request holding a class id and a coach id as longs, plus comment text, a score string and a tag,
 * all set by the constructor and replaceable through setters.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class SubmitCourseCommentRequestEntity extends BaseRequest{

    private long classId;
    private long coachId;
    /**
     * 评论内容
     */
    private String comment;
    /**
     * 评分
     */
    private String mark;
    /**
     * Backs the overridden getTag and setTag below, which read and write only this field.
     */
    private String tag;

    public SubmitCourseCommentRequestEntity(String key, int requestMethod, HttpDataListener listener,
                                            long classId,long coachId,String comment,String mark,String tag) {
        super(key, requestMethod, listener);
        this.classId = classId;
        this.coachId = coachId;
        this.comment = comment;
        this.mark = mark;
        this.tag = tag;
    }

    public long getClassId() {
        return classId;
    }

    public long getCoachId() {
        return coachId;
    }

    public String getComment() {
        return comment;
    }

    public String getMark() {
        return mark;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setCoachId(long coachId) {
        this.coachId = coachId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Because this override does not call the base implementation, a tag set here is visible only
     * through this class's getTag.
     */
    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }
}
