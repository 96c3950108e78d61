/*
 * Carries the hot search words reply: a status code, a message and a list whose entries each wrap
 * one keyword string.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the hot search words shown on the empty search page.
 */
public class GoodSeekDefaultBean {

    private String retCode;
    private String retMsg;
    /**
     * Null until set, so the empty search page must guard against it.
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
     * One hot search word.
     */
    public static class RetDataBean {

        /**
         * The only field of an entry; an entry whose keyword was never set returns null here.
         */
        private String search_keyword2;

        public String getSearch_keyword2() {
            return search_keyword2;
        }

        public void setSearch_keyword2(String search_keyword2) {
            this.search_keyword2 = search_keyword2;
        }
    }
}
