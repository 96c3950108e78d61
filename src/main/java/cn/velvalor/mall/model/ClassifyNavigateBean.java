/*
 * Holds the category navigation reply as plain getters and setters: the outer bean carries a
 * status code, a message and a list of categories, and each category holds its id, name, a nested
 * banner and a selection flag. Nothing is computed; every getter returns what the matching setter
 * last stored, and references that were never set stay null.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the category navigation (left column of the classify page).
 */
public class ClassifyNavigateBean {

    private String retCode;
    private String retMsg;
    /**
     * Null until setRetData runs, so a failed or empty reply leaves no list to iterate.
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
     * One category with its banner advert. showView is the client-side "selected" flag.
     */
    public static class RetDataBean {

        private String naviId;
        private String name;
        /**
         * Stays null when no banner was set, so reading ad_picture1 through it needs a null check
         * first.
         */
        private AdvertInfoVoBean advertInfoVo;
        /**
         * A primitive, so it starts false: every category reads as unselected until a caller sets
         * it.
         */
        private boolean showView;

        public String getNaviId() {
            return naviId;
        }

        public void setNaviId(String naviId) {
            this.naviId = naviId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public AdvertInfoVoBean getAdvertInfoVo() {
            return advertInfoVo;
        }

        public void setAdvertInfoVo(AdvertInfoVoBean advertInfoVo) {
            this.advertInfoVo = advertInfoVo;
        }

        public boolean isShowView() {
            return showView;
        }

        public void setShowView(boolean showView) {
            this.showView = showView;
        }

        /**
         * Banner of a category: picture path and link.
         */
        public static class AdvertInfoVoBean {

            private String ad_picture1;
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
}
