/*
 * Groups the parts of a private course card: an abort flag with its reason, a bar text, course
 * detail, a poll and feedback. Three static nested classes hold the bar, detail and poll parts;
 * each implements Serializable, as does the outer class. Every part starts null and is filled only
 * through its setter.
 */
package com.kk.user.entity.appindexv7;

import java.io.Serializable;

public class PrivateCourseBean implements Serializable {

    /**
     * A Boolean wrapper, so it can be null as well as true or false; unboxing null throws
     * NullPointerException, so check it before using it in a condition.
     */
    private Boolean abort;
    /**
     * Stored independently of abort; nothing here clears it when abort is false.
     */
    private String abort_reason;
    private PrivateCourseBarBean private_course_bar;
    private PrivateCourseDetailBean private_course_detail;
    private PrivatePollBean private_poll;
    /**
     * Java serialization of this object succeeds only if this field is null or holds a
     * Serializable object, since every non-transient field is written.
     */
    private PrivateFeedbackEntity private_feedback;

    /**
     * Returns the wrapper as stored, null included.
     */
    public Boolean getAbort() {
        return abort;
    }

    public String getAbort_reason() {
        return abort_reason;
    }

    public PrivateCourseBarBean getPrivate_course_bar() {
        return private_course_bar;
    }

    public PrivateCourseDetailBean getPrivate_course_detail() {
        return private_course_detail;
    }

    public PrivatePollBean getPrivate_poll() {
        return private_poll;
    }

    public PrivateFeedbackEntity getPrivate_feedback() {
        return private_feedback;
    }

    public void setAbort(Boolean abort) {
        this.abort = abort;
    }

    public void setAbort_reason(String abort_reason) {
        this.abort_reason = abort_reason;
    }

    public void setPrivate_course_bar(PrivateCourseBarBean private_course_bar) {
        this.private_course_bar = private_course_bar;
    }

    public void setPrivate_course_detail(PrivateCourseDetailBean private_course_detail) {
        this.private_course_detail = private_course_detail;
    }

    public void setPrivate_poll(PrivatePollBean private_poll) {
        this.private_poll = private_poll;
    }

    public void setPrivate_feedback(PrivateFeedbackEntity private_feedback) {
        this.private_feedback = private_feedback;
    }

    /**
     * Static nested holder for one bar text; it needs no outer instance.
     */
    public static class PrivateCourseBarBean implements Serializable {

        private String bar_text1;

        public String getBar_text1() {
            return bar_text1;
        }

        public void setBar_text1(String bar_text1) {
            this.bar_text1 = bar_text1;
        }
    }

    /**
     * Detail of one course: ids, name, progress values, people, picture and difficulty.
     */
    public static class PrivateCourseDetailBean implements Serializable {

        private String course_circle_id;
        private String course_uuid;
        private String course_name;
        /**
         * progress is a float, while progress_stage and progress_text are Strings; nothing here
         * derives the text from the number, so each holds only what was set.
         */
        private float progress;
        private String progress_stage;
        private String progress_text;
        /**
         * Held as text, so any numeric use needs a parse.
         */
        private String people;
        private String subject_pic;
        /**
         * An int that reads 0 until set, unlike the float difficulty_number in Courses.
         */
        private int course_difficulty;

        public String getCourse_circle_id() {
            return course_circle_id;
        }

        public String getCourse_uuid() {
            return course_uuid;
        }

        public String getCourse_name() {
            return course_name;
        }

        public float getProgress() {
            return progress;
        }

        public String getProgress_stage() {
            return progress_stage;
        }

        public String getProgress_text() {
            return progress_text;
        }

        public String getPeople() {
            return people;
        }

        public String getSubject_pic() {
            return subject_pic;
        }

        public int getCourse_difficulty() {
            return course_difficulty;
        }

        public void setCourse_circle_id(String course_circle_id) {
            this.course_circle_id = course_circle_id;
        }

        public void setCourse_uuid(String course_uuid) {
            this.course_uuid = course_uuid;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setProgress_stage(String progress_stage) {
            this.progress_stage = progress_stage;
        }

        public void setProgress_text(String progress_text) {
            this.progress_text = progress_text;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public void setSubject_pic(String subject_pic) {
            this.subject_pic = subject_pic;
        }

        public void setCourse_difficulty(int course_difficulty) {
            this.course_difficulty = course_difficulty;
        }
    }

    /**
     * Static nested holder for the poll picture and text, both null until set.
     */
    public static class PrivatePollBean implements Serializable {

        private String private_poll_pic;
        private String private_poll_text;

        public String getPrivate_poll_pic() {
            return private_poll_pic;
        }

        public String getPrivate_poll_text() {
            return private_poll_text;
        }

        public void setPrivate_poll_pic(String private_poll_pic) {
            this.private_poll_pic = private_poll_pic;
        }

        public void setPrivate_poll_text(String private_poll_text) {
            this.private_poll_text = private_poll_text;
        }
    }
}
