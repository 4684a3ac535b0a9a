/*
 * Holds one item's name, day, count text, liked flag and content, all set together by the
 * constructor and each changeable through its own setter.
 */
package com.kk.user.entity;

public class DemoEntity {
    private String name;
    private String day;
    private String num;
    private boolean isLike;
    private String content;

    public DemoEntity(String name, String day, String num, boolean isLike, String content) {
        this.name = name;
        this.day = day;
        this.num = num;
        this.isLike = isLike;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getDay() {
        return day;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Follows bean naming, where the boolean isLike is read by isLike() and written by setLike().
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
