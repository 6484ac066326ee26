package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * Reply to BindQrCode. Status "00" means the QR code is now bound.
 */
public class BindBean implements Serializable {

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
