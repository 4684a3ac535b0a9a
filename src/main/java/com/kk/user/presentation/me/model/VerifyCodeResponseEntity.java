/*
 * Adds a data part carrying a subject name to the fields SubmitEntity already has; both levels are
 * plain get-and-set beans.
 */
package com.kk.user.presentation.me.model;

import com.kk.user.entity.SubmitEntity;

import java.io.Serializable;

/**
 * A checked exchange code and the course it gives.
 */
public class VerifyCodeResponseEntity extends SubmitEntity {
    /**
     * Null until setData is called, so callers must check it before reading the subject name.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String subjectName;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
