/*
 * Carries a list of heart rate samples, each with a date string, an int heart rate and an int
 * heart_rate_id. hearts is null until set, and getHearts returns the stored list itself.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class HeartRateEntity extends HttpResponse{

    private List<HeartsEntity> hearts;

    public List<HeartsEntity> getHearts() {
        return hearts;
    }

    public void setHearts(List<HeartsEntity> hearts) {
        this.hearts = hearts;
    }

    public static class HeartsEntity {
        private String date;
        /**
         * Both ints are 0 when never set.
         */
        private int heart_rate;
        private int heart_rate_id;

        public String getDate() {
            return date;
        }

        public int getHeart_rate() {
            return heart_rate;
        }

        public int getHeart_rate_id() {
            return heart_rate_id;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setHeart_rate(int heart_rate) {
            this.heart_rate = heart_rate;
        }

        public void setHeart_rate_id(int heart_rate_id) {
            this.heart_rate_id = heart_rate_id;
        }

    }
}
