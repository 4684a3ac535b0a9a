/*
 * Holds one prize row for the gift record list: a display name, an optional description and an
 * integer icon code that SignRecordAdapter maps to an image.
 */
package com.kk.user.presentation.sign.view;

public class PrizeItem {
    private String name;
    private String desc;
    private int icon;

    public PrizeItem(String name, String desc, int icon) {
        this.name = name;
        this.desc = desc;
        this.icon = icon;
    }

    public String getDes() {
        return desc;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
