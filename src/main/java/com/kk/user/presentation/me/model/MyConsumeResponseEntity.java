/*
 * Models a reply with a code, a msg and a list of ResBean rows, each holding purchase details and
 * a nested MyOrderItemEntity. Every class here is made of plain getter and setter pairs with no
 * checks or conversion, so values stay exactly as set, null included. None of these types is
 * Parcelable.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class MyConsumeResponseEntity extends HttpResponse {

    /**
     * code and msg are declared here with their own accessors, separate from whatever HttpResponse
     * provides.
     */
    private int code;
    private String msg;
    /**
     * Null until setRes is called, so callers that iterate it need a null check.
     */
    private List<ResBean> res;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<ResBean> getRes() {
        return res;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the given list reference as it is, so a later change to that list by the caller is
     * seen here.
     */
    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    /**
     * Static, so rows can be created without an outer instance. buy_time and buy_time_str, like
     * payfee1, are kept as strings, so no date or number parsing happens here.
     */
    public static class ResBean {

        private String avatar;
        private String buy_time;
        private String buy_time_str;
        private String cardUuid;
        private String name;
        /**
         * Holds a nested MyOrderItemEntity object, null unless set.
         */
        private MyOrderItemEntity orderDetailInfo;
        /**
         * order_id and type are ints and default to 0 when unset.
         */
        private int order_id;
        private String payfee1;
        private String statusMsg;
        private int type;

        public String getAvatar() {
            return avatar;
        }

        public String getBuy_time() {
            return buy_time;
        }

        public String getBuy_time_str() {
            return buy_time_str;
        }

        public String getCardUuid() {
            return cardUuid;
        }

        public String getName() {
            return name;
        }

        public MyOrderItemEntity getOrderDetailInfo() {
            return orderDetailInfo;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getPayfee1() {
            return payfee1;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public int getType() {
            return type;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBuy_time(String buy_time) {
            this.buy_time = buy_time;
        }

        public void setBuy_time_str(String buy_time_str) {
            this.buy_time_str = buy_time_str;
        }

        public void setCardUuid(String cardUuid) {
            this.cardUuid = cardUuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderDetailInfo(MyOrderItemEntity orderDetailInfo) {
            this.orderDetailInfo = orderDetailInfo;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setPayfee1(String payfee1) {
            this.payfee1 = payfee1;
        }

        public void setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Holds order and payment details as strings only: order id, pay time, two fees, payment
         * number and two phone fields.
         */
        public static class OrderDetailInfoBean {

            private String order_uuid;
            private String pay_time;
            /**
             * payfee1 and payfee2 are strings, so no amount arithmetic happens in this class.
             */
            private String payfee1;
            private String payfee2;
            private String payment_no;
            private String service_tele;
            private String tele;

            public String getOrder_uuid() {
                return order_uuid;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getPayfee1() {
                return payfee1;
            }

            public String getPayfee2() {
                return payfee2;
            }

            public String getPayment_no() {
                return payment_no;
            }

            public String getService_tele() {
                return service_tele;
            }

            public String getTele() {
                return tele;
            }

            public void setOrder_uuid(String order_uuid) {
                this.order_uuid = order_uuid;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setPayfee1(String payfee1) {
                this.payfee1 = payfee1;
            }

            public void setPayfee2(String payfee2) {
                this.payfee2 = payfee2;
            }

            public void setPayment_no(String payment_no) {
                this.payment_no = payment_no;
            }

            public void setService_tele(String service_tele) {
                this.service_tele = service_tele;
            }

            public void setTele(String tele) {
                this.tele = tele;
            }
        }
    }
}
