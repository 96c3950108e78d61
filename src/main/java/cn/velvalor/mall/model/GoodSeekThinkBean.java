/*
 * Models the search suggestion reply as nested holders: the outer bean wraps a list whose one
 * expected entry splits into a product-name list and a category list with counts. Callers reach
 * suggestions through retData.get(0) and then getProLs() or getSortLs(), so a missing or empty
 * retData leaves nothing to show. Every member is a plain getter or setter.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the search suggestions for the typed text: one RetDataBean with matching products
 * and categories.
 */
public class GoodSeekThinkBean {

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
     * Suggested products (proLs) and categories (sortLs).
     */
    public static class RetDataBean {

        /**
         * Each list is set on its own, so either one may be null while the other holds entries.
         */
        private List<ProLsBean> proLs;
        private List<SortLsBean> sortLs;

        public List<ProLsBean> getProLs() {
            return proLs;
        }

        public void setProLs(List<ProLsBean> proLs) {
            this.proLs = proLs;
        }

        public List<SortLsBean> getSortLs() {
            return sortLs;
        }

        public void setSortLs(List<SortLsBean> sortLs) {
            this.sortLs = sortLs;
        }

        /**
         * A suggested product name.
         */
        public static class ProLsBean {

            private String productName;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }
        }

        /**
         * A suggested category with its product count.
         */
        public static class SortLsBean {

            /**
             * sortId and num are primitives, so an absent value reads as 0 rather than null; a
             * category id of 0 can't be told apart from a missing one.
             */
            private int sortId;
            private String sortName;
            /**
             * The product count shown beside the category, e.g. 12 for a category with twelve
             * matching products.
             */
            private int num;

            public int getSortId() {
                return sortId;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }

            public String getSortName() {
                return sortName;
            }

            public void setSortName(String sortName) {
                this.sortName = sortName;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
