/*
 * Holds the decoded bank search reply: a status code and retData, the matching banks in the order
 * set. Each bank has a display name and an institution code. The reply has no message field, and
 * the class only stores what its setters receive.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply listing the banks that match the typed name.
 */
public class SeachBankBean {

    private String retCode;
    private List<RetDataBean> retData;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public List<RetDataBean> getRetData() {
        return retData;
    }

    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * One bank: its name and institution code.
     */
    public static class RetDataBean {

        private String bankName;
        /**
         * SeachBankAdp shows only bankName; the institution code travels in the same item for
         * whoever handles the chosen row.
         */
        private String instOutCode;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getInstOutCode() {
            return instOutCode;
        }

        public void setInstOutCode(String instOutCode) {
            this.instOutCode = instOutCode;
        }
    }
}
