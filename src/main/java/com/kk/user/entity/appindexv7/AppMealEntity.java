/*
 * Holds a meal summary: a picture, a bar text, a scheme id and an int flag for whether a scheme is
 * set.
 */
package com.kk.user.entity.appindexv7;

public class AppMealEntity {
    private String meals_pic;
    private String bar_text1;
    /**
     * An int rather than a boolean that reads 0 until set; its accepted values are not checked
     * here.
     */
    private int is_set_scheme;
    private int scheme_id;

    public String getMeals_pic() {
        return meals_pic;
    }

    public String getBar_text1() {
        return bar_text1;
    }

    public int getIs_set_scheme() {
        return is_set_scheme;
    }

    public int getScheme_id() {
        return scheme_id;
    }

    public void setMeals_pic(String meals_pic) {
        this.meals_pic = meals_pic;
    }

    public void setBar_text1(String bar_text1) {
        this.bar_text1 = bar_text1;
    }

    public void setIs_set_scheme(int is_set_scheme) {
        this.is_set_scheme = is_set_scheme;
    }

    public void setScheme_id(int scheme_id) {
        this.scheme_id = scheme_id;
    }
}
