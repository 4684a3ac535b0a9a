/*
 * Wraps a prepaid-card response as a code, a message and a ResBean payload through getter/setter
 * pairs. ResBean carries the current city, a view title, city names, gyms, carousel jump entries
 * and pictures, and its toString prints all six on one line.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponsePrepaidCardEntity extends HttpResponse {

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
     * Static nested, so it can be built on its own. Each list is stored by reference, so the
     * caller's later changes show through the getters.
     */
    public static class ResBean {

        private String curCity;
        private String viewTitle;
        private List<String> citys;
        private List<GymsEntity> gyms;
        private List<JumpEntity> loopPics;
        private List<String> pics;

        public String getCurCity() {
            return curCity;
        }

        public void setCurCity(String curCity) {
            this.curCity = curCity;
        }

        public String getViewTitle() {
            return viewTitle;
        }

        public void setViewTitle(String viewTitle) {
            this.viewTitle = viewTitle;
        }

        public List<String> getCitys() {
            return citys;
        }

        public void setCitys(List<String> citys) {
            this.citys = citys;
        }

        public List<GymsEntity> getGyms() {
            return gyms;
        }

        public void setGyms(List<GymsEntity> gyms) {
            this.gyms = gyms;
        }

        public List<JumpEntity> getLoopPics() {
            return loopPics;
        }

        public void setLoopPics(List<JumpEntity> loopPics) {
            this.loopPics = loopPics;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        /**
         * Null fields print as the text null, and lists print through their own toString, so gyms
         * and loopPics show whatever GymsEntity and JumpEntity produce. For example, curCity "X",
         * viewTitle null and citys [A] give ResBean{curCity='X', viewTitle='null', citys=[A],
         * ...}.
         */
        @Override
        public String toString() {
            return "ResBean{" +
                    "curCity='" + curCity + '\'' +
                    ", viewTitle='" + viewTitle + '\'' +
                    ", citys=" + citys +
                    ", gyms=" + gyms +
                    ", loopPics=" + loopPics +
                    ", pics=" + pics +
                    '}';
        }
    }
}
