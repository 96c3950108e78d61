package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply with one page of recommended products (为你推荐).
 */
public class ItemTuiJianBean {

    private String retCode;
    /**
     * This reply has no retMsg, and each entry is one product directly, not a holder of a product
     * list.
     */
    private List<RetDataBean> retData;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public List<RetDataBean> getRetData() {
        return retData;
    }

    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * One recommended product. productId is a string because it is passed on to GoodsParityAct as a
     * string extra; mobileimg is an image path on the image host.
     */
    public static class RetDataBean {

        /**
         * Keep this a String: it is read back as a string extra, and an int put under the same key
         * would not be returned as one.
         */
        private String productId;
        private String productName;
        private String mobileimg;
        /**
         * A decimal string shown as it stands; parse it before any arithmetic.
         */
        private String commissionPrice;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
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

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public void setCommissionPrice(String commissionPrice) {
            this.commissionPrice = commissionPrice;
        }
    }
}
