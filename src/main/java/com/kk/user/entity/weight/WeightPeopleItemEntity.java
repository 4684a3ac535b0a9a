/*
 * Four text values, name, avtar, action and text, each with a plain getter and setter, null when
 * unset. It has the same fields as WeightRankItemEntity, but the two are separate types, so
 * neither can be passed where the other is expected.
 */
package com.kk.user.entity.weight;

public class WeightPeopleItemEntity {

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
