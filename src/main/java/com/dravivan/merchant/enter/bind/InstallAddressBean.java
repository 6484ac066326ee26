package com.dravivan.merchant.enter.bind;

import java.io.Serializable;

/**
 * Default install address of a merchant (GetInstallAddress), used to pre-fill the address field.
 */
public class InstallAddressBean implements Serializable {

    private String status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * data is a single object, not a list.
     */
    public static class DataBean implements Serializable {

        private String InstallAddress;

        public String getInstallAddress() {
            return InstallAddress;
        }

        public void setInstallAddress(String InstallAddress) {
            this.InstallAddress = InstallAddress;
        }
    }
}
