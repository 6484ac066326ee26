/*
 * Pairs an int icon with a String table. The single constructor sets both, and the setters let
 * either be changed later.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

public class TabBean implements Serializable {
    private int icon;
    private String  table;

    public TabBean(int icon, String table) {
        this.icon = icon;
        this.table = table;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }
}
