package cn.velvalor.mall.goodsParity.bean;

/**
 * Reply of the order check (buy check) made before "order now"; only the code and message are
 * read.
 */
public class DDJYBean {

    /**
     * Only these two keys are mapped. Any other keys in the reply are not kept.
     */
    private String retCode;
    private String retMsg;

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
}
