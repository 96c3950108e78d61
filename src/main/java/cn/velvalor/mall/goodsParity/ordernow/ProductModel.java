/*
 * Serializable data holder that fastjson fills from the product reply and that GuiGeDialogFra
 * passes through a fragment arguments bundle. The tree runs from ProductModel through the retData
 * list of RetDataBean, each wrapping one GoodsDetailVoBean, down to the attribute groups and the
 * purchasable combinations. GuiGeDialogFra reads only the first retData entry. Every nested class
 * implements Serializable as well, which putSerializable needs for the whole tree to be written
 * into the bundle.
 */
package cn.velvalor.mall.goodsParity.ordernow;

import java.io.Serializable;
import java.util.List;

/**
 * 各属性返回的数据
 */
public class ProductModel implements Serializable {

    /**
     * retCode : 0000
     * retMsg : success.
     * cmd : null
     * totalDataCount : 1
     * serviceTime : 1526557111851
     * retData : [{"goodsDetailVo":{"activeType":"1","minPrice":"11.00","maxPrice":"11.00","logistics":"店铺发货","mobileimg":"/files/product/images/2018/1/28/12/13573f51-f01d-4e62-967c-e5fec1aa91f9.jpg","productId":248,"saId":6391,"overplusnumber":44246,"supply_county_name":"合肥市","actTime":"","active_type":"1","actyDetailId":null,"limitType":null,"saleType":"期限销售","is_limited":"否","limited_num":"","supply_city_name":"合肥市","local_time":"","local_before_date":"","local_after_date":"","sortType":"","productParams":[{"param":"纬度","attrTypeLs":[{"value":"325","select":""},{"value":"32","select":""}]},{"param":"颜色","attrTypeLs":[{"value":"黑色","select":""},{"value":"紫色","select":""},{"value":"白色","select":""},{"value":"银白色","select":""}]},{"param":"精度","attrTypeLs":[{"value":"0.023","select":""}]}],"productLs":[{"saId":6391,"productId":248,"params":["32","黑色","0.023"]},{"saId":6393,"productId":248,"params":["32","紫色","0.023"]},{"saId":6855,"productId":248,"params":["32","白色","0.023"]},{"saId":6856,"productId":248,"params":["325","银白色","0.023"]}]}}]
     */

    private String retCode;
    /**
     * Shown as a toast by GuiGeDialogFra when retCode is not "0000" and this text is non-empty.
     */
    private String retMsg;
    /**
     * Typed as Object, so fastjson keeps whatever JSON value arrives here, including null as in
     * the sample.
     */
    private Object cmd;
    /**
     * Primitive, so a missing key leaves 0 here, and likewise in serviceTime.
     */
    private int totalDataCount;
    private long serviceTime;
    /**
     * GuiGeDialogFra always reads index 0, so a reply with a null or empty list throws there.
     */
    private List<RetDataBean> retData;

    /**
     * MyFraHandler compares this with "0000"; any other value keeps the previous model in the
     * dialog.
     */
    public String getRetCode() {
        return retCode;
    }

    /**
     * fastjson binds JSON keys through these setter names, so renaming a setter changes which key
     * fills its field; this holds for every setter in the tree.
     */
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

    public List<RetDataBean> getRetData() {
        return retData;
    }

    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * One entry of retData, which only wraps the goods detail.
     */
    public static class RetDataBean implements Serializable {
        /**
         * goodsDetailVo : {"activeType":"1","minPrice":"11.00","maxPrice":"11.00","logistics":"店铺发货","mobileimg":"/files/product/images/2018/1/28/12/13573f51-f01d-4e62-967c-e5fec1aa91f9.jpg","productId":248,"saId":6391,"overplusnumber":44246,"supply_county_name":"合肥市","actTime":"","active_type":"1","actyDetailId":null,"limitType":null,"saleType":"期限销售","is_limited":"否","limited_num":"","supply_city_name":"合肥市","local_time":"","local_before_date":"","local_after_date":"","sortType":"","productParams":[{"param":"纬度","attrTypeLs":[{"value":"325","select":""},{"value":"32","select":""}]},{"param":"颜色","attrTypeLs":[{"value":"黑色","select":""},{"value":"紫色","select":""},{"value":"白色","select":""},{"value":"银白色","select":""}]},{"param":"精度","attrTypeLs":[{"value":"0.023","select":""}]}],"productLs":[{"saId":6391,"productId":248,"params":["32","黑色","0.023"]},{"saId":6393,"productId":248,"params":["32","紫色","0.023"]},{"saId":6855,"productId":248,"params":["32","白色","0.023"]},{"saId":6856,"productId":248,"params":["325","银白色","0.023"]}]}
         */

        private GoodsDetailVoBean goodsDetailVo;

