/*
 * Holds the order count reply for the mine page: a status code and a list of entries with three
 * int counters, each with a plain getter and setter.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply with the order counts shown as badges on the mine page.
 */
public class MineOrdersBean {

    private String retCode;
    /**
     * Null until set; this reply has no retMsg field.
     */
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
     * Counts of orders waiting for payment, shipment and receipt.
     */
    public static class RetDataBean {

        /**
         * The counts are primitives, so a count the reply omitted reads as 0 and can't be told
         * apart from a real zero.
         */
        private int unPayNums;
        private int unSendNums;
        private int unReceiveNums;

        public int getUnPayNums() {
            return unPayNums;
        }

        public void setUnPayNums(int unPayNums) {
            this.unPayNums = unPayNums;
        }

        public int getUnSendNums() {
            return unSendNums;
        }

        public void setUnSendNums(int unSendNums) {
            this.unSendNums = unSendNums;
        }

        public int getUnReceiveNums() {
            return unReceiveNums;
        }

        public void setUnReceiveNums(int unReceiveNums) {
            this.unReceiveNums = unReceiveNums;
        }
    }
}
