package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * Plain answer (status and msg) of the wallet writes: tax picture upload and commit, settle info change, withdrawal.
 */
public class UpLoadTaxBean implements Serializable {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
