/*
 * Holds two strings, an untyped value, an int, a long and a list of nested rows, each row a long
 * set of loosely typed properties. Every value sits in a private field reached through one get/set
 * pair, so code filling the object must call the setters or set the fields reflectively. No method
 * computes, checks or converts anything: each getter hands back exactly what its setter last
 * stored. Both classes implement Serializable, so a filled instance, rows included, can go through
 * Java object serialization when every value it holds is serializable too.
 */
package cn.velvalor.mall.goodsParity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field changes it, and data written with the earlier shape then
 * fails to read back with InvalidClassException.
 */
public class ProductInfoBean implements Serializable {

    /**
     * Starts as null and keeps exactly what setRetCode receives, with no trimming or check, so an
     * empty string and null are both stored as given; retMsg behaves the same way.
     */
    private String retCode;
    private String retMsg;
    /**
     * Declared as Object, so the setter takes any value; a reader has to cast what getCmd returns,
     * and a wrong guess about the runtime type fails with ClassCastException at that cast, not
     * when the value is set.
     */
    private Object cmd;
    /**
     * A primitive int, so an unset count reads as 0 rather than null; nothing ties it to retData,
     * so a count of 5 stored beside a two-row list stays 5.
     */
    private int totalDataCount;
    /**
     * Defaults to 0L until set; as a long it holds values past the int limit of 2147483647 that an
     * int field could not hold.
     */
    private long serviceTime;
    /**
     * Points at the list object handed to setRetData, not a copy, and is null until that call; for
     * the bean to serialize, the concrete List class and every row in it must be serializable.
     */
    private List<RetDataBean> retData;

    /**
     * Returns null when setRetCode was never called, so comparisons should check for null first or
     * call equals on a constant string.
     */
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
     * Hands back the stored reference itself; if that object is mutable, changes made through it
     * are visible in this bean as well.
     */
    public Object getCmd() {
        return cmd;
    }

    /**
     * Overwrites any earlier value without inspecting it, so only the last call counts; passing
     * null clears the field.
     */
    public void setCmd(Object cmd) {
        this.cmd = cmd;
    }

    /**
     * Never returns null; a result of 0 may mean an explicit zero or a setter that never ran, and
     * the bean offers no way to tell these apart.
     */
    public int getTotalDataCount() {
        return totalDataCount;
    }

