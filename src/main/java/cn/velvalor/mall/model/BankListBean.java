/*
 * Holds the reply listing banks: a result code, a message and a list of records, each carrying
 * only a bank name as a string.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the list of banks offered in the bank picker.
 */
public class BankListBean {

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
     * One bank, shown by name.
     */
    public static class RetDataBean {

        /**
         * The only field, so the picker has nothing but this name to show or send back; it is null
         * if never set.
         */
        private String bankName;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
