package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the start-up advertisement query: a list of adverts, of which the splash screen shows
 * the first.
 */
public class AdvertisementBean {

    private String retCode;
    private String retMsg;
    /**
     * Null until set, and it may be empty. Both cases need handling before the first advert is
     * read with get(0).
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
     * One advert: picture path (relative to the image host) and the link it opens.
     */
    public static class RetDataBean {

        private String ad_picture1;
        /**
         * The link is kept as received text and is not parsed or checked here.
         */
        private String adlink_addr;

        public String getAd_picture1() {
            return ad_picture1;
        }

        public void setAd_picture1(String ad_picture1) {
            this.ad_picture1 = ad_picture1;
        }

        public String getAdlink_addr() {
            return adlink_addr;
        }

        public void setAdlink_addr(String adlink_addr) {
            this.adlink_addr = adlink_addr;
        }
    }
}
