/*
 * Models the shopping cart reply: a result code and message, a list of supplier groups, and inside
 * each group its cart lines. Server fields sit beside client-only state (the group and line ticks
 * and the empty marker), which the screen sets as the user works. Setters store values as given,
 * so the group tick and the line ticks are independent and the caller must keep them in step.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the shopping cart: one RetDataBean per supplier group, each holding its cart lines.
 */
public class CarListItemBean {

    private String retCode;
    private String retMsg;
    /**
     * May be null or empty, so callers must check before iterating.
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
     * One supplier group. logisticsAgingType "02" marks same-day delivery. groupSelected and
     * empty are kept on the client: empty marks the placeholder row of an empty cart.
     */
    public static class RetDataBean {

        /**
         * An int, so an id that was never set reads as 0 rather than null.
         */
        private int supply_id;
        private String supply_name;
        private String alias;
        /**
         * Compared as text with equals; any value other than the listed code is stored without
         * complaint.
         */
        private String logisticsAgingType;
        /**
         * May be null until set, so loops over a group's lines must check it first.
         */
        private List<LstCartDetailBean> lstCartDetail;
        /**
         * Defaults to false and is not derived from the lines. Setting it leaves each line's
         * childSelected unchanged, so the caller must tick or untick every line itself.
         */
        private boolean groupSelected;
        /**
         * Defaults to false, so only groups the client marks explicitly count as the placeholder.
         */
        private boolean empty;

        public int getSupply_id() {
            return supply_id;
        }

        public void setSupply_id(int supply_id) {
            this.supply_id = supply_id;
        }

        public String getSupply_name() {
            return supply_name;
        }

        public void setSupply_name(String supply_name) {
            this.supply_name = supply_name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getLogisticsAgingType() {
            return logisticsAgingType;
        }

        public void setLogisticsAgingType(String logisticsAgingType) {
            this.logisticsAgingType = logisticsAgingType;
        }

        public List<LstCartDetailBean> getLstCartDetail() {
            return lstCartDetail;
        }

        public void setLstCartDetail(List<LstCartDetailBean> lstCartDetail) {
            this.lstCartDetail = lstCartDetail;
        }

        public boolean isGroupSelected() {
            return groupSelected;
        }

        public void setGroupSelected(boolean groupSelected) {
            this.groupSelected = groupSelected;
        }

        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }

        /**
         * One cart line. product_price and product_num are decimal / integer strings; stock is the
         * available quantity. order_type "08", "12" and "15" lines cannot change quantity.
         * childSelected is the client-side tick.
         */
        public static class LstCartDetailBean {

            /**
             * Two separate ids are kept, and nothing here relates id to shopCartDetailId, so the
             * caller must send whichever one a given request expects.
             */
            private String id;
            private String shopCartDetailId;
            /**
             * An int, so it defaults to 0 when never set.
             */
            private int supply_area_id;
            private String product_name;
            private String picturepath1;
            /**
             * Price and quantity are strings while stock is an int. A line total needs parsing,
             * for example price 2.50 times quantity 4 giving 10.00. Checking quantity against
             * stock also means parsing product_num first, so quantity 6 against stock 5 is over.
             */
            private String product_price;
            private String product_num;
            private int stock;
            /**
             * A code compared as text with equals; the fixed-quantity types are recognised only by
             * exact string match.
             */
            private String order_type;
            /**
             * May be null or empty, so readers must check before listing tags.
             */
            private List<String> batchTags;
            /**
             * Defaults to false; changing it does not update the group's tick.
             */
            private boolean childSelected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShopCartDetailId() {
                return shopCartDetailId;
            }

            public void setShopCartDetailId(String shopCartDetailId) {
                this.shopCartDetailId = shopCartDetailId;
            }

            public int getSupply_area_id() {
                return supply_area_id;
            }

            public void setSupply_area_id(int supply_area_id) {
                this.supply_area_id = supply_area_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getPicturepath1() {
                return picturepath1;
            }

            public void setPicturepath1(String picturepath1) {
                this.picturepath1 = picturepath1;
            }

            public String getProduct_price() {
                return product_price;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }

            public String getProduct_num() {
                return product_num;
            }

            public void setProduct_num(String product_num) {
                this.product_num = product_num;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public List<String> getBatchTags() {
                return batchTags;
            }

            public void setBatchTags(List<String> batchTags) {
                this.batchTags = batchTags;
            }

            public boolean isChildSelected() {
                return childSelected;
            }

            public void setChildSelected(boolean childSelected) {
                this.childSelected = childSelected;
            }
        }
    }
}
