/*
 * Holds the decoded wallet totals reply: a status code, a message and retData, whose items carry
 * income and expenditure. It only stores values, so a reader must check that retData is not null
 * or empty before taking item 0.
 */
package cn.velvalor.mall.user.model;

import java.util.List;

/**
 * Reply of the wallet income / expenditure totals; the first RetDataBean holds both sums.
 */
public class BalabceInfoBean {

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
     * Income and expenditure as decimal strings ("0" when none).
     */
    public static class RetDataBean {

        /**
         * Both sums are strings, so arithmetic needs a parse first. A field the reply omits stays
         * null, unlike the "0" used when there is none.
         */
        private String income;
        private String expenditure;

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getExpenditure() {
            return expenditure;
        }

        public void setExpenditure(String expenditure) {
            this.expenditure = expenditure;
        }
    }
}
