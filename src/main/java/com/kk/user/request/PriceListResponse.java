/*
 * Response model holding a status code, a message and a price payload split into two lists of
 * price entities. Only plain getters and setters are shown, with no checks.
 */
package com.kk.user.request;

import com.kk.http.base.HttpResponse;
import com.kk.user.presentation.course.offline.model.PricesEntity;

import java.util.List;

/**
 * The code and msg fields here sit alongside whatever the HttpResponse superclass defines.
 */
public class PriceListResponse extends HttpResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PriceLists getRes() {
        return res;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(PriceLists res) {
        this.res = res;
    }

    /**
     * The payload stays null until setRes is called, so callers must check it before reading the
     * lists.
     */
    private PriceLists res;

    /**
     * Groups prices into two lists, otherList and showList. The getters return the stored list
     * references, so changes made through them affect this object.
     */
    public static class PriceLists {
        public List<PricesEntity> getOtherList() {
            return otherList;
        }

        public List<PricesEntity> getShowList() {
            return showList;
        }

        public void setOtherList(List<PricesEntity> otherList) {
            this.otherList = otherList;
        }

        public void setShowList(List<PricesEntity> showList) {
            this.showList = showList;
        }

        private List<PricesEntity> otherList;
        private List<PricesEntity> showList;
    }
}
