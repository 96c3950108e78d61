package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the cart change calls (delete, settle, change quantity); only the quantity change
 * fills retData.
 */
public class CarStockBean {

    /**
     * retCode and retMsg are text, so a check on the code is a string comparison, not a numeric
     * one.
     */
    private String retCode;
    private String retMsg;
    /**
     * Null unless the reply fills it, so delete and settle callers must not index into it.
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
     * Result of a quantity change: flag "false" means the server kept its own quantity num and
     * explains why in message.
     */
    public static class RetDataBean {

        /**
         * flag and num are text: compare flag with "false" as a string, and parse num before using
         * it as a quantity.
         */
        private String flag;
        private String message;
        private String num;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
