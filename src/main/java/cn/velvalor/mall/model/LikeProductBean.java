/*
 * Maps a page of guess-you-like products: the outer bean wraps a list of holders, each holding a
 * product list. Each product carries an int id, a name, an image path and a boxed Double price.
 * Getters hand back the stored references as they are.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply with one page of "guess you like" (猜你喜欢) products.
 */
public class LikeProductBean {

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
     * Holder of the page's product list.
     */
    public static class RetDataBean {

        /**
         * Null until setProductList runs, so a holder from an empty reply yields no list to loop
         * over.
         */
        private List<ProductListBean> productList;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * One product. commissionPrice is boxed, so a missing price shows as "null" in the price
         * text.
         */
        public static class ProductListBean {

            private int productId;
            private String productName;
            private String mobileimg;
            /**
             * Boxed, so an absent price stays null instead of 0.0, and unboxing it to double while
             * null throws NullPointerException. String concatenation turns null into "null", while
             * a set value such as 9.9 prints as "9.9", not "9.90".
             */
            private Double commissionPrice;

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

            public Double getCommissionPrice() {
                return commissionPrice;
            }

            public void setCommissionPrice(Double commissionPrice) {
                this.commissionPrice = commissionPrice;
            }
        }
    }
}
