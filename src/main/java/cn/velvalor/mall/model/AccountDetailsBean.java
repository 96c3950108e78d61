/*
 * Carries the reply to the account details query as plain data: a result code and message plus a
 * list of account records. Each record is a flat set of strings for the shop, licence, legal
 * person, regions, contact, bank card and photo paths. Nothing here validates, parses or converts,
 * so every setter stores its argument as given and every getter hands back that same reference.
 * Callers read retData, take the record they need and pass it on; the record can be serialized on
 * its own because it is a static nested class.
 */
package cn.velvalor.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the account (store / settlement) details query. retData holds one RetDataBean with the
 * registered shop, licence, legal person, address, bank card and uploaded photo paths.
 */
public class AccountDetailsBean {

    /**
     * Kept as a String, so any check of the result code is a text comparison with equals; it stays
     * null when never set.
     */
    private String retCode;
    /**
     * Message text for the caller to show; nothing here ties its content to retCode.
     */
    private String retMsg;
    /**
     * Null until set, so a caller reading the first record must check for both null and an empty
     * list, since get(0) on an empty list throws IndexOutOfBoundsException.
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

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it are seen by
     * every holder of this bean.
     */
    public List<RetDataBean> getRetData() {
        return retData;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list show through
     * getRetData.
     */
    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * One account record. accountType is "0" for a sole trader and "1" for a company; bankType "01"
     * is a debit card. Photo fields are image paths relative to the image host. Passed between the
     * account screens as an Intent extra, hence Serializable.
     */
    public static class RetDataBean implements Serializable {

        /**
         * Every field of the record is a String, which is Serializable, so the whole record
         * serializes. Being a static nested class, it does not drag the outer reply along, and
         * adding a field of a non-serializable type would make writing it fail with
         * NotSerializableException. Codes such as accountType must be compared with equals, since
         * == on strings compares references.
         */
        private String accountType;
        /**
         * Its accessors keep the underscore, getApply_status and setApply_status, and callers must
         * use that spelling.
         */
        private String apply_status;
        private String instOutCode;
        private String shopName;
        private String companyName;
        private String licenceNo;
        /**
         * Licence dates are stored as text with no parsing, so no format is checked and a start
         * later than the end is kept as is.
         */
        private String licenceStartDate;
        private String licenceEndDate;
        private String legalPerson;
        /**
         * Held as text so leading zeros survive, which a numeric type would drop.
         */
        private String cardNum;
        /**
         * Treated the same as the licence dates: unparsed strings with no check that start
         * precedes end.
         */
        private String corporationsCardStartDate;
        private String corporationsCardEndDate;
        /**
         * Each region is kept as an id and a name side by side; setting one never updates the
         * other, so code that changes a region must set both.
         */
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String countryId;
        private String countyName;
        /**
         * Independent of the region fields above; nothing here builds it from them or keeps the
         * two in step.
         */
        private String fullAddress;
        private String contactName;
        private String mobile;
        /**
         * Text rather than a number, so long card numbers keep every digit and leading zero
         * instead of losing them or overflowing a long.
         */
        private String bankNum;
        private String bankName;
        /**
         * A code compared as text with equals, like accountType.
         */
        private String bankType;
        private String bankBranch;
        private String bankContactName;
        private String bankContactPhone;
        private String openBankName;
        /**
         * The bank region follows the same id and name pairing as the shop address and is just as
         * unlinked, so both halves must be set together.
         */
        private String bankProvinceId;
        private String bankProvinceIdName;
        private String bankCityId;
        private String bankCityIdName;
        /**
         * The photo fields hold paths, not image data, so the serialized record stays small. A
         * caller must join each path to the image host before loading it, and must handle a null
         * path when the field was never set.
         */
        private String businessLicence;
        private String bankPermit;
        private String frontCard;
        private String backCard;
        private String handIdCardPhoto;
        private String doorPhoto;
        private String shopPhoto1;
        private String shopPhoto2;

        /**
         * Accessors do no conversion, trimming or validation; whatever was set, including null or
         * an empty string, is what comes back.
         */
        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getApply_status() {
            return apply_status;
        }

        public void setApply_status(String apply_status) {
            this.apply_status = apply_status;
        }

        public String getInstOutCode() {
            return instOutCode;
        }

        public void setInstOutCode(String instOutCode) {
            this.instOutCode = instOutCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getLicenceNo() {
            return licenceNo;
        }

        public void setLicenceNo(String licenceNo) {
            this.licenceNo = licenceNo;
        }

        public String getLicenceStartDate() {
            return licenceStartDate;
        }

        public void setLicenceStartDate(String licenceStartDate) {
            this.licenceStartDate = licenceStartDate;
        }

        public String getLicenceEndDate() {
            return licenceEndDate;
        }

        public void setLicenceEndDate(String licenceEndDate) {
            this.licenceEndDate = licenceEndDate;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public String getCorporationsCardStartDate() {
            return corporationsCardStartDate;
        }

        public void setCorporationsCardStartDate(String corporationsCardStartDate) {
            this.corporationsCardStartDate = corporationsCardStartDate;
        }

        public String getCorporationsCardEndDate() {
            return corporationsCardEndDate;
        }

        public void setCorporationsCardEndDate(String corporationsCardEndDate) {
            this.corporationsCardEndDate = corporationsCardEndDate;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankType() {
            return bankType;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public String getBankContactName() {
            return bankContactName;
        }

        public void setBankContactName(String bankContactName) {
            this.bankContactName = bankContactName;
        }

        public String getBankContactPhone() {
            return bankContactPhone;
        }

        public void setBankContactPhone(String bankContactPhone) {
            this.bankContactPhone = bankContactPhone;
        }

        public String getOpenBankName() {
            return openBankName;
        }

        public void setOpenBankName(String openBankName) {
            this.openBankName = openBankName;
        }

        public String getBankProvinceId() {
            return bankProvinceId;
        }

        public void setBankProvinceId(String bankProvinceId) {
            this.bankProvinceId = bankProvinceId;
        }

        public String getBankProvinceIdName() {
            return bankProvinceIdName;
        }

        public void setBankProvinceIdName(String bankProvinceIdName) {
            this.bankProvinceIdName = bankProvinceIdName;
        }

        public String getBankCityId() {
            return bankCityId;
        }

        public void setBankCityId(String bankCityId) {
            this.bankCityId = bankCityId;
        }

        public String getBankCityIdName() {
            return bankCityIdName;
        }

        public void setBankCityIdName(String bankCityIdName) {
            this.bankCityIdName = bankCityIdName;
        }

        public String getBusinessLicence() {
            return businessLicence;
        }

        public void setBusinessLicence(String businessLicence) {
            this.businessLicence = businessLicence;
        }

        public String getBankPermit() {
            return bankPermit;
        }

        public void setBankPermit(String bankPermit) {
            this.bankPermit = bankPermit;
        }

        public String getFrontCard() {
            return frontCard;
        }

        public void setFrontCard(String frontCard) {
            this.frontCard = frontCard;
        }

        public String getBackCard() {
            return backCard;
        }

        public void setBackCard(String backCard) {
            this.backCard = backCard;
        }

        public String getHandIdCardPhoto() {
            return handIdCardPhoto;
        }

        public void setHandIdCardPhoto(String handIdCardPhoto) {
            this.handIdCardPhoto = handIdCardPhoto;
        }

        public String getDoorPhoto() {
            return doorPhoto;
        }

        public void setDoorPhoto(String doorPhoto) {
            this.doorPhoto = doorPhoto;
        }

        public String getShopPhoto1() {
            return shopPhoto1;
        }

        public void setShopPhoto1(String shopPhoto1) {
            this.shopPhoto1 = shopPhoto1;
        }

        public String getShopPhoto2() {
            return shopPhoto2;
        }

        public void setShopPhoto2(String shopPhoto2) {
            this.shopPhoto2 = shopPhoto2;
        }
    }
}
