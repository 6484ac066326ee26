/*
 * Maps the reply that says what step follows a submission: status and msg strings plus a data
 * object with NextPosition and ContractStep codes, both held as strings. Neither class is
 * Serializable.
 */
package com.dravivan.merchant.bean;

/**
 * 提交前置: NextPosition 1 提交审核, 2/4 自动审核, 3 电子协议; ContractStep 电子协议所处步骤
 */
public class PrepositionBean {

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
        /**
         * Compare as strings, for example "3".equals(getNextPosition()); a null value matches none
         * of the codes listed above.
         */
        private String NextPosition;
        private String ContractStep;

        public String getNextPosition() {
            return NextPosition;
        }

        public void setNextPosition(String NextPosition) {
            this.NextPosition = NextPosition;
        }

        public String getContractStep() {
            return ContractStep;
        }

        public void setContractStep(String ContractStep) {
            this.ContractStep = ContractStep;
        }
    }
}
