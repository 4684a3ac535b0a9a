/*
 * Wraps an experience-detail response as a code, a message and a nested ResBean payload, each
 * reached through a getter/setter pair. ResBean carries an id, a name, a list picture, an avatar
 * thumbnail and a list of description picture strings.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseExperienceDetailEntity extends HttpResponse {

    /**
     * Defaults to 0 until setCode assigns it, and is reached only through getCode and setCode.
     */
    private int code;
    private String msg;
    private ResBean res;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    /**
     * Static nested, so a ResBean can be created and filled without an enclosing response
     * instance. res stays null until setRes is called.
     */
    public static class ResBean {

        private String course_list_pic;
        private String avatarthumb;
        private int id;
        private String name;
        private List<String> description_piclist;

        public String getCourse_list_pic() {
            return course_list_pic;
        }

        public void setCourse_list_pic(String course_list_pic) {
            this.course_list_pic = course_list_pic;
        }

        public String getAvatarthumb() {
            return avatarthumb;
        }

        public void setAvatarthumb(String avatarthumb) {
            this.avatarthumb = avatarthumb;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getDescription_piclist() {
            return description_piclist;
        }

        public void setDescription_piclist(List<String> description_piclist) {
            this.description_piclist = description_piclist;
        }
    }
}
