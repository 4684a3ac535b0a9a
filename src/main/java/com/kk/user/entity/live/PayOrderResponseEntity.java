/*
 * Response model for an order call: code and message, then data holding the order identifier and a
 * PayParamsBean of three strings. Every field is private behind a getter and setter and starts as
 * null or 0. Callers reach the payment strings through getData().getPayParams(), and either step
 * can return null.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

public class PayOrderResponseEntity extends HttpResponse{

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * The string identifier of the order, returned next to the payment parameters in the same
         * data object.
         */
        private String orderUuid;
        private PayParamsBean payParams;

        public String getOrderUuid() {
            return orderUuid;
        }

        public PayParamsBean getPayParams() {
            return payParams;
        }

        public void setOrderUuid(String orderUuid) {
            this.orderUuid = orderUuid;
        }

        public void setPayParams(PayParamsBean payParams) {
            this.payParams = payParams;
        }

        /**
         * api_key, paras and prepay_id are kept as opaque strings, and nothing here parses, checks
         * or combines them.
         */
        public static class PayParamsBean {

            private String api_key;
            private String paras;
            private String prepay_id;

            public String getApi_key() {
                return api_key;
            }

            public String getParas() {
                return paras;
            }

            public String getPrepay_id() {
                return prepay_id;
            }

            public void setApi_key(String api_key) {
                this.api_key = api_key;
            }

            public void setParas(String paras) {
                this.paras = paras;
            }

            public void setPrepay_id(String prepay_id) {
                this.prepay_id = prepay_id;
            }
        }
    }
}
