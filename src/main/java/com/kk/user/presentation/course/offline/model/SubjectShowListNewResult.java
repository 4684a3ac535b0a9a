/*
 * A list response whose res field holds ResBean rows. Each row has an int id, a name, an avatar
 * thumbnail and several course picture and title strings. The class adds its own code and msg
 * fields beside the HttpResponse base. Every field is read and written through plain getters and
 * setters, with no checks or conversion.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class SubjectShowListNewResult extends HttpResponse {
    private int code;
    private String msg;
    /**
     * getRes returns this same list reference and setRes stores the caller's list as given, so a
     * change made through either one is seen by the other. The field is null until it is set.
     */
    private List<ResBean> res;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResBean> getRes() {
        return res;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    /**
     * One row of res. Its getters and setters only read and write the matching field, so an unset
     * string stays null and an unset id stays 0.
     */
    public static class ResBean {

        private String avatarthumb;
        private String course_bg_pic;
        private String course_list_pic;
        private String course_sub_title;
        private String course_title;
        private String ex_course_list_pic;
        private String ex_sub_title;
        private int id;
        private String name;

        public String getAvatarthumb() {
            return avatarthumb;
        }

        public String getCourse_bg_pic() {
            return course_bg_pic;
        }

        public String getCourse_list_pic() {
            return course_list_pic;
        }

        public String getCourse_sub_title() {
            return course_sub_title;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getEx_course_list_pic() {
            return ex_course_list_pic;
        }

        public String getEx_sub_title() {
            return ex_sub_title;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAvatarthumb(String avatarthumb) {
            this.avatarthumb = avatarthumb;
        }

        public void setCourse_bg_pic(String course_bg_pic) {
            this.course_bg_pic = course_bg_pic;
        }

        public void setCourse_list_pic(String course_list_pic) {
            this.course_list_pic = course_list_pic;
        }

        public void setCourse_sub_title(String course_sub_title) {
            this.course_sub_title = course_sub_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public void setEx_course_list_pic(String ex_course_list_pic) {
            this.ex_course_list_pic = ex_course_list_pic;
        }

        public void setEx_sub_title(String ex_sub_title) {
            this.ex_sub_title = ex_sub_title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
