package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply listing the sub sections (tabs) of one home page block such as 品牌汇 or 功能机. Each entry
 * becomes a tab and a BandProductFra page.
 */
public class IndexSectionBean {

    private String retCode;
    private String retMsg;
    /**
     * Entry order is tab order, so index i in the tab list and index i in the page list must refer
     * to the same section.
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
     * One sub section. show is kept on the client only: it marks the selected tab that
     * PinPaiAdapter underlines.
     */
    public static class RetDataBean {

        private String section_id;
        private String section_name;
        /**
         * Reads false for every entry after parsing; when the selection changes, set it on one
         * entry and clear the rest, or several tabs are underlined.
         */
        private boolean show;

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
