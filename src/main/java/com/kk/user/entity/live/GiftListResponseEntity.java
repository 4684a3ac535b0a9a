/*
 * Holds the parsed answer to a gift-list request: the status fields sit on the outer class, and
 * data nests a list of gifts, each with its own list of counts it may be sent in. Every class is a
 * plain bean with one getter and one setter per field and no logic, so a reader walks getData,
 * then getGiftList, then getGiftNumList. The nested beans implement Serializable, so any field
 * added to them must be serializable too.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A live-service answer: code 200 is success, otherwise message tells why.
 */
public class GiftListResponseEntity extends HttpResponse {
    /**
     * Numeric status, 0 until set, since an int field cannot be null.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so callers must check it before reaching the gift list.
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
         * Null until set, so a caller iterating it should guard against both null and empty.
         */
        private List<GiftListBean> giftList;

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<GiftListBean> giftList) {
            this.giftList = giftList;
        }

        /**
         * A gift: its price in coins, pictures, level and the counts it can be sent in.
         */
        public static class GiftListBean implements Serializable {
            private long id;
            private String name;
            private String image;
            private String animation;
            /**
             * Whole coins as an int; this field has no fractional part.
             */
            private int coin;
            private int level;
            /**
             * Entries keep the order given to setGiftNumList; nothing here sorts them or removes
             * duplicates.
             */
            private List<GiftNumListBean> giftNumList;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getAnimation() {
                return animation;
            }

            public void setAnimation(String animation) {
                this.animation = animation;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public List<GiftNumListBean> getGiftNumList() {
                return giftNumList;
            }

            public void setGiftNumList(List<GiftNumListBean> giftNumList) {
                this.giftNumList = giftNumList;
            }

            /**
             * A count a gift can be sent in.
             */
            public static class GiftNumListBean implements Serializable {
                /**
                 * Id of this count option, separate from the gift's own id.
                 */
                private long id;
                /**
                 * The count as a number; name is a separate string, and nothing here keeps the two
                 * in step.
                 */
                private int number;
                private String name;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