    public void setTotalDataCount(int totalDataCount) {
        this.totalDataCount = totalDataCount;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    /**
     * Accepts any long, negatives and zero included; no range or clock check is made.
     */
    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * Returns the same list instance that was set, so adding or removing rows through it changes
     * this bean; callers must handle null when no list was ever set.
     */
    public List<RetDataBean> getRetData() {
        return retData;
    }

    /**
     * Replaces the whole list reference; passing null empties the field, and later edits the
     * caller makes to its own list remain visible here because no copy is taken.
     */
    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * Static, so a row can be built without an outer instance and holds no hidden reference to
     * one; it must stay Serializable for an outer bean with rows to serialize, and it too declares
     * no serialVersionUID.
     */
    public static class RetDataBean implements Serializable {

        /**
         * Apart from three String fields, every row field is typed Object, so a number, string,
         * map or list is stored as received and readers must test the runtime type before using
         * it.
         */
        private Object said;
        private Object priceretailonline;
        private Object stocknumber;
        private Object overplusNumber;
        private Object saleType;
        private Object hits;
        private Object area_id;
        private Object color_name;
        private Object ram_name;
        private Object onshelftime;
        private Object offshelftime;
        private Object shop_product_id;
        private Object product_id;
        private Object product_name;
        private Object brandid;
        private Object brandname;
        private Object modelName;
        private Object sortName;
        /**
         * productpattern, packinglist and description are the only String-typed row fields, so
         * passing a non-String to their setters is a compile error, unlike the Object-typed fields
         * around them.
         */
        private String productpattern;
        private Object operatorsver;
        private Object operatorname;
        private Object sortid;
        private Object sortcode;
        private Object hasAct;
        private Object isayms;
        private String packinglist;
        private Object price_description;
        private String description;
        private Object supply_type;
        private Object feature;
        private Object systime;
        private Object supply_id;
        private Object supply_name;
        private Object alias;
        private Object supply_provinceid;
        private Object supply_city_name;
        private Object supplyProvince;
        private Object supply_user_id;
        private Object supply_area_id;
        private Object supplyareaname;
        /**
         * The six picture fields are separate properties, not an array, so code handling all of
         * them must call each getter by name; the first is spelled picturepath while the others
         * are picturePath1 to picturePath5.
         */
        private Object picturepath;
        private Object picturePath1;
        private Object picturePath2;
        private Object picturePath3;
        private Object picturePath4;
        private Object picturePath5;
        private Object gifts;
        private Object aftersale;
        private Object monthSell;
        private Object is_contain_invoice;
        private Object pic_path;
        private Object specificationname;
        private Object parametervalue;
        private Object tpid;
        private Object promotioncode;
        private Object promotionname;
        private Object tpstatus;
        private Object starttime;
        private Object endtime;
        private Object l_starttime;
        private Object l_endtime;
        private Object limittype;
        private Object tpremark;
        private Object creator;
        private Object modifyer;
        private Object terminatetime;
        private Object terminater;
        private Object publicity_time;
        private Object tdid;
        private Object pid;
        private Object shopproductid;
        /**
         * mostquantity and leastquantity are not checked against each other; a least of 10 and a
         * most of 2 are both stored unchanged.
         */
        private Object mostquantity;
        private Object leastquantity;
        /**
         * actprice and act_price are two separate fields with their own accessors; setting one
         * never updates the other, so a reader must know which one was filled.
         */
        private Object actprice;
        private Object skillid;
        private Object skilldetailid;
        private Object start_datetime;
        private Object end_datetime;
        private Object publicity_datetime;
        private Object durate;
        private Object promotion_num;
        private Object limit_num;
        private Object canorder_num;
        private Object canpay_num;
        private Object act_price;
        private Object secStatus;
        private Object secCheckStatus;
        /**
         * Holds whatever object is set, collection or not; when the bean is serialized, this value
         * and everything it references must be Serializable, or writeObject throws
         * NotSerializableException for the whole bean.
         */
        private Object productlist;
        private Object productSpecificationnameList;
        private Object specificationnamefirst;
        private Object parametervalueFisrtList;
        private Object specificationnamesencond;
        private Object parametervalueSencondList;
        /**
         * is_limited and limited_num are stored independently; setting limited_num leaves
         * is_limited untouched, so a reader needing both has to check each one.
         */
        private Object is_limited;
        private Object limited_num;
        /**
         * Like the picture fields, these six are separate properties, each read and written only
         * through its own pair of methods.
         */
        private Object mobile_IMG;
        private Object mobile_IMG1;
        private Object mobile_IMG2;
        private Object mobile_IMG3;
        private Object mobile_IMG4;
        private Object mobile_IMG5;
        /**
         * Declared last, while its accessors come before the mobile_IMG ones; the order of members
         * in the source has no effect on behaviour.
         */
        private Object paramNames;

        /**
         * Each getter in this class returns its field directly and each setter just assigns it,
         * with no side effects, so calls may come in any order and repeated sets keep only the
         * last value.
         */
        public Object getSaid() {
            return said;
        }

        public void setSaid(Object said) {
            this.said = said;
        }

        public Object getPriceretailonline() {
            return priceretailonline;
        }

        public void setPriceretailonline(Object priceretailonline) {
            this.priceretailonline = priceretailonline;
        }

        public Object getStocknumber() {
            return stocknumber;
        }

        public void setStocknumber(Object stocknumber) {
            this.stocknumber = stocknumber;
        }

        public Object getOverplusNumber() {
            return overplusNumber;
        }

        public void setOverplusNumber(Object overplusNumber) {
            this.overplusNumber = overplusNumber;
        }

        public Object getSaleType() {
            return saleType;
        }

        public void setSaleType(Object saleType) {
            this.saleType = saleType;
        }

        public Object getHits() {
            return hits;
        }

        public void setHits(Object hits) {
            this.hits = hits;
        }

        /**
         * JavaBeans introspection turns getArea_id into property area_id: it strips get and
         * lowercases the leading A because the second character is not uppercase, so the property
         * name matches the field.
         */
        public Object getArea_id() {
            return area_id;
        }

        public void setArea_id(Object area_id) {
            this.area_id = area_id;
        }

        public Object getColor_name() {
            return color_name;
        }

        public void setColor_name(Object color_name) {
            this.color_name = color_name;
        }

        public Object getRam_name() {
            return ram_name;
        }

        public void setRam_name(Object ram_name) {
            this.ram_name = ram_name;
        }

        public Object getOnshelftime() {
            return onshelftime;
        }

        public void setOnshelftime(Object onshelftime) {
            this.onshelftime = onshelftime;
        }

        public Object getOffshelftime() {
            return offshelftime;
        }

        public void setOffshelftime(Object offshelftime) {
            this.offshelftime = offshelftime;
        }

        public Object getShop_product_id() {
            return shop_product_id;
        }

        public void setShop_product_id(Object shop_product_id) {
            this.shop_product_id = shop_product_id;
        }

        public Object getProduct_id() {
            return product_id;
        }

        public void setProduct_id(Object product_id) {
            this.product_id = product_id;
        }

        public Object getProduct_name() {
            return product_name;
        }

        public void setProduct_name(Object product_name) {
            this.product_name = product_name;
        }

        public Object getBrandid() {
            return brandid;
        }

        public void setBrandid(Object brandid) {
            this.brandid = brandid;
        }

        public Object getBrandname() {
            return brandname;
        }

        public void setBrandname(Object brandname) {
            this.brandname = brandname;
        }

        public Object getModelName() {
            return modelName;
        }

        public void setModelName(Object modelName) {
            this.modelName = modelName;
        }

        public Object getSortName() {
            return sortName;
        }

        public void setSortName(Object sortName) {
            this.sortName = sortName;
        }

        /**
         * Returns String, so callers need no cast here, unlike the Object-typed getters.
         */
        public String getProductpattern() {
            return productpattern;
        }

        public void setProductpattern(String productpattern) {
            this.productpattern = productpattern;
        }

        public Object getOperatorsver() {
            return operatorsver;
        }

        public void setOperatorsver(Object operatorsver) {
            this.operatorsver = operatorsver;
        }

        public Object getOperatorname() {
            return operatorname;
        }

        public void setOperatorname(Object operatorname) {
            this.operatorname = operatorname;
        }

        public Object getSortid() {
            return sortid;
        }

        public void setSortid(Object sortid) {
            this.sortid = sortid;
        }

        public Object getSortcode() {
            return sortcode;
        }

        public void setSortcode(Object sortcode) {
            this.sortcode = sortcode;
        }

        /**
         * Returns Object rather than boolean, so null, a Boolean or some other value may come
         * back; using it in an if needs a null check and a cast first.
         */
        public Object getHasAct() {
            return hasAct;
        }

        public void setHasAct(Object hasAct) {
            this.hasAct = hasAct;
        }

        public Object getIsayms() {
            return isayms;
        }

        public void setIsayms(Object isayms) {
            this.isayms = isayms;
        }

        public String getPackinglist() {
            return packinglist;
        }

        public void setPackinglist(String packinglist) {
            this.packinglist = packinglist;
        }

        public Object getPrice_description() {
            return price_description;
        }

        public void setPrice_description(Object price_description) {
            this.price_description = price_description;
        }

        /**
         * description and packinglist are kept exactly as set, with no length limit or escaping
         * applied.
         */
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Object getSupply_type() {
            return supply_type;
        }

        public void setSupply_type(Object supply_type) {
            this.supply_type = supply_type;
        }

        public Object getFeature() {
            return feature;
        }

        public void setFeature(Object feature) {
            this.feature = feature;
        }

        /**
         * Typed Object, whereas serviceTime on the outer class is a long; converting between the
         * two representations is left to callers.
         */
        public Object getSystime() {
            return systime;
        }

        public void setSystime(Object systime) {
            this.systime = systime;
        }

        public Object getSupply_id() {
            return supply_id;
        }

        public void setSupply_id(Object supply_id) {
            this.supply_id = supply_id;
        }

        public Object getSupply_name() {
            return supply_name;
        }

        public void setSupply_name(Object supply_name) {
            this.supply_name = supply_name;
        }

        public Object getAlias() {
            return alias;
        }

        public void setAlias(Object alias) {
            this.alias = alias;
        }

        public Object getSupply_provinceid() {
            return supply_provinceid;
        }

        public void setSupply_provinceid(Object supply_provinceid) {
            this.supply_provinceid = supply_provinceid;
        }

        public Object getSupply_city_name() {
            return supply_city_name;
        }

        public void setSupply_city_name(Object supply_city_name) {
            this.supply_city_name = supply_city_name;
        }

        public Object getSupplyProvince() {
            return supplyProvince;
        }

        public void setSupplyProvince(Object supplyProvince) {
            this.supplyProvince = supplyProvince;
        }

        public Object getSupply_user_id() {
            return supply_user_id;
        }

        public void setSupply_user_id(Object supply_user_id) {
            this.supply_user_id = supply_user_id;
        }

        public Object getSupply_area_id() {
            return supply_area_id;
        }

        public void setSupply_area_id(Object supply_area_id) {
            this.supply_area_id = supply_area_id;
        }

        public Object getSupplyareaname() {
            return supplyareaname;
        }

        public void setSupplyareaname(Object supplyareaname) {
            this.supplyareaname = supplyareaname;
        }

        public Object getPicturepath() {
            return picturepath;
        }

        public void setPicturepath(Object picturepath) {
            this.picturepath = picturepath;
        }

        public Object getPicturePath1() {
            return picturePath1;
        }

        public void setPicturePath1(Object picturePath1) {
            this.picturePath1 = picturePath1;
        }

        public Object getPicturePath2() {
            return picturePath2;
        }

        public void setPicturePath2(Object picturePath2) {
            this.picturePath2 = picturePath2;
        }

        public Object getPicturePath3() {
            return picturePath3;
        }

        public void setPicturePath3(Object picturePath3) {
            this.picturePath3 = picturePath3;
        }

        public Object getPicturePath4() {
            return picturePath4;
        }

        public void setPicturePath4(Object picturePath4) {
            this.picturePath4 = picturePath4;
        }

        public Object getPicturePath5() {
            return picturePath5;
        }

        public void setPicturePath5(Object picturePath5) {
            this.picturePath5 = picturePath5;
        }

        public Object getGifts() {
            return gifts;
        }

        public void setGifts(Object gifts) {
            this.gifts = gifts;
        }

        public Object getAftersale() {
            return aftersale;
        }

        public void setAftersale(Object aftersale) {
            this.aftersale = aftersale;
        }

        public Object getMonthSell() {
            return monthSell;
        }

        public void setMonthSell(Object monthSell) {
            this.monthSell = monthSell;
        }

        /**
         * Uses a get prefix on an Object type, so JavaBeans introspection reports a readable
         * property is_contain_invoice; an is prefix would only be recognised for a primitive
         * boolean.
         */
        public Object getIs_contain_invoice() {
            return is_contain_invoice;
        }

        public void setIs_contain_invoice(Object is_contain_invoice) {
            this.is_contain_invoice = is_contain_invoice;
        }

        public Object getPic_path() {
            return pic_path;
        }

        public void setPic_path(Object pic_path) {
            this.pic_path = pic_path;
        }

        public Object getSpecificationname() {
            return specificationname;
        }

        public void setSpecificationname(Object specificationname) {
            this.specificationname = specificationname;
        }

        public Object getParametervalue() {
            return parametervalue;
        }

        public void setParametervalue(Object parametervalue) {
            this.parametervalue = parametervalue;
        }

        public Object getTpid() {
            return tpid;
        }

        public void setTpid(Object tpid) {
            this.tpid = tpid;
        }

        public Object getPromotioncode() {
            return promotioncode;
        }

        public void setPromotioncode(Object promotioncode) {
            this.promotioncode = promotioncode;
        }

        public Object getPromotionname() {
            return promotionname;
        }

        public void setPromotionname(Object promotionname) {
            this.promotionname = promotionname;
        }

        public Object getTpstatus() {
            return tpstatus;
        }

        public void setTpstatus(Object tpstatus) {
            this.tpstatus = tpstatus;
        }

        /**
         * starttime, l_starttime and start_datetime are three independent fields; setting one
         * leaves the other two at whatever they held, null by default.
         */
        public Object getStarttime() {
            return starttime;
        }

        public void setStarttime(Object starttime) {
            this.starttime = starttime;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        /**
         * Introspection maps getL_starttime to property l_starttime: the leading L becomes
         * lowercase because the next character, an underscore, is not an uppercase letter.
         */
        public Object getL_starttime() {
            return l_starttime;
        }

        public void setL_starttime(Object l_starttime) {
            this.l_starttime = l_starttime;
        }

        public Object getL_endtime() {
            return l_endtime;
        }

        public void setL_endtime(Object l_endtime) {
            this.l_endtime = l_endtime;
        }

        public Object getLimittype() {
            return limittype;
        }

        public void setLimittype(Object limittype) {
            this.limittype = limittype;
        }

        public Object getTpremark() {
            return tpremark;
        }

        public void setTpremark(Object tpremark) {
            this.tpremark = tpremark;
        }

        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public Object getModifyer() {
            return modifyer;
        }

        public void setModifyer(Object modifyer) {
            this.modifyer = modifyer;
        }

        public Object getTerminatetime() {
            return terminatetime;
        }

        public void setTerminatetime(Object terminatetime) {
            this.terminatetime = terminatetime;
        }

        public Object getTerminater() {
            return terminater;
        }

        public void setTerminater(Object terminater) {
            this.terminater = terminater;
        }

        public Object getPublicity_time() {
            return publicity_time;
        }

        public void setPublicity_time(Object publicity_time) {
            this.publicity_time = publicity_time;
        }

        public Object getTdid() {
            return tdid;
        }

        public void setTdid(Object tdid) {
            this.tdid = tdid;
        }

        public Object getPid() {
            return pid;
        }

        public void setPid(Object pid) {
            this.pid = pid;
        }

        public Object getShopproductid() {
            return shopproductid;
        }

        public void setShopproductid(Object shopproductid) {
            this.shopproductid = shopproductid;
        }

        public Object getMostquantity() {
            return mostquantity;
        }

        public void setMostquantity(Object mostquantity) {
            this.mostquantity = mostquantity;
        }

        public Object getLeastquantity() {
            return leastquantity;
        }

        public void setLeastquantity(Object leastquantity) {
            this.leastquantity = leastquantity;
        }

        public Object getActprice() {
            return actprice;
        }

        public void setActprice(Object actprice) {
            this.actprice = actprice;
        }

        public Object getSkillid() {
            return skillid;
        }

        public void setSkillid(Object skillid) {
            this.skillid = skillid;
        }

        public Object getSkilldetailid() {
            return skilldetailid;
        }

        public void setSkilldetailid(Object skilldetailid) {
            this.skilldetailid = skilldetailid;
        }

        public Object getStart_datetime() {
            return start_datetime;
        }

        public void setStart_datetime(Object start_datetime) {
            this.start_datetime = start_datetime;
        }

        public Object getEnd_datetime() {
            return end_datetime;
        }

        public void setEnd_datetime(Object end_datetime) {
            this.end_datetime = end_datetime;
        }

        public Object getPublicity_datetime() {
            return publicity_datetime;
        }

        public void setPublicity_datetime(Object publicity_datetime) {
            this.publicity_datetime = publicity_datetime;
        }

        public Object getDurate() {
            return durate;
        }

        public void setDurate(Object durate) {
            this.durate = durate;
        }

        /**
         * promotion_num, limit_num, canorder_num and canpay_num are not derived from one another;
         * canorder_num stays null even after promotion_num is set to 100, until its own setter is
         * called.
         */
        public Object getPromotion_num() {
            return promotion_num;
        }

        public void setPromotion_num(Object promotion_num) {
            this.promotion_num = promotion_num;
        }

        public Object getLimit_num() {
            return limit_num;
        }

        public void setLimit_num(Object limit_num) {
            this.limit_num = limit_num;
        }

        public Object getCanorder_num() {
            return canorder_num;
        }

        public void setCanorder_num(Object canorder_num) {
            this.canorder_num = canorder_num;
        }

        public Object getCanpay_num() {
            return canpay_num;
        }

        public void setCanpay_num(Object canpay_num) {
            this.canpay_num = canpay_num;
        }

        /**
         * Introspection sees both getActprice and getAct_price and maps them to the distinct
         * properties actprice and act_price, so tools keyed on property names treat them as two
         * values.
         */
        public Object getAct_price() {
            return act_price;
        }

        public void setAct_price(Object act_price) {
            this.act_price = act_price;
        }

        public Object getSecStatus() {
            return secStatus;
        }

        public void setSecStatus(Object secStatus) {
            this.secStatus = secStatus;
        }

        public Object getSecCheckStatus() {
            return secCheckStatus;
        }

        public void setSecCheckStatus(Object secCheckStatus) {
            this.secCheckStatus = secCheckStatus;
        }

        public Object getProductlist() {
            return productlist;
        }

        public void setProductlist(Object productlist) {
            this.productlist = productlist;
        }

        /**
         * Returns Object, so even a list stored here comes back untyped and must be cast, for
         * example to java.util.List, before its elements can be read.
         */
        public Object getProductSpecificationnameList() {
            return productSpecificationnameList;
        }

        public void setProductSpecificationnameList(Object productSpecificationnameList) {
            this.productSpecificationnameList = productSpecificationnameList;
        }

        public Object getSpecificationnamefirst() {
            return specificationnamefirst;
        }

        public void setSpecificationnamefirst(Object specificationnamefirst) {
            this.specificationnamefirst = specificationnamefirst;
        }

        /**
         * The accessor name matches the field spelling exactly, so the derived property name is
         * parametervalueFisrtList; renaming only the field or only the method breaks that match
         * for name-based tools.
         */
        public Object getParametervalueFisrtList() {
            return parametervalueFisrtList;
        }

        public void setParametervalueFisrtList(Object parametervalueFisrtList) {
            this.parametervalueFisrtList = parametervalueFisrtList;
        }

        public Object getSpecificationnamesencond() {
            return specificationnamesencond;
        }

        public void setSpecificationnamesencond(Object specificationnamesencond) {
            this.specificationnamesencond = specificationnamesencond;
        }

        public Object getParametervalueSencondList() {
            return parametervalueSencondList;
        }

        public void setParametervalueSencondList(Object parametervalueSencondList) {
            this.parametervalueSencondList = parametervalueSencondList;
        }

        public Object getIs_limited() {
            return is_limited;
        }

        public void setIs_limited(Object is_limited) {
            this.is_limited = is_limited;
        }

        public Object getLimited_num() {
            return limited_num;
        }

        public void setLimited_num(Object limited_num) {
            this.limited_num = limited_num;
        }

        /**
         * Stores any Object; like the other Object-typed fields it is null until set, and null is
         * also accepted by the setter.
         */
        public Object getParamNames() {
            return paramNames;
        }

        public void setParamNames(Object paramNames) {
            this.paramNames = paramNames;
        }

        /**
         * Introspection gives property mobile_IMG here: the M is lowercased since the second
         * character o is lowercase, and the rest of the name, uppercase IMG included, is kept.
         */
        public Object getMobile_IMG() {
            return mobile_IMG;
        }

        public void setMobile_IMG(Object mobile_IMG) {
            this.mobile_IMG = mobile_IMG;
        }

        public Object getMobile_IMG1() {
            return mobile_IMG1;
        }

        public void setMobile_IMG1(Object mobile_IMG1) {
            this.mobile_IMG1 = mobile_IMG1;
        }

        public Object getMobile_IMG2() {
            return mobile_IMG2;
        }

        public void setMobile_IMG2(Object mobile_IMG2) {
            this.mobile_IMG2 = mobile_IMG2;
        }

        public Object getMobile_IMG3() {
            return mobile_IMG3;
        }

        public void setMobile_IMG3(Object mobile_IMG3) {
            this.mobile_IMG3 = mobile_IMG3;
        }

        public Object getMobile_IMG4() {
            return mobile_IMG4;
        }

        public void setMobile_IMG4(Object mobile_IMG4) {
            this.mobile_IMG4 = mobile_IMG4;
        }

        public Object getMobile_IMG5() {
            return mobile_IMG5;
        }

        /**
         * The last setter; like every other one it stores the given reference without copying, so
         * a later change to a mutable argument is seen through getMobile_IMG5.
         */
        public void setMobile_IMG5(Object mobile_IMG5) {
            this.mobile_IMG5 = mobile_IMG5;
        }
    }
}
