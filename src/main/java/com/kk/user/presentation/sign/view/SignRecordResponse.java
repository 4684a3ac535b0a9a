/*
 * Data model for the gift record reply: a list of dated records, each holding its prizes, plus a
 * block of three text lines used as the list header. Values arrive through the setters or by
 * reflective deserialization. SignRecordActivity reads each record's title, date and prizes, and
 * each prize's desc, comment and icon; id, step, money and type are stored but it does not read
 * them.
 */
package com.kk.user.presentation.sign.view;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class SignRecordResponse extends HttpResponse {
    private List<SignRecordItem> list;
    /**
     * May be null, in which case the activity adds no header.
     */
    private SignRecordText text;

    public List<SignRecordItem> getList() {
        return list;
    }

    public SignRecordText getText() {
        return text;
    }

    public void setList(List<SignRecordItem> list) {
        this.list = list;
    }

    public void setText(SignRecordText text) {
        this.text = text;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing SignRecordResponse
     * instance.
     */
    public class SignRecordItem {
        private String title;
        private String date;
        private List<SignPrize> prize;
        private int id;
        private int step;

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public List<SignPrize> getPrize() {
            return prize;
        }

        public int getStep() {
            return step;
        }

        public String getTitle() {
            return title;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrize(List<SignPrize> prize) {
            this.prize = prize;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Also non-static, so each instance needs an enclosing SignRecordItem.
         */
        public class SignPrize {
            /**
             * Shown as the prize's name in the list, while comment becomes its description line.
             */
            private String desc;
            /**
             * Codes 1 to 4 select specific images in SignRecordAdapter; any other value gets the
             * default image.
             */
            private int icon;
            private int money;
            private int type;
            private String comment;

            public String getComment() {
                return comment;
            }

            public String getDesc() {
                return desc;
            }

            public int getIcon() {
                return icon;
            }

            public int getMoney() {
                return money;
            }

            public int getType() {
                return type;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Supplies the three header lines, one per TextView in HeaderViewHolder.
     */
    public class SignRecordText {
        private String text1;
        private String text2;
        private String text3;

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public String getText3() {
            return text3;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }
    }
}
