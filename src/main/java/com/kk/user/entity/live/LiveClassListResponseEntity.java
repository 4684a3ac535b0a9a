/*
 * Response model for a list of live classes. It holds one JumpEntity detail_jump shared by the
 * whole list, the list of ListBean items, and a reason string with a submit flag. Fields are
 * private and reached through getters and setters only, and nothing here computes or validates
 * them. DetailJumpBean is a standalone type/url pair, and none of the fields here refer to it.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class LiveClassListResponseEntity extends HttpResponse {

    /**
     * A single jump target for the response as a whole, not one per item, so every row reaches the
     * same target.
     */
    private JumpEntity detail_jump;
    /**
     * Null when absent. Callers check for null before binding rows.
     */
    private List<ListBean> list;
    private String reason;
    /**
     * Defaults to false when not set by the response.
     */
    private boolean submit;

    public JumpEntity getDetail_jump() {
        return detail_jump;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setDetail_jump(JumpEntity detail_jump) {
        this.detail_jump = detail_jump;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public static class DetailJumpBean {

        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One class in the list, with raw long times and a separate preformatted startTimeStr that is
     * not derived from startTime here.
     */
    public static class ListBean {

        private String coach;
        /**
         * Kept as a String, so any numeric use must parse it first and handle a null or
         * non-numeric value.
         */
        private String consumeKcal;
        private String coverUrl;
        private long endTime;
        private int id;
        private String keyword;
        private String level;
        private String name;
        private long startTime;
        private String startTimeStr;
        /**
         * Plain int with no meaning defined in this class, and 0 when unset.
         */
        private int state;
        /**
         * String identifier kept apart from the int id, and nothing here relates the two.
         */
        private String uuid;

        public String getCoach() {
            return coach;
        }

        public String getConsumeKcal() {
            return consumeKcal;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public int getState() {
            return state;
        }

        public String getUuid() {
            return uuid;
        }

        public void setCoach(String coach) {
            this.coach = coach;
        }

        public void setConsumeKcal(String consumeKcal) {
            this.consumeKcal = consumeKcal;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
