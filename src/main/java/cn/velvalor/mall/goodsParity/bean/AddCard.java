/*
 * Plain bean for the add-to-cart reply. It holds the reply code and message plus a list of
 * RetDataBean entries, and each entry pairs a message with a success flag.
 */
package cn.velvalor.mall.goodsParity.bean;

import java.util.List;

/**
 * “加入购物车”接口（addShopCart）的返回：立即订购页和报价单都用它。
 */
public class AddCard {

    private String retCode;
    private String retMsg;
    /**
     * Unlike the string lists in other replies, retData here is a list of objects, one per result.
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
     * Nested and static, so entries can be created without an outer AddCard instance.
     */
    public static class RetDataBean {
        /** 提示文字 */
        private String msg;
        /** 是否加入成功 */
        private boolean flag;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
