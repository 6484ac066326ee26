/*
 * Holds a reply listing bank activity areas: status and msg, then a list of provinces, each with
 * its name and its cities as ID/name pairs. Only the nested DataBean and CitysBean implement
 * Serializable; the outer reply class does not, so Java serialization works on province or city
 * beans but not on the whole reply.
 */
package com.dravivan.merchant.enter.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class BankActivityAreaBean {

    private String status;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String BankActivityProvinceName;
        /**
         * Nothing here sets a default, so Citys stays null until setCitys is called.
         */
        private List<CitysBean> Citys;

        public String getBankActivityProvinceName() {
            return BankActivityProvinceName;
        }

        public void setBankActivityProvinceName(String BankActivityProvinceName) {
            this.BankActivityProvinceName = BankActivityProvinceName;
        }

        public List<CitysBean> getCitys() {
            return Citys;
        }

        public void setCitys(List<CitysBean> Citys) {
            this.Citys = Citys;
        }

        public static class CitysBean implements Serializable {
            private String BankActivityCityID;
            private String BankActivityCityName;

            public String getBankActivityCityID() {
                return BankActivityCityID;
            }

            public void setBankActivityCityID(String BankActivityCityID) {
                this.BankActivityCityID = BankActivityCityID;
            }

            public String getBankActivityCityName() {
                return BankActivityCityName;
            }

            public void setBankActivityCityName(String BankActivityCityName) {
                this.BankActivityCityName = BankActivityCityName;
            }
        }
    }
}
