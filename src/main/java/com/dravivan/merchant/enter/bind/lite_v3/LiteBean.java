/*
 * Holds one reply as status, msg and a nested data object whose only field is the new
 * application's ID.
 */
package com.dravivan.merchant.enter.bind.lite_v3;

import java.io.Serializable;

/**
 * Reply to BindAlipayTouchTerminalv3: the ID of the new bind application.
 */
public class LiteBean implements Serializable {

    /**
     * data is nested rather than flat, so callers read the ID through
     * getData().getTerminalBindApplyID().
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

    /**
     * The application ID opens its detail page.
     */
    public static class DataBean implements Serializable {

        private String TerminalBindApplyID;

        public String getTerminalBindApplyID() {
            return TerminalBindApplyID;
        }

        public void setTerminalBindApplyID(String TerminalBindApplyID) {
            this.TerminalBindApplyID = TerminalBindApplyID;
        }
    }
}
