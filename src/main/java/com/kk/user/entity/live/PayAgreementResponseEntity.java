/*
 * Carries the parsed answer to an agreement request; its DataBean holds only the location of the
 * agreement text, with plain getters and setters and no logic.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;

/**
 * A live-service answer: code 200 is success, otherwise message tells why.
 */
public class PayAgreementResponseEntity extends HttpResponse {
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
     * Where the agreement text is.
     */
    public static class DataBean implements Serializable {
        /**
         * Null until set; a caller must check it before loading the text from it.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
