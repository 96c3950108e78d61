package cn.velvalor.mall.home.bean;

import java.util.List;

/**
 * Reply with the hint text of the search box. The first entry of retData is the text.
 */
public class SeachBean {

    private String retCode;
    private List<String> retData;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * This is null or empty when the reply has no hint, so check it before reading the first
     * entry.
     */
    public List<String> getRetData() {
        return retData;
    }

    public void setRetData(List<String> retData) {
        this.retData = retData;
    }
}
