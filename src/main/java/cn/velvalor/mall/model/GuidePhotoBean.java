package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the guide (first start) pictures, one page per RetDataBean.
 */
public class GuidePhotoBean {

    private String retCode;
    private String retMsg;
    /**
     * The number of entries is the number of guide pages; a null or empty list leaves nothing to
     * show.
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
     * One guide picture path, relative to the image host.
     */
    public static class RetDataBean {

        /**
         * A relative path: the image host must be put in front of it before loading.
         */
        private String ad_picture1;

        public String getAd_picture1() {
            return ad_picture1;
        }

        public void setAd_picture1(String ad_picture1) {
            this.ad_picture1 = ad_picture1;
        }
    }
}