        /**
         * Returns null when the reply omits goodsDetailVo, and every dialog lookup dereferences it
         * directly.
         */
        public GoodsDetailVoBean getGoodsDetailVo() {
            return goodsDetailVo;
        }

        public void setGoodsDetailVo(GoodsDetailVoBean goodsDetailVo) {
            this.goodsDetailVo = goodsDetailVo;
        }

        /**
         * Per-product detail that the dialog renders: prices, logistics note, image path and ids,
         * plus the attribute data handed to GoodsAttrsAdapter.
         */
        public static class GoodsDetailVoBean implements Serializable {
            /**
             * activeType : 1
             * minPrice : 11.00
             * maxPrice : 11.00
             * logistics : 店铺发货
             * mobileimg : /files/product/images/2018/1/28/12/13573f51-f01d-4e62-967c-e5fec1aa91f9.jpg
             * productId : 248
             * saId : 6391
             * overplusnumber : 44246
             * supply_county_name : 合肥市
             * actTime :
             * active_type : 1
             * actyDetailId : null
             * limitType : null
             * saleType : 期限销售
             * is_limited : 否
             * limited_num :
             * supply_city_name : 合肥市
             * local_time :
             * local_before_date :
             * local_after_date :
             * sortType :
             * productParams : [{"param":"纬度","attrTypeLs":[{"value":"325","select":""},{"value":"32","select":""}]},{"param":"颜色","attrTypeLs":[{"value":"黑色","select":""},{"value":"紫色","select":""},{"value":"白色","select":""},{"value":"银白色","select":""}]},{"param":"精度","attrTypeLs":[{"value":"0.023","select":""}]}]
             * productLs : [{"saId":6391,"productId":248,"params":["32","黑色","0.023"]},{"saId":6393,"productId":248,"params":["32","紫色","0.023"]},{"saId":6855,"productId":248,"params":["32","白色","0.023"]},{"saId":6856,"productId":248,"params":["325","银白色","0.023"]}]
             */

            private String actTime;
            /**
             * Prices stay strings as sent and the dialog compares them with equals, so "11.00" and
             * "11.0" count as different and show a range.
             */
            private String minPrice;
            /**
             * An int, so a missing key gives 0; the confirm button appends an empty string to turn
             * it into text for the host.
             */
            private int productId;
            private int overplusnumber;
            private String maxPrice;
            /**
             * Null or empty hides the note row in the dialog.
             */
            private String logistics;
            private String commissionPrice; // 佣金
            private String active_type; // 最后一次购物状态
            /**
             * Object-typed fields such as this one accept null or any JSON value; the sample sends
             * null for both this and limitType.
             */
            private Object actyDetailId;
            private Object limitType;
            private String saleType;
            private String is_limited;
            private String limited_num;
            private String supply_city_name;
            private Object buyer_county_name;
            private Object local_time;
            private String local_before_date;
            private String local_after_date;
            private String sortType;
            /**
             * A path rather than a full address; the dialog puts the image host in front of it
             * before loading.
             */
            private String mobileimg;
            /**
             * Id of the current combination; in the sample, 6391 matches the first ProductLsBean
             * entry.
             */
            private int saId;
            /**
             * Attribute groups in display order. An attr array from the adapter is read by the
             * same index, and the dialog calls size() on this list and on productLs, so neither
             * may be null.
             */
            private List<ProductParamsBean> productParams;
            /**
             * Valid combinations; each params list holds one value per productParams group in the
             * same order, for example ["32","黑色","0.023"] lines up with 纬度, 颜色 and 精度.
             */
            private List<ProductLsBean> productLs;
            /**
             * Defaults to an empty string rather than null, so readers get "" when the key is
             * missing; the same holds for purchase_start_num.
             */
            private String rules = ""; // 使用规则
            private String purchase_start_num = ""; // 起购数
            /**
             * Stays null when the reply has no such key.
             */
            private List<String> tagList;

            public List<String> getTagList() {
                return tagList;
            }

            public void setTagList(List<String> tagList) {
                this.tagList = tagList;
            }

            public String getRules() {
                return rules;
            }

            public void setRules(String rules) {
                this.rules = rules;
            }

            public String getPurchase_start_num() {
                return purchase_start_num;
            }

            public void setPurchase_start_num(String purchase_start_num) {
                this.purchase_start_num = purchase_start_num;
            }

            public String getCommissionPrice() {
                return commissionPrice;
            }

            public void setCommissionPrice(String commissionPrice) {
                this.commissionPrice = commissionPrice;
            }

            public String getActive_type() {
                return active_type;
            }

            public void setActive_type(String active_type) {
                this.active_type = active_type;
            }

            public String getLogistics() {
                return logistics;
            }

            public void setLogistics(String logistics) {
                this.logistics = logistics;
            }

