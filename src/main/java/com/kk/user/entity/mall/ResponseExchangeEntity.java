/*
 * Carries the parsed answer to a points exchange; its DataBean holds one number, the remaining
 * points, with plain getters and setters and no logic.
 */
package com.kk.user.entity.mall;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;

/**
 * A points-mall answer: code 200 is success, otherwise message tells why.
 */
public class ResponseExchangeEntity extends HttpResponse {
    private int code;
    private String message;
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
     * The points left after an exchange.
     */
    public static class DataBean implements Serializable {
        /**
         * An int that is 0 both when unset and when nothing is left, so a zero alone does not show
         * the field was sent.
         */
        private int remainPoints;

        public int getRemainPoints() {
            return remainPoints;
        }

        public void setRemainPoints(int remainPoints) {
            this.remainPoints = remainPoints;
        }
    }
}
