/*
 * Wraps one page of capital flow records: a result code, a message and a list of records. Each
 * record holds a trade number, status name, amounts and times as strings. Nothing is parsed or
 * checked here, so payment and refund records share one type, and any fields a reply omits stay
 * null.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of one page of capital flow records (payments or refunds) in CapitalAct.
 */
public class CapitalBean {

    private String retCode;
    private String retMsg;
    /**
     * May be null or empty, so callers must check before iterating or paging.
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
     * One flow record; prices are decimal strings, times are display strings.
     */
    public static class RetDataBean {

        private String outTradeNo;
        private String statusName;
        /**
         * price and orgPrice are separate strings with no rule linking them. Any discount, such as
         * orgPrice 12.00 against price 10.00 giving 2.00, must be worked out by the caller after
         * parsing.
         */
        private String price;
        private String orgPrice;
        private String payTime;
        /**
         * The refund fields are independent of price; nothing here checks that a refund does not
         * exceed what was paid.
         */
        private String refundPrice;
        private String refundTime;

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrgPrice() {
            return orgPrice;
        }

        public void setOrgPrice(String orgPrice) {
            this.orgPrice = orgPrice;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }
    }
}
