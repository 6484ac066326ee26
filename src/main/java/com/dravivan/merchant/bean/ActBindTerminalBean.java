/*
 * Maps a terminal-list reply: status and msg at the top, plus a data object whose TerminalInfo
 * list holds each terminal's serial number and bind time as strings.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Activity terminals, bound or not (TerminalManage / UnBindTerminalManage).
 */
public class ActBindTerminalBean implements Serializable {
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
     * Each nested class implements Serializable too; without that, serializing the bean with data
     * set would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * Null until set, so check it before iterating; a missing list and an empty one are
         * different cases here.
         */
        private List<TerminalInfoBean> TerminalInfo;

        public List<TerminalInfoBean> getTerminalInfo() {
            return TerminalInfo;
        }

        public void setTerminalInfo(List<TerminalInfoBean> TerminalInfo) {
            this.TerminalInfo = TerminalInfo;
        }

        public static class TerminalInfoBean implements Serializable {
            private String TerminalSN;
            /**
             * Kept as the received string; nothing here parses it as a date.
             */
            private String BindTime;

            public String getTerminalSN() {
                return TerminalSN;
            }

            public void setTerminalSN(String TerminalSN) {
                this.TerminalSN = TerminalSN;
            }

            public String getBindTime() {
                return BindTime;
            }

            public void setBindTime(String BindTime) {
                this.BindTime = BindTime;
            }
        }
    }
}
