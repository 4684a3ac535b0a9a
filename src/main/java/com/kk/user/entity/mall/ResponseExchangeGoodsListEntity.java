/*
 * Carries the parsed points-mall list: the outer class holds the status, DataBean holds the user's
 * points and the item list, and MallListBean describes each item. A caller reads getData, then
 * getUserPoints and getMallList; all classes are plain beans with no logic.
 */
package com.kk.user.entity.mall;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A points-mall answer: code 200 is success, otherwise message tells why.
 */
public class ResponseExchangeGoodsListEntity extends HttpResponse {
    private int code;
    private String message;
    /**
     * Null until set; guard it before reading the points or the items.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The user's points and the items.
     */
    public static class DataBean implements Serializable {
        /**
         * Int balance; comparing it with an item's points, for example 120 against 100, is left to
         * callers, since nothing here does it.
         */
        private int userPoints;
        /**
         * Null until set; entries keep the order given to setMallList and are not checked for
         * duplicate ids.
         */
        private List<MallListBean> mallList;

        public int getUserPoints() {
            return userPoints;
        }

        public void setUserPoints(int userPoints) {
            this.userPoints = userPoints;
        }

        public List<MallListBean> getMallList() {
            return mallList;
        }

        public void setMallList(List<MallListBean> mallList) {
            this.mallList = mallList;
        }

        /**
         * A points-mall item in the list.
         */
        public static class MallListBean implements Serializable {
            private int id;
            /**
             * Points per item as an int, the same type as the points field in the detail answer.
             */
            private int points;
            private String name;
            private String image;
            /**
             * Text kept as given; nothing here reads or checks it.
             */
            private String rule;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }
        }
    }
}
