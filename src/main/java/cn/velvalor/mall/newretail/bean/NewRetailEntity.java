/*
 * Holds one response: a top-level status block (retCode, retMsg, cmd, totalDataCount, serviceTime)
 * plus a list of RetDataBean, each of which groups twelve named lists of identical five-string ad
 * records. The outer NewRetailEntity crosses Android component boundaries as a Parcelable, writing
 * its scalar fields by hand and handing retData to Parcel.writeList. Because RetDataBean and every
 * nested bean are only Serializable, the list contents travel inside the parcel through Java
 * serialization. Section7 and Section8 records are the element types that AdvApapter and
 * AdvBaAdapter bind, and of all the fields those adapters read only ad_picture1.
 */
package cn.velvalor.mall.newretail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only this outer class is Parcelable. Everything below it is carried as Serializable values
 * inside the parcelled list.
 */
public class NewRetailEntity implements Parcelable {

    /**
     * retCode, retMsg and cmd are plain strings. Nothing here checks or parses them, so any status
     * test belongs to the caller.
     */
    private String retCode;
    private String retMsg;
    private String cmd;
    /**
     * totalDataCount and serviceTime are stored and parcelled as given, with no range check, and
     * both default to 0 when the no-arg constructor is used.
     */
    private int totalDataCount;
    private long serviceTime;
    /**
     * The list is null until setRetData is called, but it is never null on an instance rebuilt
     * from a parcel (see the protected constructor).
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

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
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
     * Returns the stored list itself, not a copy, so a caller that adds or removes elements
     * changes this entity's contents.
     */
    public List<RetDataBean> getRetData() {
        return retData;
    }