            public String getActTime() {
                return actTime;
            }

            public void setActTime(String actTime) {
                this.actTime = actTime;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getSaId() {
                return saId;
            }

            public void setSaId(int saId) {
                this.saId = saId;
            }

            public String getMobileimg() {
                return mobileimg;
            }

            public void setMobileimg(String mobileimg) {
                this.mobileimg = mobileimg;
            }

            public int getOverplusnumber() {
                return overplusnumber;
            }

            public void setOverplusnumber(int overplusnumber) {
                this.overplusnumber = overplusnumber;
            }

            /**
             * A null max is handled in the dialog: with min "11.00" the range check sees an empty
             * max and falls through to the single price "¥11.00".
             */
            public String getMaxPrice() {
                return maxPrice;
            }

            public void setMaxPrice(String maxPrice) {
                this.maxPrice = maxPrice;
            }

            /**
             * Must not be null, because initView and MyFraHandler call equals on it directly.
             */
            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public Object getActyDetailId() {
                return actyDetailId;
            }

            public void setActyDetailId(Object actyDetailId) {
                this.actyDetailId = actyDetailId;
            }

            public Object getLimitType() {
                return limitType;
            }

            public void setLimitType(Object limitType) {
                this.limitType = limitType;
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

            public String getSupply_city_name() {
                return supply_city_name;
            }

            public void setSupply_city_name(String supply_city_name) {
                this.supply_city_name = supply_city_name;
            }

            public Object getBuyer_county_name() {
                return buyer_county_name;
            }

            public void setBuyer_county_name(Object buyer_county_name) {
                this.buyer_county_name = buyer_county_name;
            }

            public Object getLocal_time() {
                return local_time;
            }

            public void setLocal_time(Object local_time) {
                this.local_time = local_time;
            }

            public String getLocal_before_date() {
                return local_before_date;
            }

            public void setLocal_before_date(String local_before_date) {
                this.local_before_date = local_before_date;
            }

            public String getLocal_after_date() {
                return local_after_date;
            }

            public void setLocal_after_date(String local_after_date) {
                this.local_after_date = local_after_date;
            }

            public String getSortType() {
                return sortType;
            }

            public void setSortType(String sortType) {
                this.sortType = sortType;
            }

            /**
             * Returns the stored list itself, so the adapter and the dialog work on the same
             * instance.
             */
            public List<ProductParamsBean> getProductParams() {
                return productParams;
            }

            public void setProductParams(List<ProductParamsBean> productParams) {
                this.productParams = productParams;
            }

            public List<ProductLsBean> getProductLs() {
                return productLs;
            }

            public void setProductLs(List<ProductLsBean> productLs) {
                this.productLs = productLs;
            }

            /**
             * One attribute group: the label in param and its selectable values; selectedAttribute
             * uses the label when it builds the text for each picked value.
             */
            public static class ProductParamsBean implements Serializable {
                /**
                 * param : 纬度
                 * attrTypeLs : [{"value":"325","select":""},{"value":"32","select":""}]
                 */

                private String param;
                /**
                 * Values for this group; in the sample, 纬度 offers 325 and 32.
                 */
                private List<AttrTypeLsBean> attrTypeLs;

                public String getParam() {
                    return param;
                }

                public void setParam(String param) {
                    this.param = param;
                }

                public List<AttrTypeLsBean> getAttrTypeLs() {
                    return attrTypeLs;
                }

                public void setAttrTypeLs(List<AttrTypeLsBean> attrTypeLs) {
                    this.attrTypeLs = attrTypeLs;
                }

                /**
                 * One selectable value; select arrives empty in every sample entry.
                 */
                public static class AttrTypeLsBean implements Serializable {
                    /**
                     * value : 325
                     * select :
                     */

                    private String value;
                    private String select;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public String getSelect() {
                        return select;
                    }

                    public void setSelect(String select) {
                        this.select = select;
                    }
                }
            }

            /**
             * One purchasable combination: its saId, the productId and the values that make it up,
             * in productParams order. In the sample, choosing 325, 银白色 and 0.023 matches only saId
             * 6856, and every entry shares productId 248.
             */
            public static class ProductLsBean implements Serializable {
                /**
                 * saId : 6391
                 * productId : 248
                 * params : ["32","黑色","0.023"]
                 */

                private int saId;
                private int productId;
                /**
                 * Its length matches the number of productParams groups in the sample, three
                 * values for three groups.
                 */
                private List<String> params;

                public int getSaId() {
                    return saId;
                }

                public void setSaId(int saId) {
                    this.saId = saId;
                }

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public List<String> getParams() {
                    return params;
                }

                public void setParams(List<String> params) {
                    this.params = params;
                }
            }
        }
    }
}
