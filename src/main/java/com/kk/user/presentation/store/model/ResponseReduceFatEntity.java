/*
 * A course-detail response made of a title, a list of top pictures and three sections. The
 * sections are course detail, Q&A and user effect, and each is a nested bean holding its tab label
 * (tab_txt) and pictures. Every field is private, with plain getters and setters. The sections
 * differ only in detail: Q&A adds a service phone string, and user-effect pictures are JumpEntity
 * objects rather than bare strings, so those can carry a jump target. Any nested object or list
 * may be null when the response leaves it out.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponseReduceFatEntity extends HttpResponse  {

    /**
     * Each section bean is its own type, so the JSON shape of course_detail, qa and user_effect
     * can change independently.
     */
    private CourseDetailBean course_detail;
    private QaBean qa;
    private String title;
    /**
     * Top pictures come as objects with a single pic field rather than as a plain string list like
     * the section pics.
     */
    private List<TopPicsBean> top_pics;
    private UserEffectBean user_effect;

    public CourseDetailBean getCourse_detail() {
        return course_detail;
    }

    public void setCourse_detail(CourseDetailBean course_detail) {
        this.course_detail = course_detail;
    }

    public QaBean getQa() {
        return qa;
    }

    public void setQa(QaBean qa) {
        this.qa = qa;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TopPicsBean> getTop_pics() {
        return top_pics;
    }

    public void setTop_pics(List<TopPicsBean> top_pics) {
        this.top_pics = top_pics;
    }

    public UserEffectBean getUser_effect() {
        return user_effect;
    }

    public void setUser_effect(UserEffectBean user_effect) {
        this.user_effect = user_effect;
    }

    /**
     * Course detail section: a tab label and a list of image URL strings.
     */
    public static class CourseDetailBean {

        private List<String> pics;
        private String tab_txt;

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getTab_txt() {
            return tab_txt;
        }

        public void setTab_txt(String tab_txt) {
            this.tab_txt = tab_txt;
        }
    }

    /**
     * Q&A section: the same as the course detail section plus service_tele, kept as a String.
     */
    public static class QaBean {

        private List<String> pics;
        private String service_tele;
        private String tab_txt;

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getService_tele() {
            return service_tele;
        }

        public void setService_tele(String service_tele) {
            this.service_tele = service_tele;
        }

        public String getTab_txt() {
            return tab_txt;
        }

        public void setTab_txt(String tab_txt) {
            this.tab_txt = tab_txt;
        }
    }

    /**
     * Wrapper around one picture string, used as an element of top_pics.
     */
    public static class TopPicsBean {

        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * User-effect section: its pictures are JumpEntity items rather than plain strings, so each
     * picture can carry navigation data.
     */
    public static class UserEffectBean {

        private List<JumpEntity> pics;
        private String tab_txt;

        public List<JumpEntity> getPics() {
            return pics;
        }

        public void setPics(List<JumpEntity> pics) {
            this.pics = pics;
        }

        public String getTab_txt() {
            return tab_txt;
        }

        public void setTab_txt(String tab_txt) {
            this.tab_txt = tab_txt;
        }
    }
}
