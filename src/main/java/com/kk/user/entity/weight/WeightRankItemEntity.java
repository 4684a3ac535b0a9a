/*
 * Four text values, name, avtar, action and text, each with a plain getter and setter, null when
 * unset. It has the same fields as WeightPeopleItemEntity, but it is a separate type, so lists of
 * one cannot hold the other.
 */
package com.kk.user.entity.weight;

public class WeightRankItemEntity {

    private String name;
    private String avtar;
    private String action;
    private String text;

    public String getAction() {
        return action;
    }

    public String getAvtar() {
        return avtar;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAvtar(String avtar) {
        this.avtar = avtar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }
}
