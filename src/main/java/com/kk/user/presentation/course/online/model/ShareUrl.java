/*
 * Plain holder for the text, title and link used when sharing, plus a summary uuid; it extends no
 * response class and has no logic beyond getters and setters, so values come back exactly as they
 * were set.
 */
package com.kk.user.presentation.course.online.model;

public class ShareUrl {

    private String shareText;
    private String shareTitle;
    private String shareUrl;
    private String summaryUuid;

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSummaryUuid() {
        return summaryUuid;
    }

    public void setSummaryUuid(String summaryUuid) {
        this.summaryUuid = summaryUuid;
    }
}
