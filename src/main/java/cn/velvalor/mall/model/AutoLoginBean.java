/*
 * Holds the reply to the log-in calls as plain strings: a result code and message plus a list
 * whose record carries the user's ids, session token, region and flags. Setters store what they
 * are given and getters return it unchanged, so null and empty values pass straight through to
 * whatever reads them.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the log-in calls (password, SMS, WeChat and automatic log-in). retData holds one
 * RetDataBean with the user data that BaseAct.saveUserInfor stores in the "user" preferences.
 */
public class AutoLoginBean {

    /**
     * A String code, compared as text with equals; it is null if never set.
     */
    private String retCode;
    private String retMsg;
    /**
     * Nothing here guarantees a record is present, so callers must check for null and an empty
     * list before reading the first element.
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
     * The logged-in user. pilotFlg "1" selects the new home screen; url is the page to open after
     * log-in.
     */
    public static class RetDataBean {

        private String userId;
        private String userName;
        private String mobile;
        /**
         * The session token, kept as text and returned unchanged; no check is made that it is
         * present.
         */
        private String token;
        /**
         * Ids are strings, not numbers, so they are compared and stored as text and leading zeros
         * survive.
         */
        private String buyerId;
        private String buyerType;
        private String settingId;
        private String receiptId;
        /**
         * WeChat ids are plain strings like the rest and stay null when never set.
         */
        private String openId;
        private String unionId;
        /**
         * Region values are stored as given; nothing here checks that city belongs to province or
         * county to city.
         */
        private String province;
        private String city;
        private String county;
        /**
         * A flag held as a String, so tests against it are text comparisons, not boolean checks.
         */
        private String isCountySupply;
        /**
         * Compare with equals("1"), because == on strings compares references and may be false
         * even for equal text.
         */
        private String pilotFlg;
        /**
         * May be null or empty, so a caller must check it before opening it as a page.
         */
        private String url;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public String getBuyerType() {
            return buyerType;
        }

        public void setBuyerType(String buyerType) {
            this.buyerType = buyerType;
        }

        public String getSettingId() {
            return settingId;
        }

        public void setSettingId(String settingId) {
            this.settingId = settingId;
        }

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getIsCountySupply() {
            return isCountySupply;
        }

        public void setIsCountySupply(String isCountySupply) {
            this.isCountySupply = isCountySupply;
        }

        public String getPilotFlg() {
            return pilotFlg;
        }

        public void setPilotFlg(String pilotFlg) {
            this.pilotFlg = pilotFlg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
