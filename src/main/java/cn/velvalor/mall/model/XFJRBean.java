package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply with the consumer finance (消费金融) account state.
 */
public class XFJRBean {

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
     * shopAccountFlag is "0" before the shop has an account (cards page) and "1" after (orders
     * page).
     */
    public static class RetDataBean {

        /**
         * The flag is text. Only "0" and "1" map to a page; any other value selects neither.
         */
        private String shopAccountFlag;

        public String getShopAccountFlag() {
            return shopAccountFlag;
        }

        public void setShopAccountFlag(String shopAccountFlag) {
            this.shopAccountFlag = shopAccountFlag;
        }
    }
}
