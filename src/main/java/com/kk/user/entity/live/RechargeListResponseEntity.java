/*
 * Carries the parsed list of coin products: status on the outer class, DataBean wrapping the list,
 * and ListBean describing each product. ListBean mixes server data with one screen flag, select,
 * which callers flip to mark a product; nothing here limits how many items are selected.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A live-service answer: code 200 is success, otherwise message tells why.
 */
public class RechargeListResponseEntity extends HttpResponse {
    private int code;
    private String message;
    /**
     * Null until set, so reach the list through a null check.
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

    public static class DataBean implements Serializable {
        /**
         * Null until set; entries keep the order given to setList.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A coin product: price in cents and as text, and whether it is picked on screen.
         */
        public static class ListBean implements Serializable {
            private long id;
            private String name;
            /**
             * Price text kept as a String; no code here parses it or checks it against the int
             * price field.
             */
            private String priceYuan;
            /**
             * A second price text, with no rule here linking it to priceYuan.
             */
            private String costPriceYuan;
            /**
             * The only numeric price; neither text price is derived from it by this class.
             */
            private int price;
            /**
             * False by default, so a freshly filled list has no item picked until setSelect(true)
             * is called.
             */
            private boolean select;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPriceYuan() {
                return priceYuan;
            }

            public void setPriceYuan(String priceYuan) {
                this.priceYuan = priceYuan;
            }

            public String getCostPriceYuan() {
                return costPriceYuan;
            }

            public void setCostPriceYuan(String costPriceYuan) {
                this.costPriceYuan = costPriceYuan;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
