/*
 * Holds the check-in answer on top of HttpResponse: an int step, a list of points that each carry
 * their own prize list, one due prize with its own id and step, and a block of six texts. Each
 * type is a bare get-and-set bean with no checks, so unset objects stay null and unset ints stay
 * 0. The nested types implement Serializable, so the whole tree can go through Java serialization
 * as long as its lists are serializable too.
 */
package com.kk.user.presentation.personal.model;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The 30-day check-in page: the step reached, the points of the way and the prize now due.
 */
public class ResponseSignIn extends HttpResponse {
    /**
     * An int, so a missing value reads as 0 rather than null; PrizeBean keeps a step of its own,
     * apart from this one.
     */
    private int step;
    /**
     * Null when not set; callers that walk the points must check it, and each point's own prize
     * list may be null as well.
     */
    private List<Checkin_pointEntity> checkin_point;
    /**
     * The word prize names this single PrizeBean here and a list of PrizeEntity inside each point;
     * the two types share no fields.
     */
    private PrizeBean prize;
    private TextBean text;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public List<Checkin_pointEntity> getCheckin_point() {
        return checkin_point;
    }

    public void setCheckin_point(List<Checkin_pointEntity> checkin_point) {
        this.checkin_point = checkin_point;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public void setPrize(PrizeBean prize) {
        this.prize = prize;
    }

    public TextBean getText() {
        return text;
    }

    public void setText(TextBean text) {
        this.text = text;
    }

    /**
     * A point of the way and its prizes.
     */
    public static class Checkin_pointEntity implements Serializable {
        private String icon_text;
        private List<PrizeEntity> prize;

        public String getIcon_text() {
            return icon_text;
        }

        public void setIcon_text(String icon_text) {
            this.icon_text = icon_text;
        }

        public List<PrizeEntity> getPrize() {
            return prize;
        }

        public void setPrize(List<PrizeEntity> prize) {
            this.prize = prize;
        }

        /**
         * A prize of a point.
         */
        public static class PrizeEntity implements Serializable {
            /**
             * Kept as an int, while the label beside it is text.
             */
            private int icon;
            private String text;

            public int getIcon() {
                return icon;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * The prize due now.
     */
    public static class PrizeBean implements Serializable {
        private int id;
        private int step;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }

    /**
     * Texts of the page.
     */
    public static class TextBean implements Serializable {
        /**
         * Six fixed fields and no list, so a seventh text needs a new field with its own getter
         * and setter.
         */
        private String text1;
        private String text2;
        private String text3;
        private String text4;
        private String text5;
        private String text6;

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public String getText3() {
            return text3;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public String getText4() {
            return text4;
        }

        public void setText4(String text4) {
            this.text4 = text4;
        }

        public String getText5() {
            return text5;
        }

        public void setText5(String text5) {
            this.text5 = text5;
        }

        public String getText6() {
            return text6;
        }

        public void setText6(String text6) {
            this.text6 = text6;
        }
    }
}
