/*
 * Wraps a reply holding status and msg strings and one data object whose only field is the
 * contract address string. Neither the outer class nor DataBean implements Serializable, so this
 * reply cannot be passed as a Serializable extra.
 */
package com.dravivan.merchant.bean;

/**
 * 电子合同地址
 */
public class ElcContract {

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

    public static class DataBean {
        private String ContractAddress;

        public String getContractAddress() {
            return ContractAddress;
        }

        public void setContractAddress(String ContractAddress) {
            this.ContractAddress = ContractAddress;
        }
    }
}
