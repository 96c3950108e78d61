/*
 * Holds a two-level response structure in memory. At the top are a return code, a return message
 * and a list of RetDataBean records. Each record groups eight separately typed lists of entries,
 * and every entry type has the same five String fields. No member validates, copies or computes
 * anything: each setter stores the reference it is given and each getter returns it unchanged, so
 * any list passed in stays shared with the caller. Callers build the object with the implicit
 * no-argument constructor, fill it through the setters in any order, and must expect null from any
 * getter whose setter was never called.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * No constructor or initializer assigns a field, so all three fields start as null. A reader must
 * not assume retData is an empty list until setRetData has been called.
 */
public class WholesaleBean {

    /**
     * Kept as a String rather than a number, so a check against an expected code has to be a
     * string comparison. Writing expected.equals(getRetCode()) with a non-null expected value also
     * tolerates a null code.
     */
    private String retCode;
    /**
     * Free text paired with retCode, but nothing here ties the two together, so either can be set
     * or left null without the other.
     */
    private String retMsg;
    /**
     * May hold several RetDataBean entries, each carrying its own eight lists. A null value means
     * it was never set, and calling get(0) on an empty list throws IndexOutOfBoundsException.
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
     * Returns the stored list itself, so adding or removing elements through the result changes
     * what this object holds.
     */
    public List<RetDataBean> getRetData() {
        return retData;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to it show through
     * getRetData. Passing null clears the field back to its initial state.
     */
    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * Static nested class, so instances can be created without any WholesaleBean. Its eight lists
     * are independent, so any one may be null or empty while the others hold entries.
     */
    public static class RetDataBean {
        /**
         * The field names start with an upper-case letter, while accessors such as
         * getWholeSaleNavi follow JavaBeans naming, whose derived property name is wholeSaleNavi.
         * Binding by field sees WholeSaleNavi and binding by accessor sees wholeSaleNavi, so
         * renaming either side can change the key used.
         */
        private List<WholeSaleNaviBean> WholeSaleNavi;
        private List<WholeSaleBackBean> WholeSaleBack;
        private List<WholeSaleLunboBean> WholeSaleLunbo;
        private List<WholeSaleSection6Bean> WholeSaleSection6;
        private List<WholeSaleLunboBottomBean> WholeSaleLunboBottom;
        private List<WholeSaleNaviBackBean> WholeSaleNaviBack;
        private List<WholeSaleSection5Bean> WholeSaleSection5;
        private List<WholeSaleSection4Bean> WholeSaleSection4;

        /**
         * The accessors appear in a different order from the field declarations. Each getter and
         * setter touches only its own field, so the order carries no meaning and entries can be
         * reordered freely.
         */
        public List<WholeSaleSection4Bean> getWholeSaleSection4() {
            return WholeSaleSection4;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter, so the
         * assignment reaches the field without a this. prefix. Renaming the parameter to
         * WholeSaleSection4 would make this line assign the parameter to itself and leave the
         * field unchanged.
         */
        public void setWholeSaleSection4(List<WholeSaleSection4Bean> wholeSaleSection4) {
            WholeSaleSection4 = wholeSaleSection4;
        }

        public List<WholeSaleSection6Bean> getWholeSaleSection6() {
            return WholeSaleSection6;
        }

        public void setWholeSaleSection6(List<WholeSaleSection6Bean> wholeSaleSection6) {
            WholeSaleSection6 = wholeSaleSection6;
        }

        public List<WholeSaleSection5Bean> getWholeSaleSection5() {
            return WholeSaleSection5;
        }

        public void setWholeSaleSection5(List<WholeSaleSection5Bean> wholeSaleSection5) {
            WholeSaleSection5 = wholeSaleSection5;
        }

        public List<WholeSaleLunboBean> getWholeSaleLunbo() {
            return WholeSaleLunbo;
        }

        public void setWholeSaleLunbo(List<WholeSaleLunboBean> wholeSaleLunbo) {
            WholeSaleLunbo = wholeSaleLunbo;
        }

        public List<WholeSaleNaviBackBean> getWholeSaleNaviBack() {
            return WholeSaleNaviBack;
        }

        public void setWholeSaleNaviBack(List<WholeSaleNaviBackBean> wholeSaleNaviBack) {
            WholeSaleNaviBack = wholeSaleNaviBack;
        }

        public List<WholeSaleLunboBottomBean> getWholeSaleLunboBottom() {
            return WholeSaleLunboBottom;
        }

        public void setWholeSaleLunboBottom(List<WholeSaleLunboBottomBean> wholeSaleLunboBottom) {
            WholeSaleLunboBottom = wholeSaleLunboBottom;
        }

        public List<WholeSaleBackBean> getWholeSaleBack() {
            return WholeSaleBack;
        }

        public void setWholeSaleBack(List<WholeSaleBackBean> wholeSaleBack) {
            WholeSaleBack = wholeSaleBack;
        }

        /**
         * Returns the WholeSaleNavi list exactly as stored, which is null until setWholeSaleNavi
         * is called.
         */
        public List<WholeSaleNaviBean> getWholeSaleNavi() {
            return WholeSaleNavi;
        }

        public void setWholeSaleNavi(List<WholeSaleNaviBean> wholeSaleNavi) {
            WholeSaleNavi = wholeSaleNavi;
        }

        /**
         * Entry type for the WholeSaleNavi list. Its five fields have the same names and types as
         * those of the other seven entry classes, yet the classes are unrelated. An entry of one
         * type therefore cannot go into another type's list without copying each field into a new
         * object.
         */
        public static class WholeSaleNaviBean {
            /**
             * Each of these five fields is a plain String with no format or emptiness check. A
             * value comes back from its getter exactly as it was set, whether null, empty or any
             * other text.
             */
            private String ad_addr;
            private String ad_picture1;
            private String adlink_addr;
            private String adpic_name;
            private String backcolor;

            public String getAd_addr() {
                return ad_addr;
            }

            public void setAd_addr(String ad_addr) {
                this.ad_addr = ad_addr;
            }

            public String getAd_picture1() {
                return ad_picture1;
            }

            public void setAd_picture1(String ad_picture1) {
                this.ad_picture1 = ad_picture1;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            @Override
            public String toString() {
                // Quotes each value after its name, so for example an entry with only ad_addr set
                // to "x" prints WholeSaleNaviBean{ad_addr='x', ad_picture1='null',
                // adlink_addr='null', adpic_name='null', backcolor='null'}. String concatenation
                // renders a null field as the text null, so an empty string and null stay
                // distinguishable in the output.
                return "WholeSaleNaviBean{" +
                        "ad_addr='" + ad_addr + '\'' +
                        ", ad_picture1='" + ad_picture1 + '\'' +
                        ", adlink_addr='" + adlink_addr + '\'' +
                        ", adpic_name='" + adpic_name + '\'' +
                        ", backcolor='" + backcolor + '\'' +
                        '}';
            }
        }

        /**
         * Entry type for the WholeSaleBack list, with the same five fields as WholeSaleNaviBean.
         * No shared base class exists, so adding or renaming a field must be repeated in every
         * entry class to keep them alike.
         */
        public static class WholeSaleBackBean {
            private String ad_addr;
            private String ad_picture1;
            private String adlink_addr;
            private String adpic_name;
            private String backcolor;

            public String getAd_addr() {
                return ad_addr;
            }

            public void setAd_addr(String ad_addr) {
                this.ad_addr = ad_addr;
            }

            public String getAd_picture1() {
                return ad_picture1;
            }

            public void setAd_picture1(String ad_picture1) {
                this.ad_picture1 = ad_picture1;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            @Override
            public String toString() {
                // Starts with its own class name, so logged output shows which of the eight entry
                // types an object belongs to even though the field lists read identically.
                return "WholeSaleBackBean{" +
                        "ad_addr='" + ad_addr + '\'' +
                        ", ad_picture1='" + ad_picture1 + '\'' +
                        ", adlink_addr='" + adlink_addr + '\'' +
                        ", adpic_name='" + adpic_name + '\'' +
                        ", backcolor='" + backcolor + '\'' +
                        '}';
            }
        }

        /**
         * Entry type for the WholeSaleLunbo list, laid out exactly like the Navi and Back entry
         * classes, with its own class name as the toString prefix.
         */
        public static class WholeSaleLunboBean {
            private String ad_addr;
            private String ad_picture1;
            private String adlink_addr;
            private String adpic_name;
            private String backcolor;

            public String getAd_addr() {
                return ad_addr;
            }

            public void setAd_addr(String ad_addr) {
                this.ad_addr = ad_addr;
            }

            public String getAd_picture1() {
                return ad_picture1;
            }

            public void setAd_picture1(String ad_picture1) {
                this.ad_picture1 = ad_picture1;
            }

            /**
             * Returns adlink_addr, which is kept as a separate field from ad_addr; each has its
             * own setter, so setting one never fills in the other.
             */
            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            @Override
            public String toString() {
                return "WholeSaleLunboBean{" +
                        "ad_addr='" + ad_addr + '\'' +
                        ", ad_picture1='" + ad_picture1 + '\'' +
                        ", adlink_addr='" + adlink_addr + '\'' +
                        ", adpic_name='" + adpic_name + '\'' +
                        ", backcolor='" + backcolor + '\'' +
                        '}';
            }
        }

        /**
         * Entry type for the WholeSaleSection6 list. It is stored on RetDataBean independently of
         * the Section4 and Section5 lists, so filling one section leaves the others untouched.
         */
        public static class WholeSaleSection6Bean {
            private String ad_addr;
            private String ad_picture1;
            private String adlink_addr;
            private String adpic_name;
            private String backcolor;

            public String getAd_addr() {
                return ad_addr;
            }

            public void setAd_addr(String ad_addr) {
                this.ad_addr = ad_addr;
            }

            public String getAd_picture1() {
                return ad_picture1;
            }

            public void setAd_picture1(String ad_picture1) {
                this.ad_picture1 = ad_picture1;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            @Override
            public String toString() {
                return "WholeSaleSection6Bean{" +
                        "ad_addr='" + ad_addr + '\'' +
                        ", ad_picture1='" + ad_picture1 + '\'' +
                        ", adlink_addr='" + adlink_addr + '\'' +
                        ", adpic_name='" + adpic_name + '\'' +
                        ", backcolor='" + backcolor + '\'' +
                        '}';
            }
        }

        /**
         * Entry type for the WholeSaleLunboBottom list. It declares toString before its accessors,
         * unlike the other entry classes, but member order in a class has no effect on behaviour.
         */
        public static class WholeSaleLunboBottomBean {
            private String ad_addr;
            private String ad_picture1;
            private String adlink_addr;
            private String adpic_name;
            private String backcolor;

            @Override
            public String toString() {
                // Same layout as the other toString overrides, e.g. all five fields unset prints
                // WholeSaleLunboBottomBean{ad_addr='null', ad_picture1='null', adlink_addr='null',
                // adpic_name='null', backcolor='null'}.
                return "WholeSaleLunboBottomBean{" +
                        "ad_addr='" + ad_addr + '\'' +
                        ", ad_picture1='" + ad_picture1 + '\'' +
                        ", adlink_addr='" + adlink_addr + '\'' +
                        ", adpic_name='" + adpic_name + '\'' +
                        ", backcolor='" + backcolor + '\'' +
                        '}';
            }

            public String getAd_addr() {
                return ad_addr;
            }

            public void setAd_addr(String ad_addr) {
                this.ad_addr = ad_addr;
            }

            public String getAd_picture1() {
                return ad_picture1;
            }

            public void setAd_picture1(String ad_picture1) {
                this.ad_picture1 = ad_picture1;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            /**
             * Returns backcolor unchanged. The class stores the text as given and never parses or
             * checks it, so any conversion or validation belongs to the code that reads it.
             */
            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }
        }

        /**
         * Entry type for the WholeSaleNaviBack list. Despite the similar name, it is a separate
         * class from WholeSaleNaviBean, and the two lists on RetDataBean hold different element
         * types.
         */
        public static class WholeSaleNaviBackBean {
            private String ad_addr;
            private String ad_picture1;
            private String adlink_addr;
            private String adpic_name;
            private String backcolor;

            public String getAd_addr() {
                return ad_addr;
            }

            public void setAd_addr(String ad_addr) {
                this.ad_addr = ad_addr;
            }

            public String getAd_picture1() {
                return ad_picture1;
            }

            public void setAd_picture1(String ad_picture1) {
                this.ad_picture1 = ad_picture1;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            @Override
            public String toString() {
                // The prefix WholeSaleNaviBackBean keeps these entries distinguishable in logs
                // from WholeSaleNaviBean entries, whose fields print identically.
                return "WholeSaleNaviBackBean{" +
                        "ad_addr='" + ad_addr + '\'' +
                        ", ad_picture1='" + ad_picture1 + '\'' +
                        ", adlink_addr='" + adlink_addr + '\'' +
                        ", adpic_name='" + adpic_name + '\'' +
                        ", backcolor='" + backcolor + '\'' +
                        '}';
            }
        }

        /**
         * Entry type for the WholeSaleSection5 list, with the same five String fields and
         * accessors as every other entry class here.
         */
        public static class WholeSaleSection5Bean {
            private String ad_addr;
            private String ad_picture1;
            private String adlink_addr;
            private String adpic_name;
            private String backcolor;

            public String getAd_addr() {
                return ad_addr;
            }

            public void setAd_addr(String ad_addr) {
                this.ad_addr = ad_addr;
            }

            public String getAd_picture1() {
                return ad_picture1;
            }

            public void setAd_picture1(String ad_picture1) {
                this.ad_picture1 = ad_picture1;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            @Override
            public String toString() {
                return "WholeSaleSection5Bean{" +
                        "ad_addr='" + ad_addr + '\'' +
                        ", ad_picture1='" + ad_picture1 + '\'' +
                        ", adlink_addr='" + adlink_addr + '\'' +
                        ", adpic_name='" + adpic_name + '\'' +
                        ", backcolor='" + backcolor + '\'' +
                        '}';
            }
        }

        /**
         * Entry type for the WholeSaleSection4 list. Because it matches the other entry classes
         * field for field, code that handles entries generically would need one copy per class or
         * reflection, since no common interface is declared.
         */
        public static class WholeSaleSection4Bean {
            private String ad_addr;
            private String ad_picture1;
            private String adlink_addr;
            private String adpic_name;
            private String backcolor;

            public String getAd_addr() {
                return ad_addr;
            }

            public void setAd_addr(String ad_addr) {
                this.ad_addr = ad_addr;
            }

            public String getAd_picture1() {
                return ad_picture1;
            }

            public void setAd_picture1(String ad_picture1) {
                this.ad_picture1 = ad_picture1;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getBackcolor() {
                return backcolor;
            }

            /**
             * Like every setter in these entry classes, this one accepts null and simply
             * overwrites the previous value.
             */
            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            @Override
            public String toString() {
                // Builds the text by plain concatenation on every call, with no caching, so the
                // output always reflects the current field values at the moment toString runs.
                return "WholeSaleSection4Bean{" +
                        "ad_addr='" + ad_addr + '\'' +
                        ", ad_picture1='" + ad_picture1 + '\'' +
                        ", adlink_addr='" + adlink_addr + '\'' +
                        ", adpic_name='" + adpic_name + '\'' +
                        ", backcolor='" + backcolor + '\'' +
                        '}';
            }
        }
    }
}
