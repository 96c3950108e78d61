/*
 * Wraps one page of wallet balance records: a result code, a message and a list of records whose
 * fields are all strings. Records are taken from the list one at a time and handed on whole, which
 * works because the record type serializes.
 */
package cn.velvalor.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of one page of wallet balance records (the list in BalanceInfoAct).
 */
public class BalabceItemBean {

    private String retCode;
    private String retMsg;
    /**
     * Null until set. An empty list means an empty page, so callers paging through records must
     * check for both.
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
     * One balance record. tradeType "01" is a receipt, "02" a withdrawal; tradeStatus "01" in
     * progress, "02" succeeded, "03" failed. Opened in BalanceItemAct as an Intent extra, hence
     * Serializable.
     */
    public static class RetDataBean implements Serializable {

        /**
         * Type and status are short codes kept as text, so comparisons use equals, and a value
         * outside the listed codes is stored without complaint.
         */
        private String tradeType;
        private String tradeStatus;
        /**
         * Amounts are decimal strings, so arithmetic needs parsing first, for example with
         * BigDecimal, which keeps 0.10 exact where a double would not.
         */
        private String rateMoney;
        private String poundage;
        private String finishDate;
        /**
         * Both order numbers are opaque text, kept unchanged so the record can show them exactly
         * as returned.
         */
        private String orderCode;
        private String hdouOuttradeNo;

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public void setTradeStatus(String tradeStatus) {
            this.tradeStatus = tradeStatus;
        }

        public String getRateMoney() {
            return rateMoney;
        }

        public void setRateMoney(String rateMoney) {
            this.rateMoney = rateMoney;
        }

        public String getPoundage() {
            return poundage;
        }

        public void setPoundage(String poundage) {
            this.poundage = poundage;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getHdouOuttradeNo() {
            return hdouOuttradeNo;
        }

        public void setHdouOuttradeNo(String hdouOuttradeNo) {
            this.hdouOuttradeNo = hdouOuttradeNo;
        }
    }
}
