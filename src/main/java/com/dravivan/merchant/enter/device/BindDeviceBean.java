package com.dravivan.merchant.enter.device;

import java.io.Serializable;

/**
 * Reply to BindDevice. Status "00" means the device is bound to the QR code.
 */
public class BindDeviceBean implements Serializable {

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
