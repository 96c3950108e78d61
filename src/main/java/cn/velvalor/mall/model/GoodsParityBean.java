/*
 * Holds an envelope of a code, a message, an untyped cmd, a count and a long time value around a
 * list of RetDataBean entries. Each RetDataBean carries identifiers, names, minPrice and maxPrice
 * as text, a list of mobileimgs strings and two nested lists, ProLsBean and CouponLsBean. Every
 * class is a plain mutable holder with only getters and setters, so values pass through unchanged.
 * Some fields start non-null through initializers, while the rest start null or zero.
 */
package cn.velvalor.mall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Neither this class nor its nested classes implement Serializable, so passing an instance to Java
 * serialization throws NotSerializableException.
 */
public class GoodsParityBean {

    private String retCode;
    private String retMsg;
    /**
     * cmd is an Object here, unlike the String cmd in GoodFilterBean, so callers must check its
     * runtime type before treating it as text.
     */
    private Object cmd;
    /**
     * Primitive count; reads 0 until setTotalDataCount stores another value.
     */
    private int totalDataCount;
    /**
     * A long, so values beyond the int range are kept whole.
     */
    private long serviceTime;
    /**
     * Null until setRetData supplies a list.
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

    public Object getCmd() {
        return cmd;
    }

    public void setCmd(Object cmd) {
        this.cmd = cmd;
    }

    public int getTotalDataCount() {
        return totalDataCount;
    }

    public void setTotalDataCount(int totalDataCount) {
        this.totalDataCount = totalDataCount;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * Returns the stored list itself, so changes through it are seen by this bean.
     */
    public List<RetDataBean> getRetData() {
        return retData;
    }

    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * One entry mixing String, int and list fields; only supplyId among its Strings has an
     * initializer.
     */
    public static class RetDataBean {

        private String brandId;
        private String brandname;
        private String modelName;
        private String modelid;
        private String productName;
        private String productParams;
        private String productpattern;
        /**
         * productId is an int here while ProLsBean.productId is a String, so matching the two
         * needs a conversion, e.g. String.valueOf(productId) compared with getProductId().
         */
        private int productId;
        /**
         * Primitive int that defaults to 0 when never set.
         */
        private int total;
        private String sortType;
        private String sortId;
        private String sortName;
        /**
         * isAfterSalesPolicy, isAttention and nextPageHasData are Strings, not booleans, so
         * callers must compare their text; each stays null until set.
         */
        private String isAfterSalesPolicy;
        private String isAttention;
        private String nextPageHasData;
        /**
         * Null until setMobileimgs runs; the getter hands back this same list.
         */
        private ArrayList<String> mobileimgs;

        /**
         * minPrice and maxPrice are text; numeric use needs parsing, and Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        private String minPrice;
        private String maxPrice;

        /**
         * The getter sits above its field; Java resolves fields regardless of their textual
         * position, and the initializer still runs during construction.
         */
        public String getSupplyId() {
            return supplyId;
        }
        /**
         * Starts non-null, so getSupplyId returns a non-null String until setSupplyId stores null.
         */
        private String supplyId="";

        public void setSupplyId(String supplyId) {
            this.supplyId = supplyId;
        }

        public String getIsAfterSalesPolicy() {
            return isAfterSalesPolicy;
        }

        public void setIsAfterSalesPolicy(String isAfterSalesPolicy) {
            this.isAfterSalesPolicy = isAfterSalesPolicy;
        }

        /**
         * Null until setCouponLs runs.
         */
        private ArrayList<CouponLsBean> couponLs;

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelid() {
            return modelid;
        }

        public void setModelid(String modelid) {
            this.modelid = modelid;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }


        /**
         * Returns the stored list, not a copy.
         */
        public ArrayList<CouponLsBean> getCouponLs() {
            return couponLs;
        }

