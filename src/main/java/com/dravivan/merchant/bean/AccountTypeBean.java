/*
 * Holds one picker choice as two strings, accId for the code and accName for the label. Both stay
 * null until set, and the class is Serializable so it can go into a Bundle.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * 选择列表里的一项(入账类型、贴息方式): 代码和名称
 */
public class AccountTypeBean implements Serializable {
    private String accId;
    private String accName;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }
}
