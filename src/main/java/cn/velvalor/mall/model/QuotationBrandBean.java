/*
 * Carries the decoded brand reply for one quotation section in three layers. The outer reply holds
 * a status code, a message and retData. Each retData item holds a brandList, and each list entry
 * describes one brand or sort by names, ids, logo and counts. Values are only stored and handed
 * back, with nothing checked or converted. To read a brand, walk retData, then getBrandList, then
 * the entry getters, checking each list for null on the way.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply listing the brands (or sorts) of one quotation section.
 */
public class QuotationBrandBean {

    private String retCode;
    private String retMsg;
    /**
     * Null until setRetData is called. The getter returns this same list object, so changes made
     * through it also show up here.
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
     * Holder of the section's brand list.
     */
    public static class RetDataBean {

        /**
         * Brand entries for the section. This stays null when never set, so a reader should check
         * it before looping.
         */
        private List<BrandListBean> brandList;

        public List<BrandListBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandListBean> brandList) {
            this.brandList = brandList;
        }

        /**
         * One brand, or a sort when brandId is empty. Same fields as
         * QuotationProductBean.RetDataBean.ModelListBean; BrandCarNameBean extends it for the
         * letter-indexed list.
         */
        public static class BrandListBean {

            /**
             * String fields such as this one stay null when never set, while the two int fields
             * start at 0.
             */
            private String fistPinYin;
            private String modelId;
            private String productpattern;
            private String sortId;
            /**
             * Being an int, sortNo cannot tell an unset value apart from a real 0.
             */
            private int sortNo;
            private String sortName;
            private String brandName;
            /**
             * Checking this with TextUtils.isEmpty covers both cases: the null of an unset field
             * and the empty value that marks the entry as a sort.
             */
            private String brandId;
            /**
             * Starts at 0 when the reply leaves it out.
             */
            private int saleNum;
            private String brandLogo;

            public String getFistPinYin() {
                return fistPinYin;
            }

            public void setFistPinYin(String fistPinYin) {
                this.fistPinYin = fistPinYin;
            }

            public String getModelId() {
                return modelId;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public String getProductpattern() {
                return productpattern;
            }

            public void setProductpattern(String productpattern) {
                this.productpattern = productpattern;
            }

            public String getSortId() {
                return sortId;
            }

            public void setSortId(String sortId) {
                this.sortId = sortId;
            }

            public int getSortNo() {
                return sortNo;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public String getSortName() {
                return sortName;
            }

            public void setSortName(String sortName) {
                this.sortName = sortName;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public String getBrandLogo() {
                return brandLogo;
            }

            public void setBrandLogo(String brandLogo) {
                this.brandLogo = brandLogo;
            }
        }
    }
}
