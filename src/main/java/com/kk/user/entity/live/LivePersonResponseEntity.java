/*
 * Carries the parsed answer to a request for the user's live account: status on the outer class
 * and the account fields in DataBean, all plain getters and setters with no logic.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;

/**
 * A live-service answer: code 200 is success, otherwise message tells why.
 */
public class LivePersonResponseEntity extends HttpResponse {
    private int code;
    private String message;
    /**
     * Null until setData is called; name, picture, user code and coin balance are all read through
     * it.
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
     * The user's live account.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String headimgurl;
        private String userCode;
        /**
         * Coin balance as an int; it reads 0 both when unset and when the balance is truly zero,
         * so the two cannot be told apart here.
         */
        private int coin;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
