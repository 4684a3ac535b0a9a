/*
 * Models the home screen response as nested data objects: an outer code and message, a HomeData
 * body with term, step, status and text fields, a MyInfo block and a list of GroupMember entries.
 * Every nested class is a non-static inner class, so building one directly needs an instance of
 * its enclosing class, for example response.new HomeData(). Accessors pass values straight through
 * with no checks or conversion. Unset ints read as 0, booleans as false and objects as null.
 */
package com.kk.user.loseweight.response;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class LoseWeightHomeResponse extends HttpResponse {
    /**
     * Status code and message for the call as a whole, separate from the text fields inside res.
     * The code reads 0 if it was never set.
     */
    private int code;
    private String msg;
    /**
     * Body of the response. It is null when nothing was set, so callers check it before reading
     * HomeData.
     */
    private HomeData res;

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

    public HomeData getRes() {
        return res;
    }

    public void setRes(HomeData res) {
        this.res = res;
    }

    /**
     * Main payload: numeric state such as termId, step, status, enrollNum and overDays, plus
     * strings for display.
     */
    public class HomeData {
        private MyInfo myInfo;
        private int termId;
        private String stepDateStr;
        private int enrollNum;
        private int overDays;
        /**
         * These are primitive ints, so through the getters a missing value looks the same as a
         * real 0.
         */
        private int status;
        private int step;
        /**
         * The weight and tip values are kept as strings, so no arithmetic is done on them here.
         */
        private String collectedWeightStr;
        private String tipStr;
        /**
         * Three separate message strings, plus alertMsg below. Each is independent of the others
         * and any of them may be null.
         */
        private String msg1;
        private String msg2;
        private String msg3;
        private String alertMsg;
        /**
         * Stored as a JumpEntity with no handling in this class.
         */
        private JumpEntity recommend;


        public String getAlertMsg() {
            return alertMsg;
        }

        public void setAlertMsg(String alertMsg) {
            this.alertMsg = alertMsg;
        }

        public String getStepDateStr() {
            return stepDateStr;
        }

        public void setStepDateStr(String stepDateStr) {
            this.stepDateStr = stepDateStr;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public String getTipStr() {
            return tipStr;
        }

        public void setTipStr(String tipStr) {
            this.tipStr = tipStr;
        }

        public int getTermId() {
            return termId;
        }

        public void setTermId(int termId) {
            this.termId = termId;
        }

        public int getEnrollNum() {
            return enrollNum;
        }

        public void setEnrollNum(int enrollNum) {
            this.enrollNum = enrollNum;
        }

        public int getOverDays() {
            return overDays;
        }

        public void setOverDays(int overDays) {
            this.overDays = overDays;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCollectedWeightStr() {
            return collectedWeightStr;
        }

        public void setCollectedWeightStr(String collectedWeightStr) {
            this.collectedWeightStr = collectedWeightStr;
        }

        public String getMsg1() {
            return msg1;
        }

        public void setMsg1(String msg1) {
            this.msg1 = msg1;
        }

        public String getMsg2() {
            return msg2;
        }

        public void setMsg2(String msg2) {
            this.msg2 = msg2;
        }

        public String getMsg3() {
            return msg3;
        }

        public void setMsg3(String msg3) {
            this.msg3 = msg3;
        }

        public MyInfo getMyInfo() {
            return myInfo;
        }

        public void setMyInfo(MyInfo myInfo) {
            this.myInfo = myInfo;
        }

        public JumpEntity getRecommend() {
            return recommend;
        }

        public void setRecommend(JumpEntity recommend) {
            this.recommend = recommend;
        }

        /**
         * Per-user block: a user code, a class count, a ranking, a group name, weight and reward
         * strings, a groupDataValid flag and the list of group members.
         */
        public class MyInfo {
            private String userCode;
            /**
             * attendClassCnt and groupRanking default to 0, so a groupRanking of 0 cannot be told
             * apart from an unset ranking.
             */
            private int attendClassCnt;
            private int groupRanking;
            private String groupLoseWeigth;
            private String groupName;
            private String valideLoseWeightStr;
            private String amountReward;
            private String recommendStr;
            private String recommendRewardStr;
            /**
             * Primitive boolean, so it reads false when it was never set.
             */
            private boolean groupDataValid;
            /**
             * May be null as well as empty. The getter returns this same list object, so changes
             * made through it show up here.
             */
            private List<GroupMember> groupInfos;

            public String getUserCode() {
                return userCode;
            }

            public void setUserCode(String userCode) {
                this.userCode = userCode;
            }

            public boolean isGroupDataValid() {
                return groupDataValid;
            }

            public void setGroupDataValid(boolean groupDataValid) {
                this.groupDataValid = groupDataValid;
            }

            public int getAttendClassCnt() {
                return attendClassCnt;
            }

            public void setAttendClassCnt(int attendClassCnt) {
                this.attendClassCnt = attendClassCnt;
            }

            public int getGroupRanking() {
                return groupRanking;
            }

            public void setGroupRanking(int groupRanking) {
                this.groupRanking = groupRanking;
            }

            public String getGroupLoseWeigth() {
                return groupLoseWeigth;
            }

            public void setGroupLoseWeigth(String groupLoseWeigth) {
                this.groupLoseWeigth = groupLoseWeigth;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getValideLoseWeightStr() {
                return valideLoseWeightStr;
            }

            public void setValideLoseWeightStr(String valideLoseWeightStr) {
                this.valideLoseWeightStr = valideLoseWeightStr;
            }

            public String getAmountReward() {
                return amountReward;
            }

            public void setAmountReward(String amountReward) {
                this.amountReward = amountReward;
            }

            public String getRecommendStr() {
                return recommendStr;
            }

            public void setRecommendStr(String recommendStr) {
                this.recommendStr = recommendStr;
            }

            public String getRecommendRewardStr() {
                return recommendRewardStr;
            }

            public void setRecommendRewardStr(String recommendRewardStr) {
                this.recommendRewardStr = recommendRewardStr;
            }

            public List<GroupMember> getGroupInfos() {
                return groupInfos;
            }

            public void setGroupInfos(List<GroupMember> groupInfos) {
                this.groupInfos = groupInfos;
            }

            /**
             * One row of the group list, holding a name, an attendance string, a weight string and
             * a datavalid flag. Its valideLoseWeightStr is separate from the one in MyInfo.
             */
            public class GroupMember {
                private String userName;
                private String attendClassesStr;
                private String valideLoseWeightStr;
                /**
                 * Primitive boolean, so it reads false whenever nothing set it.
                 */
                private boolean datavalid;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getAttendClassesStr() {
                    return attendClassesStr;
                }

                public void setAttendClassesStr(String attendClassesStr) {
                    this.attendClassesStr = attendClassesStr;
                }

                public String getValideLoseWeightStr() {
                    return valideLoseWeightStr;
                }

                public void setValideLoseWeightStr(String valideLoseWeightStr) {
                    this.valideLoseWeightStr = valideLoseWeightStr;
                }

                public boolean isDatavalid() {
                    return datavalid;
                }

                public void setDatavalid(boolean datavalid) {
                    this.datavalid = datavalid;
                }
            }
        }
    }
}
