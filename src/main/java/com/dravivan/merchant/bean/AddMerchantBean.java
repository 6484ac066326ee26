/*
 * Maps the reply to each onboarding step: status, msg and data carrying only the MerchantID
 * string.
 */
package com.dravivan.merchant.bean;

/**
 * 进件各步骤提交的返回
 */
public class AddMerchantBean {

    /**
     * Neither this class nor DataBean implements Serializable, so the reply can't be put into an
     * Intent or Bundle as a Serializable extra.
     */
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
        private String MerchantID;

        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String MerchantID) {
            this.MerchantID = MerchantID;
        }
    }
}
