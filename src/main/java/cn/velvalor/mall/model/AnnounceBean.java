package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the home page announcement list, shown in the scrolling notice bar.
 */
public class AnnounceBean {

    private String retCode;
    private String retMsg;
    /**
     * Null until set and may be empty, so the notice bar has to allow for no announcements at all.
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
     * One announcement: its id (used in the detail page url) and title.
     */
    public static class RetDataBean {

        /**
         * The id is text and goes into the url unchanged. An id such as "007" keeps its leading
         * zeros.
         */
        private String annou_manage_id;
        private String annou_title;

        public String getAnnou_manage_id() {
            return annou_manage_id;
        }

        public void setAnnou_manage_id(String annou_manage_id) {
            this.annou_manage_id = annou_manage_id;
        }

        public String getAnnou_title() {
            return annou_title;
        }

        public void setAnnou_title(String annou_title) {
            this.annou_title = annou_title;
        }
    }
}
