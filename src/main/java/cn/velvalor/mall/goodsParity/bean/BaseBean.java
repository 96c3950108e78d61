package cn.velvalor.mall.goodsParity.bean;

import java.util.List;

/**
 * Generic reply whose retData is a plain list of strings, e.g. an after-sales policy text or a
 * "01" / "02" flag; callers read the first element.
 */
public class BaseBean {

    private String retCode;
    private String retMsg;
    private List<String> retData;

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

    /**
     * Nothing here guarantees an element. The list can be null or empty, so check it before
     * reading the first entry.
     */
    public List<String> getRetData() {
        return retData;
    }

    public void setRetData(List<String> retData) {
        this.retData = retData;
    }
}
