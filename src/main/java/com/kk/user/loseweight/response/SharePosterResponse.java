/*
 * Models the share-poster response: a code and message around a SharePosterData body with a rule
 * URL, a list of rule picture strings, two poster picture sets and share text. JoinedPosterPics
 * sits under joinedPicRes and PosterPics under noJoinPicRes. The two classes have the same five
 * string fields but are separate types, so code that handles both must read each through its own
 * class. All nested classes are non-static inner classes, and every accessor simply stores or
 * returns its field.
 */
package com.kk.user.loseweight.response;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class SharePosterResponse extends HttpResponse {
    private int code;
    private String msg;
    /**
     * Null when nothing was set. The picture sets and shareInfo inside it can each be null on
     * their own as well.
     */
    private SharePosterData res;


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

    public SharePosterData getRes() {
        return res;
    }

    public void setRes(SharePosterData res) {
        this.res = res;
    }

    public class SharePosterData {
        private String ruleUrl;
        /**
         * The two picture sets are independent. This class does not choose between them, so the
         * caller picks which one to read.
         */
        private JoinedPosterPics joinedPicRes;
        private PosterPics noJoinPicRes;
        private ShareInfo shareInfo;
        /**
         * Separate from ruleUrl and from the rulePic string in each picture set. The getter
         * returns the list object itself, which may be null.
         */
        private List<String> rulePics;
        public String getRuleUrl() {
            return ruleUrl;
        }

        public void setRuleUrl(String ruleUrl) {
            this.ruleUrl = ruleUrl;
        }

        public JoinedPosterPics getJoinedPicRes() {
            return joinedPicRes;
        }

        public void setJoinedPicRes(JoinedPosterPics joinedPicRes) {
            this.joinedPicRes = joinedPicRes;
        }

        public PosterPics getNoJoinPicRes() {
            return noJoinPicRes;
        }

        public void setNoJoinPicRes(PosterPics noJoinPicRes) {
            this.noJoinPicRes = noJoinPicRes;
        }

        public ShareInfo getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }

        public List<String> getRulePics() {
            return rulePics;
        }

        public void setRulePics(List<String> rulePics) {
            this.rulePics = rulePics;
        }

        /**
         * Five picture strings: top, bottom, back, rule and share. None of them is checked for
         * format here.
         */
        public class PosterPics {
            private String topPic;
            private String bottomPic;
            private String backPic;
            private String rulePic;
            /**
             * This sharePic is separate from the ShareInfo block and sits beside it.
             */
            private String sharePic;

            public String getTopPic() {
                return topPic;
            }

            public void setTopPic(String topPic) {
                this.topPic = topPic;
            }

            public String getBottomPic() {
                return bottomPic;
            }

            public void setBottomPic(String bottomPic) {
                this.bottomPic = bottomPic;
            }

            public String getBackPic() {
                return backPic;
            }

            public void setBackPic(String backPic) {
                this.backPic = backPic;
            }

            public String getRulePic() {
                return rulePic;
            }

            public void setRulePic(String rulePic) {
                this.rulePic = rulePic;
            }

            public String getSharePic() {
                return sharePic;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }
        }

        /**
         * Field for field the same as PosterPics. A change to one of the two classes is not
         * reflected in the other.
         */
        public class JoinedPosterPics {
            private String topPic;
            private String bottomPic;
            private String backPic;
            private String rulePic;
            private String sharePic;

            public String getTopPic() {
                return topPic;
            }

            public void setTopPic(String topPic) {
                this.topPic = topPic;
            }

            public String getBottomPic() {
                return bottomPic;
            }

            public void setBottomPic(String bottomPic) {
                this.bottomPic = bottomPic;
            }

            public String getBackPic() {
                return backPic;
            }

            public void setBackPic(String backPic) {
                this.backPic = backPic;
            }

            public String getRulePic() {
                return rulePic;
            }

            public void setRulePic(String rulePic) {
                this.rulePic = rulePic;
            }

            public String getSharePic() {
                return sharePic;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }
        }

        /**
         * Title, subtitle and URL for sharing, stored as given. Any of them may be null.
         */
        public class ShareInfo {
            private String title;
            private String subTitle;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }
        }
    }
}
