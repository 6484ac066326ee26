/*
 * Holds a ranking's name with a sort type and sort direction, all strings set by the constructor
 * and changeable later through setters.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

public class RankingBean implements Serializable {
    private String rankName;
    private String sortType;
    private String sortWay;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance needs
     * all three values, and nulls are stored unchanged.
     */
    public RankingBean(String rankName, String sortType, String sortWay) {
        this.rankName = rankName;
        this.sortType = sortType;
        this.sortWay = sortWay;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortWay() {
        return sortWay;
    }

    public void setSortWay(String sortWay) {
        this.sortWay = sortWay;
    }
}
