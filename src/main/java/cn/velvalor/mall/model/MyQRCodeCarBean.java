package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply to binding a scanned payment code. retData holds "true" or "false" first and, on failure,
 * the reason second.
 */
public class MyQRCodeCarBean {

    private String retCode;
    private String retMsg;
    /**
     * retData holds text, not booleans: get(0) is "true" or "false", and get(1) carries the reason
     * only when get(0) is "false".
     */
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

    public List<String> getRetData() {
        return retData;
    }

    public void setRetData(List<String> retData) {
        this.retData = retData;
    }
}
