/*
 * Models the order list response: a code and message around an OrderListData body that holds a
 * current amount string and a list of OrderDetail entries. LoseWeightOrderAdapter imports
 * OrderDetail and shows its title, time, status and info strings, coloring the info text by type.
 * OrderDetail is an inner class of an inner class. Creating one directly therefore needs an
 * OrderListData instance, which in turn needs an OrderListResponse.
 */
package com.kk.user.loseweight.response;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class OrderListResponse extends HttpResponse {
    private int code;
    private String msg;
    private OrderListData res;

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

    public OrderListData getRes() {
        return res;
    }

    public void setRes(OrderListData res) {
        this.res = res;
    }

    public class OrderListData {
        private String curAmountStr;
        /**
         * May be null. The getter hands back this list object itself, and setDatas in the adapter
         * copies its elements rather than keeping the list.
         */
        private List<OrderDetail> loseWeightOrderDetailList;

        public String getCurAmountStr() {
            return curAmountStr;
        }

        public void setCurAmountStr(String curAmountStr) {
            this.curAmountStr = curAmountStr;
        }

        public List<OrderDetail> getLoseWeightOrderDetailList() {
            return loseWeightOrderDetailList;
        }

        public void setLoseWeightOrderDetailList(List<OrderDetail> loseWeightOrderDetailList) {
            this.loseWeightOrderDetailList = loseWeightOrderDetailList;
        }

        public class OrderDetail {
            private int id;
            private String title;
            /**
             * The adapter colors the info text with a resource color for type 1 and black for type
             * 2. Any other type gets the layout's default color.
             */
            private int type;
            private String info;
            private String ctimeStr;
            /**
             * Held as an int beside the info string, and reads 0 when never set.
             */
            private int actVal;
            private String statusInfo;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            /**
             * These accessors use underscore names such as getCtime_str, while the fields are
             * camelCase. Callers, including the adapter, use the underscore names.
             */
            public String getCtime_str() {
                return ctimeStr;
            }

            public void setCtime_str(String ctimeStr) {
                this.ctimeStr = ctimeStr;
            }

            public int getAct_val() {
                return actVal;
            }

            public void setAct_val(int actVal) {
                this.actVal = actVal;
            }

            public String getStatus_info() {
                return statusInfo;
            }

            public void setStatus_info(String statusInfo) {
                this.statusInfo = statusInfo;
            }
        }
    }
}
