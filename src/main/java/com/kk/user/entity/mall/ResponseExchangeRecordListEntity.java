/*
 * Carries the parsed exchange history: status on the outer class, then data, dataContent and
 * mallRecordList in turn, so a caller makes three null checks before reaching the records. Each
 * MallRecordListBean keeps the item's name, picture and rule together with the points paid, the
 * points left and a creation time. All classes are plain beans with no logic.
 */
package com.kk.user.entity.mall;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A points-mall answer: code 200 is success, otherwise message tells why.
 */
public class ResponseExchangeRecordListEntity extends HttpResponse {
    private int code;
    private String message;
    /**
     * Null until set; this is the first of the three levels a caller must check.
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

    /**
     * Adds one more level, so the records sit at getData().getDataContent().getMallRecordList().
     */
    public static class DataBean implements Serializable {
        /**
         * Null until set, whether or not data itself is present.
         */
        private DataContentBean dataContent;

        public DataContentBean getDataContent() {
            return dataContent;
        }

        public void setDataContent(DataContentBean dataContent) {
            this.dataContent = dataContent;
        }

        /**
         * A page of exchanges.
         */
        public static class DataContentBean implements Serializable {
            /**
             * Null until set; the order is whatever setMallRecordList was given, and nothing here
             * sorts by time.
             */
            private List<MallRecordListBean> mallRecordList;

            public List<MallRecordListBean> getMallRecordList() {
                return mallRecordList;
            }

            public void setMallRecordList(List<MallRecordListBean> mallRecordList) {
                this.mallRecordList = mallRecordList;
            }

            /**
             * One exchange: the item, the points paid and left, and when (millis).
             */
            public static class MallRecordListBean implements Serializable {
                private int points;
                /**
                 * Balance after this exchange: a user holding 500 who pays 120 would have a record
                 * with points 120 and remainPoints 380, though nothing here computes or checks
                 * that.
                 */
                private int remainPoints;
                private String name;
                private String image;
                private String rule;
                /**
                 * A long because epoch milliseconds overflow an int; 0 if never set, which reads
                 * as the epoch start.
                 */
                private long createTime;

                public int getPoints() {
                    return points;
                }

                public void setPoints(int points) {
                    this.points = points;
                }

                public int getRemainPoints() {
                    return remainPoints;
                }

                public void setRemainPoints(int remainPoints) {
                    this.remainPoints = remainPoints;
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

                public String getRule() {
                    return rule;
                }

                public void setRule(String rule) {
                    this.rule = rule;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }
            }
        }
    }
}
