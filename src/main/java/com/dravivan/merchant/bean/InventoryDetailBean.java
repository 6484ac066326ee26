/*
 * Maps one page of a stock query for a terminal model: status and msg strings around a data object
 * that holds the list of terminals. Each terminal entry carries a serial number, a usage text, a
 * usage code, a stock status code and a local checked flag. All three levels are Serializable, so
 * a page or a single terminal can travel as an extra, and the checked flag travels with it.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Terminals of one model in stock (GetInventoryDetail), one page.
 */
public class InventoryDetailBean implements Serializable {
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

    public static class DataBean implements Serializable {
        /**
         * Only the current page: no page number or total is held here, so how many pages remain
         * cannot be read from this object.
         */
        private List<InventoryInfosBean> InventoryInfos;

        public List<InventoryInfosBean> getInventoryInfos() {
            return InventoryInfos;
        }

        public void setInventoryInfos(List<InventoryInfosBean> InventoryInfos) {
            this.InventoryInfos = InventoryInfos;
        }

        /**
         * One terminal of a model. Status "0" 未出库, "1" 已出库; IsUse "0" unused. checked is the
         * selection on the phone only.
         */
        public static class InventoryInfosBean implements Serializable {
            private String TerminalSN;
            private String ChnIsUse;
            private String IsUse;
            private String Status;
            /**
             * A primitive boolean starts false, so each new entry is unselected until
             * setChecked(true) is called.
             */
            private boolean checked;

            public String getTerminalSN() {
                return TerminalSN;
            }

            public void setTerminalSN(String TerminalSN) {
                this.TerminalSN = TerminalSN;
            }

            public String getChnIsUse() {
                return ChnIsUse;
            }

            public void setChnIsUse(String ChnIsUse) {
                this.ChnIsUse = ChnIsUse;
            }

            public String getIsUse() {
                return IsUse;
            }

            public void setIsUse(String IsUse) {
                this.IsUse = IsUse;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
