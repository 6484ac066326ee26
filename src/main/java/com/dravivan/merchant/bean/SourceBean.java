/*
 * A plain Serializable pair of code and name strings, so a chosen item can be passed as an extra;
 * neither field is checked for null.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * 选择列表里的一项(商户来源、协议类型): 代码和名称
 */
public class SourceBean implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
