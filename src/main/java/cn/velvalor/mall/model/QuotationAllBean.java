/*
 * Holds the decoded reply that lists the quotation sheet's sections. It has a status code, a
 * message and retData, whose items each pair a tab title with the section type. It only stores
 * values: they are filled through the setters and read back through the getters.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply listing the sections (tabs) of the quotation sheet.
 */
public class QuotationAllBean {

    private String retCode;
    private String retMsg;
    /**
     * Stays null until setRetData is called. The getter returns this same list object rather than
     * a copy, so callers must check for null before looping.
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
     * One section: its tab title and the type its QuotationListFra loads.
     */
    public static class RetDataBean {

        private String sectionName;
        private String sectionType;

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSectionType() {
            return sectionType;
        }

        public void setSectionType(String sectionType) {
            this.sectionType = sectionType;
        }
    }
}
