package cn.velvalor.mall.goodsParity.bean;

import java.util.List;

/**
 * Reply carrying the loan page address (黄豆小贷). retData holds the H5 url as its first entry, which
 * MineFra and MainActivity1 open in SecondH5Act.
 */
public class HDXDBean {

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
     * The address is the first entry. A null or empty list carries no address.
     */
    public List<String> getRetData() {
        return retData;
    }

    public void setRetData(List<String> retData) {
        this.retData = retData;
    }
}
