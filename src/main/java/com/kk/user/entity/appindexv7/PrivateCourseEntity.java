/*
 * Holds the private-course block of a home-page payload as plain fields: a stop flag with its
 * reason, and sub-objects for bar text, course detail, feedback and poll. The getters and setters
 * only store and return values, with no checks. Nothing links abort to abort_reason or requires
 * any sub-object to be present, so callers must handle null for every object field and the empty
 * strings shown in the sample. The bar, detail and poll classes are static nested types that
 * implement java.io.Serializable on their own.
 */
package com.kk.user.entity.appindexv7;

import java.io.Serializable;

/**
 * Field names follow the snake_case keys of the sample payload below, and each accessor keeps that
 * exact name after its get, set or is prefix.
 */
public class PrivateCourseEntity {

    /**
     * private_course_bar : {"bar_text1":""}
     * abort : false
     * private_course_detail : {"course_name":"","people":"","progress":0,"course_difficulty":1,"progress_text":"","progress_stage":"","course_uuid":"","subject_pic":"","course_circle_id":""}
     * private_feedback : {}
     * abort_reason : 停课原因
     * private_poll : {"private_poll_text":"","private_poll_pic":""}
     */

    private boolean abort;
    /**
     * Null on a new instance; no default sub-object is ever created, so read it only after a null
     * check.
     */
    private PrivateCourseBarEntity private_course_bar;
    private PrivateCourseDetailEntity private_course_detail;
    private PrivateFeedbackEntity private_feedback;
    /**
     * Stored independently of abort: setting one never changes the other, so abort can be true
     * while the reason is still null.
     */
    private String abort_reason;
    private PrivatePollEntity private_poll;

    /**
     * The boolean getter uses the is prefix and returns false on a fresh instance until
     * setAbort(true) is called.
     */
    public boolean isAbort() {
        return abort;
    }

    public void setAbort(boolean abort) {
        this.abort = abort;
    }

    public PrivateCourseBarEntity getPrivate_course_bar() {
        return private_course_bar;
    }

    public void setPrivate_course_bar(PrivateCourseBarEntity private_course_bar) {
        this.private_course_bar = private_course_bar;
    }

    public PrivateCourseDetailEntity getPrivate_course_detail() {
        return private_course_detail;
    }

    public void setPrivate_course_detail(PrivateCourseDetailEntity private_course_detail) {
        this.private_course_detail = private_course_detail;
    }

    public PrivateFeedbackEntity getPrivate_feedback() {
        return private_feedback;
    }

    public void setPrivate_feedback(PrivateFeedbackEntity private_feedback) {
        this.private_feedback = private_feedback;
    }

    public String getAbort_reason() {
        return abort_reason;
    }

    public void setAbort_reason(String abort_reason) {
        this.abort_reason = abort_reason;
    }

    public PrivatePollEntity getPrivate_poll() {
        return private_poll;
    }

    public void setPrivate_poll(PrivatePollEntity private_poll) {
        this.private_poll = private_poll;
    }

    /**
     * Holds the single bar_text1 string; it can be written with Java serialization without the
     * outer class.
     */
    public static class PrivateCourseBarEntity implements Serializable{
        /**
         * bar_text1 :
         */

        private String bar_text1;

        public String getBar_text1() {
            return bar_text1;
        }

        public void setBar_text1(String bar_text1) {
            this.bar_text1 = bar_text1;
        }
    }

    /**
     * Course detail: text fields, a float progress and an int difficulty, none of them validated
     * or cross-checked.
     */
    public static class PrivateCourseDetailEntity implements Serializable{
        /**
         * course_name :
         * people :
         * progress : 0.0
         * course_difficulty : 1
         * progress_text :
         * progress_stage :
         * course_uuid :
         * subject_pic :
         * course_circle_id : 课程圈id
         */

        private String course_name;
        private String people;
        /**
         * A float with no bounds check; the sample shows 0, and nothing here derives progress_text
         * or progress_stage from it.
         */
        private float progress;
        /**
         * Defaults to 0 on a new instance, although the sample shows 1; no range is enforced by
         * the setter.
         */
        private int course_difficulty;
        private String progress_text;
        private String progress_stage;
        private String course_uuid;
        private String subject_pic;
        /**
         * Kept as a String id rather than a number, so it is passed through as text.
         */
        private String course_circle_id;

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public int getCourse_difficulty() {
            return course_difficulty;
        }

        public void setCourse_difficulty(int course_difficulty) {
            this.course_difficulty = course_difficulty;
        }

        public String getProgress_text() {
            return progress_text;
        }

        public void setProgress_text(String progress_text) {
            this.progress_text = progress_text;
        }

        public String getProgress_stage() {
            return progress_stage;
        }

        public void setProgress_stage(String progress_stage) {
            this.progress_stage = progress_stage;
        }

        public String getCourse_uuid() {
            return course_uuid;
        }

        public void setCourse_uuid(String course_uuid) {
            this.course_uuid = course_uuid;
        }

        public String getSubject_pic() {
            return subject_pic;
        }

        public void setSubject_pic(String subject_pic) {
            this.subject_pic = subject_pic;
        }

        public String getCourse_circle_id() {
            return course_circle_id;
        }

        public void setCourse_circle_id(String course_circle_id) {
            this.course_circle_id = course_circle_id;
        }
    }

    /**
     * Poll block with one text and one picture string; both may be null or empty, as in the
     * sample.
     */
    public static class PrivatePollEntity implements Serializable{
        /**
         * private_poll_text :
         * private_poll_pic :
         */

        private String private_poll_text;
        /**
         * Stored as given; the sample value is empty, so callers should check before loading or
         * showing it.
         */
        private String private_poll_pic;

        public String getPrivate_poll_text() {
            return private_poll_text;
        }

        public void setPrivate_poll_text(String private_poll_text) {
            this.private_poll_text = private_poll_text;
        }

        public String getPrivate_poll_pic() {
            return private_poll_pic;
        }

        public void setPrivate_poll_pic(String private_poll_pic) {
            this.private_poll_pic = private_poll_pic;
        }
    }
}
