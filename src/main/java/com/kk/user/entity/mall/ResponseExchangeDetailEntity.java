/*
 * Carries the parsed detail of one points-mall item: status on the outer class and the item's id,
 * points, name, picture and memo in DataBean, all plain getters and setters.
 */
package com.kk.user.entity.mall;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;

/**
 * A points-mall answer: code 200 is success, otherwise message tells why.
 */
public class ResponseExchangeDetailEntity extends HttpResponse {
    private int code;
    private String message;
    /**
     * Null until setData is called, so check it before reading the item.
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
     * A points-mall item.
     */
    public static class DataBean implements Serializable {
        /**
         * Int id, the same type as the id of MallListBean in the goods-list answer.
         */
        private int id;
        private int points;
        private String name;
        private String image;
        /**
         * Free text kept as given; it is null until set, so a screen showing it must handle null.
         */
        private String memo;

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

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
