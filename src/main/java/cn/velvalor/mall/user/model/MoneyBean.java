/*
 * Carries a wallet balance reply: a status code and message, and a list of entries that each give
 * a total balance and a withdrawable amount.
 */
package cn.velvalor.mall.user.model;

import java.util.List;

/**
 * Reply with the wallet balance.
 */
public class MoneyBean {

    private String retCode;
    private String retMsg;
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
     * Total balance and the part that can be withdrawn, both amounts as text.
     */
    public static class RetDataBean {

        /**
         * Kept as a String, so no number parsing or rounding happens in this class.
         */
        private String totalBalance;
        /**
         * JSON binds through the accessors, so the reply key must be spelled banlanceCash exactly
         * as here.
         */
        private String banlanceCash;

        public String getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public String getBanlanceCash() {
            return banlanceCash;
        }

        public void setBanlanceCash(String banlanceCash) {
            this.banlanceCash = banlanceCash;
        }
    }
}
