/*
 * Response model for a paged list of account records, read through getters on nested static beans.
 * The top level holds code, message and data. DataBean splits the body into paging metadata
 * (PageControlBean) and content (DataContentBean), and the content holds a list of RecordListBean
 * entries. No logic runs here: each class only stores what a setter or parser assigns. Object
 * fields start null and primitive ones start at 0.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class LiveAccountResponseEntity extends HttpResponse {

    /**
     * Null until set, so callers reading getData().getDataContent().getRecordList() must check
     * each step, because any level can be absent.
     */
    private DataBean data;
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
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
     * Separates how the page was cut from what it contains, so paging values stay readable when
     * recordList is empty or null.
     */
    public static class DataBean {

        private PageControlBean pageControl;
        private DataContentBean dataContent;

        public DataContentBean getDataContent() {
            return dataContent;
        }

        public PageControlBean getPageControl() {
            return pageControl;
        }

        public void setDataContent(DataContentBean dataContent) {
            this.dataContent = dataContent;
        }

        public void setPageControl(PageControlBean pageControl) {
            this.pageControl = pageControl;
        }

        /**
         * Three plain ints with no check tying them together, so the code here does not enforce
         * offset below recordCount or a positive limit.
         */
        public static class PageControlBean {

            private int pageLimit;
            private int pageOffset;
            /**
             * Stays 0 when the response omits it, which cannot be told apart from a genuine zero
             * count.
             */
            private int recordCount;

            public int getPageLimit() {
                return pageLimit;
            }

            public int getPageOffset() {
                return pageOffset;
            }

            public int getRecordCount() {
                return recordCount;
            }

            public void setPageLimit(int pageLimit) {
                this.pageLimit = pageLimit;
            }

            public void setPageOffset(int pageOffset) {
                this.pageOffset = pageOffset;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }
        }

        public static class DataContentBean {
            /**
             * May be null as well as empty; iterate only after a null check.
             */
            private List<RecordListBean> recordList;

            public List<RecordListBean> getRecordList() {
                return recordList;
            }

            public void setRecordList(List<RecordListBean> recordList) {
                this.recordList = recordList;
            }

            /**
             * One account record. Amount fields (coin, giftNum) are ints, the timestamps are
             * longs, and the string ids (giftId, orderUuid, classUuid, userUuid) point at other
             * records by identifier only.
             */
            public static class RecordListBean {

                private int coin;
                /**
                 * Raw long values; no unit or conversion is applied in this class.
                 */
                private long createTime;
                private String giftId;
                private int giftNum;
                private String id;
                private String name;
                /**
                 * type, inType and outType are independent ints whose meanings are not defined in
                 * this class, and an unset one reads as 0.
                 */
                private int type;
                private long updateTime;
                private String userUuid;
                private int inType;
                private String orderUuid;
                private String classUuid;
                private int outType;

                public String getClassUuid() {
                    return classUuid;
                }

                public int getCoin() {
                    return coin;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public String getGiftId() {
                    return giftId;
                }

                public int getGiftNum() {
                    return giftNum;
                }

                public String getId() {
                    return id;
                }

                public int getInType() {
                    return inType;
                }

                public String getName() {
                    return name;
                }

                public String getOrderUuid() {
                    return orderUuid;
                }

                public int getOutType() {
                    return outType;
                }

                public int getType() {
                    return type;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public String getUserUuid() {
                    return userUuid;
                }

                public void setClassUuid(String classUuid) {
                    this.classUuid = classUuid;
                }

                public void setCoin(int coin) {
                    this.coin = coin;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setGiftId(String giftId) {
                    this.giftId = giftId;
                }

                public void setGiftNum(int giftNum) {
                    this.giftNum = giftNum;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setInType(int inType) {
                    this.inType = inType;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrderUuid(String orderUuid) {
                    this.orderUuid = orderUuid;
                }

                public void setOutType(int outType) {
                    this.outType = outType;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUserUuid(String userUuid) {
                    this.userUuid = userUuid;
                }
            }
        }
    }
}
