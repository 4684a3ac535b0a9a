/*
 * Carries one record with a day number, sign-in flag, answer, images and progress values, plus a
 * nested FoodSchemeBean that holds a list of ContentBean stages. Every setter stores its value as
 * given and every getter returns it unchanged. The two nested classes implement Serializable but
 * the outer class does not, so a FoodSchemeBean and its stages can be written through Java
 * serialization on their own, while the whole record cannot.
 */
package com.kk.user.entity.appindexv7;

import java.io.Serializable;
import java.util.List;

public class AppHabitEntity {

    /**
     * qid, dayno, scheme_no, schemeId and scheme_percent read as 0 until set, so an unset value
     * cannot be told apart from a real 0.
     */
    private int qid;
    /**
     * False until set; the accessor takes the boolean is-prefix form, isSign_in.
     */
    private boolean sign_in;
    /**
     * Null until set; check it before reading the scheme's fields.
     */
    private FoodSchemeBean food_scheme;
    private int dayno;
    private String answer;
    private String front_pic_url;
    private int scheme_no;
    /**
     * Names mix underscores and camel case, as with scheme_no beside schemeId; anything that binds
     * these fields by name depends on the exact spelling.
     */
    private int schemeId;
    private String jour_prompt;
    /**
     * Held as a String rather than a boolean; its text is not checked here.
     */
    private String used;
    private String bg_pic_url;
    /**
     * An int, so a fractional percentage cannot be stored, and values outside 0 to 100 are not
     * rejected.
     */
    private int scheme_percent;
    private String jump;
    public int getQid() {
        return qid;
    }

    public boolean isSign_in() {
        return sign_in;
    }

    public FoodSchemeBean getFood_scheme() {
        return food_scheme;
    }

    public int getDayno() {
        return dayno;
    }

    public String getAnswer() {
        return answer;
    }

    public String getFront_pic_url() {
        return front_pic_url;
    }

    public int getScheme_no() {
        return scheme_no;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public String getJour_prompt() {
        return jour_prompt;
    }

    public String getUsed() {
        return used;
    }

    public String getBg_pic_url() {
        return bg_pic_url;
    }

    public int getScheme_percent() {
        return scheme_percent;
    }

    public String getJump() {
        return jump;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public void setSign_in(boolean sign_in) {
        this.sign_in = sign_in;
    }

    public void setFood_scheme(FoodSchemeBean food_scheme) {
        this.food_scheme = food_scheme;
    }

    public void setDayno(int dayno) {
        this.dayno = dayno;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setFront_pic_url(String front_pic_url) {
        this.front_pic_url = front_pic_url;
    }

    public void setScheme_no(int scheme_no) {
        this.scheme_no = scheme_no;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public void setJour_prompt(String jour_prompt) {
        this.jour_prompt = jour_prompt;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public void setBg_pic_url(String bg_pic_url) {
        this.bg_pic_url = bg_pic_url;
    }

    public void setScheme_percent(int scheme_percent) {
        this.scheme_percent = scheme_percent;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * Static nested class, so it can be built without an AppHabitEntity; serializing it also
     * writes each ContentBean in content, which is Serializable as well.
     */
    public static class FoodSchemeBean implements Serializable{
        /**
         * A long, unlike the int schemeId of the outer class.
         */
        private long id;
        private String name;
        private String bgPicUrl;
        /**
         * An int here, while ContentBean keeps total_day as a String, so comparing the two needs a
         * parse.
         */
        private int totalDay;
        private String description;
        private int finished_sentence_id;
        private int finished_remark_id;
        /**
         * Stored as given; nothing ties it to totalDay or to the number of stages.
         */
        private int finish_percent;
        /**
         * Null until set; the list reference is kept as passed, so later changes to that list show
         * through getContent.
         */
        private List<ContentBean> content;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBgPicUrl() {
            return bgPicUrl;
        }

        public int getTotalDay() {
            return totalDay;
        }

        public String getDescription() {
            return description;
        }

        public int getFinished_sentence_id() {
            return finished_sentence_id;
        }

        public int getFinished_remark_id() {
            return finished_remark_id;
        }

        public int getFinish_percent() {
            return finish_percent;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBgPicUrl(String bgPicUrl) {
            this.bgPicUrl = bgPicUrl;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFinished_sentence_id(int finished_sentence_id) {
            this.finished_sentence_id = finished_sentence_id;
        }

        public void setFinished_remark_id(int finished_remark_id) {
            this.finished_remark_id = finished_remark_id;
        }

        public void setFinish_percent(int finish_percent) {
            this.finish_percent = finish_percent;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One stage of the scheme; stage_idx reads 0 when unset, so an unset index cannot be told
         * from index 0.
         */
        public static class ContentBean implements Serializable{
            private int stage_idx;
            private String total_day;
            private String name;
            private String content;

            public int getStage_idx() {
                return stage_idx;
            }

            public String getTotal_day() {
                return total_day;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public void setStage_idx(int stage_idx) {
                this.stage_idx = stage_idx;
            }

            public void setTotal_day(String total_day) {
                this.total_day = total_day;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
