/*
 * A titled list of WeightRankItemEntity. The list is kept by reference exactly as passed, is null
 * if never set, and keeps whatever order the caller supplied.
 */
package com.kk.user.entity.weight;

import java.util.List;

public class WeightRankingEntity {

    private String title;
    private List<WeightRankItemEntity> rankingArray;

    public List<WeightRankItemEntity> getRankingArray() {
        return rankingArray;
    }

    public String getTitle() {
        return title;
    }

    public void setRankingArray(List<WeightRankItemEntity> rankingArray) {
        this.rankingArray = rankingArray;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
