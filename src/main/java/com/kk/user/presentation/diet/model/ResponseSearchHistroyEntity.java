/*
 * Response holding the user's past search words in qword; the list is null when never set.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * The food search words of the user.
 */
public class ResponseSearchHistroyEntity extends HttpResponse {
    /**
     * Getter and setter pass this list itself, with no copy.
     */
    private List<String> qword;

    public List<String> getQword() {
        return qword;
    }

    public void setQword(List<String> qword) {
        this.qword = qword;
    }
}
