/*
 * Serializable holder for the four texts of the weight-loss bonus screens. Each text is null until
 * set, and the fields carry no checks or further structure.
 */
package com.kk.user.entity;

import java.io.Serializable;

/**
 * Texts of the weight-loss bonus screens.
 */
public class AppResourceLostWeightInfoEntity implements Serializable {
    /**
     * The fields are only numbered, and nothing in this class ties a number to a place on screen.
     */
    private String text1;
    private String text2;
    private String text3;
    private String text4;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getText4() {
        return text4;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }
}
