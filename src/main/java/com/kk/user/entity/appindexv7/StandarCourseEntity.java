/*
 * Holds the standard-course block of a home-page payload: a summary line, a two-text bar and a
 * list of course items. Each item carries a name, info, picture, code, circle id and an integer
 * status. The setter stores the list reference it is given, so later changes the caller makes to
 * that list show through the getter. Only the list item class implements Serializable; the outer
 * class and the bar class declare no interface.
 */
package com.kk.user.entity.appindexv7;

import java.io.Serializable;
import java.util.List;

public class StandarCourseEntity {

    /**
     * standar_course_list : [{"course_name":"","course_info":"","status":1,"course_pic":"","course_code":"","course_circle_id":""}]
     * standar_my_course_bar : 你已加入 4 门课程
     * standar_course_bar : {"bar_text1":"","bar_text2":""}
     */

    private String standar_my_course_bar;
    private StandarCourseBarBean standar_course_bar;
    /**
     * Null until set, so check before iterating; the count in the sample's summary text is a fixed
     * string, not computed from this list's size.
     */
    private List<StandarCourseListEntity> standar_course_list;

    public String getStandar_my_course_bar() {
        return standar_my_course_bar;
    }

    public void setStandar_my_course_bar(String standar_my_course_bar) {
        this.standar_my_course_bar = standar_my_course_bar;
    }

    public StandarCourseBarBean getStandar_course_bar() {
        return standar_course_bar;
    }

    public void setStandar_course_bar(StandarCourseBarBean standar_course_bar) {
        this.standar_course_bar = standar_course_bar;
    }

    public List<StandarCourseListEntity> getStandar_course_list() {
        return standar_course_list;
    }

    public void setStandar_course_list(List<StandarCourseListEntity> standar_course_list) {
        this.standar_course_list = standar_course_list;
    }

    /**
     * Plain holder for two bar strings with no validation; either may be null or empty.
     */
    public static class StandarCourseBarBean {
        /**
         * bar_text1 :
         * bar_text2 :
         */

        private String bar_text1;
        private String bar_text2;

        public String getBar_text1() {
            return bar_text1;
        }

        public void setBar_text1(String bar_text1) {
            this.bar_text1 = bar_text1;
        }

        public String getBar_text2() {
            return bar_text2;
        }

        public void setBar_text2(String bar_text2) {
            this.bar_text2 = bar_text2;
        }
    }

    /**
     * One course in the list; all fields are set independently and no field is checked against
     * another.
     */
    public static class StandarCourseListEntity implements Serializable{
        /**
         * course_name :
         * course_info :
         * status : 1
         * course_pic :
         * course_code :
         * course_circle_id :
         */

        private String course_name;
        private String course_info;
        /**
         * An int that is 0 on a new instance and 1 in the sample; the meaning of each value is not
         * defined in this class.
         */
        private int status;
        private String course_pic;
        private String course_code;
        /**
         * A String id, stored and returned as given with no format check.
         */
        private String course_circle_id;

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCourse_info() {
            return course_info;
        }

        public void setCourse_info(String course_info) {
            this.course_info = course_info;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCourse_pic() {
            return course_pic;
        }

        public void setCourse_pic(String course_pic) {
            this.course_pic = course_pic;
        }

        public String getCourse_code() {
            return course_code;
        }

        public void setCourse_code(String course_code) {
            this.course_code = course_code;
        }

        public String getCourse_circle_id() {
            return course_circle_id;
        }

        public void setCourse_circle_id(String course_circle_id) {
            this.course_circle_id = course_circle_id;
        }
    }
}
