/*
 * Response for the course-purchase list: a list of courses plus the banner pictures.
 * CourseBuyFragment turns each CourseListBean into one CourseView and hands title_pics to its
 * banner. Either list may be null when absent, and the fragment treats null and empty course lists
 * the same way.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponseCourseBuyListEntity extends HttpResponse {

    private List<CourseListBean> course_list;
    private List<JumpEntity> title_pics;

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListBean> course_list) {
        this.course_list = course_list;
    }

    public List<JumpEntity> getTitle_pics() {
        return title_pics;
    }

    public void setTitle_pics(List<JumpEntity> title_pics) {
        this.title_pics = title_pics;
    }

    /**
     * A single course entry. course_type chooses both the card's look in CourseView and where a
     * tap leads in CourseBuyFragment. For example, 1 shows a buy button, 2 shows a recharge button
     * and opens the account screen, and any other value hides the button.
     */
    public static class CourseListBean {

        private String back_pic;
        /**
         * When this URL is null or empty, CourseBuyFragment never calls setCourseItemBuyVideo, so
         * the card's video row is never made visible.
         */
        private String course_live_url;
        private int course_type;
        /**
         * This is kept as a String and shown as-is in the card's count view; an empty or null
         * value leaves that view's text unchanged.
         */
        private String enroll_num;
        private String sub_title;
        /**
         * This is an int here but a String in RequestReduceFatEntity. CourseBuyDetailActivity
         * receives it as an int extra.
         */
        private int subject_show_id;
        private String title;

        public String getBack_pic() {
            return back_pic;
        }

        public void setBack_pic(String back_pic) {
            this.back_pic = back_pic;
        }

        public String getCourse_live_url() {
            return course_live_url;
        }

        public void setCourse_live_url(String course_live_url) {
            this.course_live_url = course_live_url;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public String getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(String enroll_num) {
            this.enroll_num = enroll_num;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public int getSubject_show_id() {
            return subject_show_id;
        }

        public void setSubject_show_id(int subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
