/*
 * Carries the delivery cut-off reply: a status code, a message and a list of entries that each
 * hold the cut-off hour and a before-cut-off flag, both as strings passed through unchanged.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the same-day delivery cut-off query made when settling the cart.
 */
public class DayTimeBean {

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
     * supplyDayTime is the cut-off hour; cuttentLessSupplyDayTime is "1" while the current time is
     * before it.
     */
    public static class RetDataBean {

        /**
         * Kept as text, so any hour arithmetic needs a parse first.
         */
        private String supplyDayTime;
        /**
         * A string, not a boolean: a caller must compare it with "1", and it is null when the
         * reply did not set it.
         */
        private String cuttentLessSupplyDayTime;

        public String getSupplyDayTime() {
            return supplyDayTime;
        }

        public void setSupplyDayTime(String supplyDayTime) {
            this.supplyDayTime = supplyDayTime;
        }

        public String getCuttentLessSupplyDayTime() {
            return cuttentLessSupplyDayTime;
        }

        public void setCuttentLessSupplyDayTime(String cuttentLessSupplyDayTime) {
            this.cuttentLessSupplyDayTime = cuttentLessSupplyDayTime;
        }
    }
}
