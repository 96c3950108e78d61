package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply with the number of goods in the quotation cart.
 */
public class QuotationCartBean {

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
     * totalNum is text; empty counts as 0.
     */
    public static class RetDataBean {

        /**
         * Kept as text. Check for empty before parsing, since empty means 0: "" gives 0 and "12"
         * gives 12.
         */
        private String totalNum;

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }
    }
}
