package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of following / unfollowing a product; the first RetDataBean carries the message shown.
 */
public class GoodsAttentionBean {

    private String retCode;
    private String retMsg;
    /**
     * Reading the first entry of a null or empty list throws, so check the list before taking msg
     * for the toast.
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
     * Result entry with the text to toast.
     */
    public static class RetDataBean {

        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
