/*
 * Carries the reply to a withdrawal: a top-level status code and message, and a list of result
 * entries, each with its own code, flag, trade number, message and remaining withdrawable amount.
 */
package cn.velvalor.mall.user.model;

import java.util.List;

/**
 * Reply to a withdrawal request.
 */
public class OkCashBean {

    private String retCode;
    private String retMsg;
    /**
     * Null when the reply omits retData, so readers check it before indexing.
     */
    private List<RetDataBean> retData;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public List<RetDataBean> getRetData() {
        return retData;
    }

    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * Outcome of the withdrawal. flag is "success" or "fail"; retCode "1111" with "fail" means a
     * wrong pay password.
     */
    public static class RetDataBean {

        /**
         * A second code inside each entry, separate from the top-level retCode of OkCashBean; the
         * two are read independently.
         */
        private String retCode;
        private String flag;
        private String outTradeNo;
        private String message;
        /**
         * Same key spelling as MoneyBean's banlanceCash; JSON binds it through these accessors.
         */
        private String banlanceCash;

        public String getRetCode() {
            return retCode;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getBanlanceCash() {
            return banlanceCash;
        }

        public void setBanlanceCash(String banlanceCash) {
            this.banlanceCash = banlanceCash;
        }
    }
}
