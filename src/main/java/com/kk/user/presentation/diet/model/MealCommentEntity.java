/*
 * Holds a pair of strings, pred_remark and pred_text, behind plain getters and setters, with no
 * other logic.
 */
package com.kk.user.presentation.diet.model;

public class MealCommentEntity {

    private String pred_remark;
    private String pred_text;

    public String getPred_remark() {
        return pred_remark;
    }

    public String getPred_text() {
        return pred_text;
    }

    public void setPred_remark(String pred_remark) {
        this.pred_remark = pred_remark;
    }

    public void setPred_text(String pred_text) {
        this.pred_text = pred_text;
    }
}
