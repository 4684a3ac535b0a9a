/*
 * Groups two title strings with a list of WeightPeopleItemEntity. The list is stored and returned
 * by reference with no copy, so a change made through either side shows in the same list, and it
 * is null until set.
 */
package com.kk.user.entity.weight;

import java.util.List;

public class WeightPeopleEntity {

    private String title;
    private String title1;
    private List<WeightPeopleItemEntity> peopleArray;

    public List<WeightPeopleItemEntity> getPeopleArray() {
        return peopleArray;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle1() {
        return title1;
    }

    public void setPeopleArray(List<WeightPeopleItemEntity> peopleArray) {
        this.peopleArray = peopleArray;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }
}