    /**
     * Keeps the caller's list by reference. Later changes to that list show through this entity,
     * and so does any later parcel write.
     */
    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.retCode);
        dest.writeString(this.retMsg);
        dest.writeString(this.cmd);
        dest.writeInt(this.totalDataCount);
        dest.writeLong(this.serviceTime);
        // writeList writes the size and then each element through writeValue. Since RetDataBean is
        // Serializable, every element, with all its nested lists and beans, is Java-serialized
        // into the parcel. Each of those list fields must therefore hold a serializable List
        // implementation such as ArrayList at write time.
        dest.writeList(this.retData);
    }

    /**
     * Leaves every reference field null and both numbers at 0. The setters are the only way shown
     * to fill such an instance.
     */
    public NewRetailEntity() {
    }

    /**
     * Reads the fields back in the same order that writeToParcel wrote them. It is protected so
     * that outside code goes through CREATOR rather than calling it directly.
     */
    protected NewRetailEntity(Parcel in) {
        this.retCode = in.readString();
        this.retMsg = in.readString();
        this.cmd = in.readString();
        this.totalDataCount = in.readInt();
        this.serviceTime = in.readLong();
        // A fresh ArrayList is created before reading, so retData is a non-null list after
        // unparceling, even when the written list held no elements.
        this.retData = new ArrayList<RetDataBean>();
        // The RetDataBean class loader is passed so that the serialized elements can be resolved
        // to the app's own bean classes while they are read back.
        in.readList(this.retData, RetDataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild
     * NewRetailEntity instances from a Parcel. Renaming it breaks unparceling at run time.
     */
    public static final Parcelable.Creator<NewRetailEntity> CREATOR = new Parcelable.Creator<NewRetailEntity>() {
        @Override
        public NewRetailEntity createFromParcel(Parcel source) {
            return new NewRetailEntity(source);
        }

        @Override
        public NewRetailEntity[] newArray(int size) {
            return new NewRetailEntity[size];
        }
    };

    /**
     * Groups the twelve ad lists of one response entry. Each list field is independent and may be
     * null if the data never set it.
     */
    public static class RetDataBean implements Serializable {
        /**
         * The twelve element types below share the same five String fields, yet they are distinct
         * classes. A list of one cannot be assigned to another field, and code written for one
         * type must be repeated for each.
         */
        private List<NewRetailBackBean> newRetailBack;
        private List<NewRetailSection1Bean> newRetailSection1;
        private List<NewRetailNaviBean> newRetailNavi;
        private List<NewRetailNaviBackBean> newRetailNaviBack;
        /**
         * Elements of this list are the NewRetailSection8Bean type that AdvBaAdapter displays.
         */
        private List<NewRetailSection8Bean> newRetailSection8;
        private List<NewRetailSection6Bean> newRetailSection6;
        /**
         * Elements of this list are the NewRetailSection7Bean type that AdvApapter displays.
         */
        private List<NewRetailSection7Bean> newRetailSection7;
        private List<NewRetailSection4Bean> newRetailSection4;
        private List<NewRetailLunboBean> newRetailLunbo;
        private List<NewRetailSection5Bean> newRetailSection5;
        private List<NewRetailSection2Bean> newRetailSection2;
        private List<NewRetailSection3Bean> newRetailSection3;

        /**
         * Like every getter here, this returns the stored list reference or null, with no copy and
         * no empty-list fallback. Callers must therefore check for null before iterating.
         */
        public List<NewRetailBackBean> getNewRetailBack() {
            return newRetailBack;
        }

        /**
         * Like every setter here, this stores the caller's list as is. For the parcel write to
         * succeed, the list must be serializable.
         */
        public void setNewRetailBack(List<NewRetailBackBean> newRetailBack) {
            this.newRetailBack = newRetailBack;
        }

        public List<NewRetailSection1Bean> getNewRetailSection1() {
            return newRetailSection1;
        }

        public void setNewRetailSection1(List<NewRetailSection1Bean> newRetailSection1) {
            this.newRetailSection1 = newRetailSection1;
        }

        public List<NewRetailNaviBean> getNewRetailNavi() {
            return newRetailNavi;
        }

        public void setNewRetailNavi(List<NewRetailNaviBean> newRetailNavi) {
            this.newRetailNavi = newRetailNavi;
        }

        public List<NewRetailNaviBackBean> getNewRetailNaviBack() {
            return newRetailNaviBack;
        }

        public void setNewRetailNaviBack(List<NewRetailNaviBackBean> newRetailNaviBack) {
            this.newRetailNaviBack = newRetailNaviBack;
        }

        public List<NewRetailSection8Bean> getNewRetailSection8() {
            return newRetailSection8;
        }

        public void setNewRetailSection8(List<NewRetailSection8Bean> newRetailSection8) {
            this.newRetailSection8 = newRetailSection8;
        }

        public List<NewRetailSection6Bean> getNewRetailSection6() {
            return newRetailSection6;
        }

        public void setNewRetailSection6(List<NewRetailSection6Bean> newRetailSection6) {
            this.newRetailSection6 = newRetailSection6;
        }

        public List<NewRetailSection7Bean> getNewRetailSection7() {
            return newRetailSection7;
        }

        public void setNewRetailSection7(List<NewRetailSection7Bean> newRetailSection7) {
            this.newRetailSection7 = newRetailSection7;
        }

        public List<NewRetailSection4Bean> getNewRetailSection4() {
            return newRetailSection4;
        }

        public void setNewRetailSection4(List<NewRetailSection4Bean> newRetailSection4) {
            this.newRetailSection4 = newRetailSection4;
        }

        public List<NewRetailLunboBean> getNewRetailLunbo() {
            return newRetailLunbo;
        }

        public void setNewRetailLunbo(List<NewRetailLunboBean> newRetailLunbo) {
            this.newRetailLunbo = newRetailLunbo;
        }

        public List<NewRetailSection5Bean> getNewRetailSection5() {
            return newRetailSection5;
        }

        public void setNewRetailSection5(List<NewRetailSection5Bean> newRetailSection5) {
            this.newRetailSection5 = newRetailSection5;
        }

        public List<NewRetailSection2Bean> getNewRetailSection2() {
            return newRetailSection2;
        }

        public void setNewRetailSection2(List<NewRetailSection2Bean> newRetailSection2) {
            this.newRetailSection2 = newRetailSection2;
        }

        public List<NewRetailSection3Bean> getNewRetailSection3() {
            return newRetailSection3;
        }

        public void setNewRetailSection3(List<NewRetailSection3Bean> newRetailSection3) {
            this.newRetailSection3 = newRetailSection3;
        }

        /**
         * Holds one ad entry. All five fields are raw strings, so any colour parsing or link
         * opening is left to whichever code reads them.
         */
        public static class NewRetailBackBean implements Serializable {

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

            /**
             * For every bean type in this class, ad_picture1 is the string that the adapters hand
             * to the image loader.
             */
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
        }

        /**
         * Has the same five-string shape as NewRetailBackBean. It is kept as its own type only so
         * that it matches the newRetailSection1 list.
         */
        public static class NewRetailSection1Bean implements Serializable {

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
        }

        /**
         * Has the same five fields again and is the element type of the newRetailNavi list.
         */
        public static class NewRetailNaviBean implements Serializable {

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
        }

        /**
         * Has the same five fields and is the element type of the newRetailNaviBack list.
         */
        public static class NewRetailNaviBackBean implements Serializable {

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
        }

        /**
         * AdvBaAdapter binds this type into adapter_retail_adv rows. Of its fields, that adapter
         * reads only ad_picture1. The others are stored and serialized but go unused there.
         */
        public static class NewRetailSection8Bean implements Serializable {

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

            /**
             * AdvBaAdapter reads this value for each row's image. A null value is passed straight
             * on to H_ImageLoad.loadWhire unchanged.
             */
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


        }

        /**
         * Has the same five fields and is the element type of the newRetailSection6 list.
         */
        public static class NewRetailSection6Bean implements Serializable {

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
        }

        /**
         * AdvApapter binds this type into adapter_jian_adv rows, reading only ad_picture1, and the
         * other four fields are not used there.
         */
        public static class NewRetailSection7Bean implements Serializable {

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

            /**
             * AdvApapter reads this value for each row's image. A null value is passed straight on
             * to H_ImageLoad.loadWhire unchanged.
             */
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
        }

        /**
         * Has the same five fields and is the element type of the newRetailSection4 list.
         */
        public static class NewRetailSection4Bean implements Serializable {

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
        }

        /**
         * Has the same five fields and is the element type of the newRetailLunbo list.
         */
        public static class NewRetailLunboBean implements Serializable {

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
        }

        /**
         * Has the same five fields and is the element type of the newRetailSection5 list.
         */
        public static class NewRetailSection5Bean implements Serializable {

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
        }

        /**
         * Has the same five fields as its siblings, and it is the only nested bean that overrides
         * toString.
         */
        public static class NewRetailSection2Bean implements Serializable {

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
                return "NewRetailSection2Bean{" +
                        "ad_addr='" + ad_addr + '\'' +
                        ", ad_picture1='" + ad_picture1 + '\'' +
                        ", adlink_addr='" + adlink_addr + '\'' +
                        ", adpic_name='" + adpic_name + '\'' +
                        ", backcolor='" + backcolor + '\'' +
                        '}';
            }
        }

        /**
         * Has the same five fields and is the element type of the newRetailSection3 list, with no
         * toString override, so printing it gives only Object's default class-and-hash form.
         */
        public static class NewRetailSection3Bean implements Serializable {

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

            /**
             * Like the other backcolor accessors, this returns the raw string without checking its
             * format.
             */
            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }
        }
    }
}
