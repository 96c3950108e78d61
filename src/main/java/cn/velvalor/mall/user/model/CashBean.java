/*
 * One class serves two different replies, so each retData item carries the union of both sets of
 * fields. Any field the current call does not send stays null. Readers choose fields by the call
 * they made: the card query fills the card and balance fields, and the withdrawal request fills
 * flag plus either outTradeNo or message.
 */
package cn.velvalor.mall.user.model;

import java.util.List;

/**
 * Reply of the withdrawal calls: the withdrawal bank card query and the withdrawal request.
 */
public class CashBean {

    private String retCode;
    private String retMsg;
    /**
     * Null until set; a reader must check it is not null or empty before taking the first item.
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
     * Card query: bankName, bankNum and the withdrawable balance banlanceCash. Withdrawal request:
     * flag "success" with outTradeNo, or an error message.
     */
    public static class RetDataBean {

        private String bankName;
        private String bankNum;
        /**
         * Kept as text, so parse it before comparing it with an amount to withdraw.
         */
        private String banlanceCash;
        /**
         * Compare with "success".equals(flag), so a null flag, as in the card query reply, reads
         * as not successful.
         */
        private String flag;
        /**
         * Filled only alongside a "success" flag; otherwise it stays null unless the reply sends
         * it.
         */
        private String outTradeNo;
        /**
         * Read when flag is not "success". It stays null unless the reply sends it.
         */
        private String message;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getBanlanceCash() {
            return banlanceCash;
        }

        public void setBanlanceCash(String banlanceCash) {
            this.banlanceCash = banlanceCash;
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
    }
}
