package cn.velvalor.mall.user.model;

import java.util.List;

/**
 * Reply whose retData is a list of strings, e.g. the unread message count ("0" when none) or
 * the result of sending an SMS code.
 */
public class CodeBean {

    private String retCode;
    private String retMsg;
    /**
     * Entries are text. Check the list is non-empty before get(0), and parse a number only for the
     * count reply.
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
