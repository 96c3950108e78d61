/*
 * Maps one page of the goods list: the outer bean wraps a list whose single entry holds the
 * product list. Each product carries an int id, a name, an image path, two prices as text and the
 * sale codes. The sale codes work in pairs: saleType picks the family, then active_type or
 * is_limited refines it. Every member is a plain getter or setter with no checks.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of one page of the goods list: one RetDataBean holding the products.
 */
public class GoodsListBean {

    private String retCode;
    private String retMsg;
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
     * The page of products.
     */
    public static class RetDataBean {

        private List<ProLsBean> proLs;

        public List<ProLsBean> getProLs() {
            return proLs;
        }

        public void setProLs(List<ProLsBean> proLs) {
            this.proLs = proLs;
        }

        /**
         * One product. Prices are decimal strings; saleType "2" is normal sale (active_type "0"
         * limited, "1" flash sale) and "3"-"5" special supply (is_limited "1" limited).
         */
        public static class ProLsBean {

            /**
             * An int, unlike the string ids in some other replies; an unset id reads as 0.
             */
            private int productId;
            private String productName;
            private String mobileimg;
            /**
             * Both prices are decimal strings such as "99.00", so sums or comparisons need a
             * decimal parse; compared as text, "100.00" would sort before "99.00".
             */
            private String priceretailonline;
            private String commissionPrice;
            /**
             * Trace: saleType "2" with active_type "1" is a flash sale, and "2" with "0" is
             * limited; saleType "4" with is_limited "1" is limited special supply.
             */
            private String saleType;
            private String active_type;
            private String is_limited;
            /**
             * Starts false and changes only through setEmpty.
             */
            private boolean empty;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getMobileimg() {
                return mobileimg;
            }

            public void setMobileimg(String mobileimg) {
                this.mobileimg = mobileimg;
            }

            public String getPriceretailonline() {
                return priceretailonline;
            }

            public void setPriceretailonline(String priceretailonline) {
                this.priceretailonline = priceretailonline;
            }

            public String getCommissionPrice() {
                return commissionPrice;
            }

            public void setCommissionPrice(String commissionPrice) {
                this.commissionPrice = commissionPrice;
            }

            public String getSaleType() {
                return saleType;
            }

            public void setSaleType(String saleType) {
                this.saleType = saleType;
            }

            public String getActive_type() {
                return active_type;
            }

            public void setActive_type(String active_type) {
                this.active_type = active_type;
            }

            public String getIs_limited() {
                return is_limited;
            }

            public void setIs_limited(String is_limited) {
                this.is_limited = is_limited;
            }

            public boolean isEmpty() {
                return empty;
            }

            public void setEmpty(boolean empty) {
                this.empty = empty;
            }
        }
    }
}