        public void setCouponLs(ArrayList<CouponLsBean> couponLs) {
            this.couponLs = couponLs;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getNextPageHasData() {
            return nextPageHasData;
        }

        public void setNextPageHasData(String nextPageHasData) {
            this.nextPageHasData = nextPageHasData;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getSortType() {
            return sortType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getSortId() {
            return sortId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getProductpattern() {
            return productpattern;
        }

        public void setProductpattern(String productpattern) {
            this.productpattern = productpattern;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getProductParams() {
            return productParams;
        }

        public void setProductParams(String productParams) {
            this.productParams = productParams;
        }


        /**
         * Null until setProLs runs; the getter returns this same list.
         */
        private ArrayList<ProLsBean> proLs;

        public ArrayList<ProLsBean> getProLs() {
            return proLs;
        }

        public void setProLs(ArrayList<ProLsBean> proLs) {
            this.proLs = proLs;
        }

        public ArrayList<String> getMobileimgs() {
            return mobileimgs;
        }

        public void setMobileimgs(ArrayList<String> mobileimgs) {
            this.mobileimgs = mobileimgs;
        }


        /**
         * One entry under a RetDataBean; every field except supplyScore is a String, including
         * numeric-looking ones such as priceretailonline, saleNum and limited_num, which need
         * parsing before arithmetic.
         */
        public static class ProLsBean {
            private String active_type;
            private String overplusnumber;
            private String mobileimg;
            private String aging_type;
            private String actyDetailId;
            private String supplyId;
            private String priceretailonline;
            private String saleType;
            private String productName;
            private String productId;
            private String sortId;
            private String limited_num;
            /**
             * A String flag, not a boolean, so callers test its text; it starts null.
             */
            private String is_limited;
            private String commissionPrice;
            private String supplyType;
            private String sendGoodsAddr;
            private String productpattern;
            private String saId;
            private String saleNum;
            private String feature;
            /**
             * couponMoney, minMoney and couponType start non-null, while the fields declared above
             * them start null.
             */
            private String couponMoney="";
            private String minMoney="";
            private String couponType="";

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            /**
             * Declared below its accessors with no initializer, so it starts null, unlike
             * couponMoney beside it.
             */
            private String brandId;
            public String getCouponMoney() {
                return couponMoney;
            }

            public void setCouponMoney(String couponMoney) {
                this.couponMoney = couponMoney;
            }

            public String getMinMoney() {
                return minMoney;
            }

            public void setMinMoney(String minMoney) {
                this.minMoney = minMoney;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public String getCommissionPrice() {
                return commissionPrice;
            }

            public void setCommissionPrice(String commissionPrice) {
                this.commissionPrice = commissionPrice;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getSaId() {
                return saId;
            }

            public void setSaId(String saId) {
                this.saId = saId;
            }
            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSortId() {
                return sortId;
            }

            public void setSortId(String sortId) {
                this.sortId = sortId;
            }

            public String getProductpattern() {
                return productpattern;
            }

            public void setProductpattern(String productpattern) {
                this.productpattern = productpattern;
            }

            public String getMobileimg() {
                return mobileimg;
            }

            public void setMobileimg(String mobileimg) {
                this.mobileimg = mobileimg;
            }

            public String getOverplusnumber() {
                return overplusnumber;
            }

            public void setOverplusnumber(String overplusnumber) {
                this.overplusnumber = overplusnumber;
            }

            public String getPriceretailonline() {
                return priceretailonline;
            }

            public void setPriceretailonline(String priceretailonline) {
                this.priceretailonline = priceretailonline;
            }

            public String getActyDetailId() {
                return actyDetailId;
            }

            public void setActyDetailId(String actyDetailId) {
                this.actyDetailId = actyDetailId;
            }

            public String getActive_type() {
                return active_type;
            }

            public void setActive_type(String active_type) {
                this.active_type = active_type;
            }

            public String getSaleType() {
                return saleType;
            }

            public void setSaleType(String saleType) {
                this.saleType = saleType;
            }

            public String getIs_limited() {
                return is_limited;
            }

            public void setIs_limited(String is_limited) {
                this.is_limited = is_limited;
            }

            public String getLimited_num() {
                return limited_num;
            }

            public void setLimited_num(String limited_num) {
                this.limited_num = limited_num;
            }

            public String getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(String saleNum) {
                this.saleNum = saleNum;
            }

            public String getFeature() {
                return feature;
            }

            public void setFeature(String feature) {
                this.feature = feature;
            }

            public String getSendGoodsAddr() {
                return sendGoodsAddr;
            }

            public void setSendGoodsAddr(String sendGoodsAddr) {
                this.sendGoodsAddr = sendGoodsAddr;
            }

            public String getAging_type() {
                return aging_type;
            }

            public void setAging_type(String aging_type) {
                this.aging_type = aging_type;
            }

            public String getSupplyId() {
                return supplyId;
            }

            public void setSupplyId(String supplyId) {
                this.supplyId = supplyId;
            }

            public String getSupplyType() {
                return supplyType;
            }

            public void setSupplyType(String supplyType) {
                this.supplyType = supplyType;
            }

            /**
             * The only float here; the explicit 0 matches Java's default, so an unset score reads
             * 0.0.
             */
            private float supplyScore=0;

            public float getSupplyScore() {
                return supplyScore;
            }

            public void setSupplyScore(float supplyScore) {
                this.supplyScore = supplyScore;
            }

            public String getLocal_time() {
                return local_time;
            }

            public void setLocal_time(String local_time) {
                this.local_time = local_time;
            }

            /**
             * local_time and provinceType both start non-null; the setters can still store null.
             */
            private String local_time="";
            private String provinceType="";

            public String getProvinceType() {
                return provinceType;
            }

            public void setProvinceType(String provinceType) {
                this.provinceType = provinceType;
            }

            public String getT_tagname_str() {
                return t_tagname_str;
            }

            public void setT_tagname_str(String t_tagname_str) {
                this.t_tagname_str = t_tagname_str;
            }

            /**
             * Starts non-null, so getT_tagname_str returns a non-null String until its setter
             * stores null.
             */
            private String t_tagname_str="";

            public String getPurchase_start_num() {
                return purchase_start_num;
            }

            public void setPurchase_start_num(String purchase_start_num) {
                this.purchase_start_num = purchase_start_num;
            }

            /**
             * Kept as text like the other counts here and starts non-null.
             */
            private String purchase_start_num="";


            public String getGifts() {
                return gifts;
            }

            public void setGifts(String gifts) {
                this.gifts = gifts;
            }

            /**
             * Starts non-null; as with the fields above, placement after the accessors has no
             * effect.
             */
            private String gifts="";
        }

        /**
         * Coupon entry whose six String fields all start non-null, so a getter returns null only
         * after its setter has stored null.
         */
        public static class CouponLsBean {
            private String couponId="";

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getMoneyLimit() {
                return moneyLimit;
            }

            public void setMoneyLimit(String moneyLimit) {
                this.moneyLimit = moneyLimit;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            /**
             * This minMoney belongs to CouponLsBean and is separate from ProLsBean.minMoney; the
             * two share a name but no state.
             */
            public String getMinMoney() {
                return minMoney;
            }

            public void setMinMoney(String minMoney) {
                this.minMoney = minMoney;
            }

            /**
             * Declared after the accessors that use it; initializers still run when the object is
             * constructed.
             */
            private  String activityId="";

            private String alias="";

            private String  moneyLimit="";
            private String  money="";
            private String  minMoney="";
        }
    }
}
