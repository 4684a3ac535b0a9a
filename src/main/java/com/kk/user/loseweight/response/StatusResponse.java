/*
 * Models a status response: an outer code and message around a StatusData body holding an int
 * status and its own msg. The two msg fields are separate, so getMsg on the response and
 * getRes().getMsg() can differ.
 */
package com.kk.user.loseweight.response;

import com.kk.http.base.HttpResponse;

public class StatusResponse extends HttpResponse {

    private int code;
    private String msg;
    private StatusData res;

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

    public StatusData getRes() {
        return res;
    }

    public void setRes(StatusData res) {
        this.res = res;
    }

    public class StatusData{
        /**
         * Defaults to 0 when never set.
         */
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
