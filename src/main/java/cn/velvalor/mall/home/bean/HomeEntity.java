/*
 * Carries a response made of three status strings, a count, a time value and a list of RetDataBean
 * records, and lets it pass between Android components as a Parcelable. The top-level fields go
 * through writeToParcel and the Parcel constructor in one fixed order. Each RetDataBean travels
 * inside the parcel through Java serialization, which is why it and every nested type implement
 * Serializable. A RetDataBean groups twelve lists of small records that share the same five string
 * fields but are distinct types. No method checks or changes a value: getters return the stored
 * references and setters replace them.
 */
package cn.velvalor.mall.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances come either from the public constructor plus setters or from a Parcel through CREATOR.
 * After the public constructor every non-primitive field is null.
 */
public class HomeEntity implements Parcelable{
    /**
     * retCode, retMsg and cmd are kept exactly as given. No code here compares them or gives any
     * value a special meaning.
     */
    private String retCode;
    private String retMsg;
    private String cmd;
    /**
     * totalDataCount is not tied to retData's size, and nothing keeps the two equal. Callers must
     * not assume getTotalDataCount() equals getRetData().size().
     */
    private int totalDataCount;
    /**
     * Written with writeLong and read with readLong. Changing the type means changing both sides
     * together, or every later read shifts.
     */
    private long serviceTime;
    /**
     * Null after the public constructor until setRetData is called. After unparceling it is always
     * a non-null ArrayList.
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
     * Returns the stored list itself, not a copy. Elements added or removed through the result
     * change this object and are sent by a later writeToParcel.
     */
    public List<RetDataBean> getRetData() {
        return retData;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list appear
     * here. The list and all its contents must be serializable or writeToParcel fails.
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
        // writeList writes a count and then each element by its runtime type. RetDataBean is
        // Serializable but not Parcelable, so each element is written with Java serialization.
        // Every object it reaches, including nested beans and their list implementations, must be
        // serializable or the write throws. A null list is written as a count of -1.
        dest.writeList(this.retData);
    }

    /**
     * Leaves all strings and retData null and both numbers at 0.
     */
    public HomeEntity() {
    }

    /**
     * Rebuilds an object written by writeToParcel. It must read the same types in the same order
     * that method writes.
     */
    protected HomeEntity(Parcel in) {
        // A string written as null is read back as null, so null strings survive the round trip.
        this.retCode = in.readString();
        this.retMsg = in.readString();
        this.cmd = in.readString();
        this.totalDataCount = in.readInt();
        this.serviceTime = in.readLong();
        // readList adds into an existing list instead of returning one, so a fresh ArrayList is
        // created first. A list written as null (count -1) therefore comes back empty, not null.
        this.retData = new ArrayList<RetDataBean>();
        // The class loader resolves RetDataBean and its nested classes while each serialized
        // element is read back.
        in.readList(this.retData, RetDataBean.class.getClassLoader());
    }

    /**
     * The platform finds this field by the exact name CREATOR when it rebuilds a HomeEntity from a
     * Parcel, Intent extra or Bundle. Renaming it or making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator<HomeEntity> CREATOR = new Parcelable.Creator<HomeEntity>() {
        @Override
        public HomeEntity createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so all reading logic stays in one place,
            // mirroring writeToParcel.
            return new HomeEntity(source);
        }

        @Override
        public HomeEntity[] newArray(int size) {
            // Only allocates an array of nulls of the requested size. The platform fills the slots
            // itself.
            return new HomeEntity[size];
        }
    };

    /**
     * Declares no serialVersionUID, so Java derives one from the class's fields and members.
     * Adding, removing or retyping a member changes it, and data serialized under the old shape
     * then fails to deserialize.
     */
    public static class RetDataBean implements Serializable {
        /**
         * Each of these twelve lists can be null, since nothing assigns a default. Readers must
         * null-check before iterating. Any list stored here must itself be serializable, as
         * ArrayList is, for the enclosing HomeEntity to parcel.
         */
        private List<IndexPopBean> indexPop;
        private List<IndexSection5Bean> indexSection5;
        private List<IndexNaviBean> indexNavi;
        private List<IndexSection6Bean> indexSection6;
        private List<IndexSection3Bean> indexSection3;
        private List<IndexLunboBean> indexLunbo;
        private List<IndexSection4Bean> indexSection4;
        private List<IndexSection7Bean> indexSection7;
        private List<IndexBackgroundBean> indexBackground;
        private List<IndexNaviBackBean> indexNaviBack;
        private List<IndexSection2Bean> indexSection2;
        private List<IndexSection1Bean> indexSection1;

        /**
         * Like every getter in RetDataBean, returns the stored list reference, so changes made
         * through it are visible to all holders.
         */
        public List<IndexPopBean> getIndexPop() {
            return indexPop;
        }

        /**
         * Like every setter in RetDataBean, stores the reference exactly as given, null included,
         * with no copy or check.
         */
        public void setIndexPop(List<IndexPopBean> indexPop) {
            this.indexPop = indexPop;
        }

        public List<IndexSection5Bean> getIndexSection5() {
            return indexSection5;
        }

        public void setIndexSection5(List<IndexSection5Bean> indexSection5) {
            this.indexSection5 = indexSection5;
        }

        public List<IndexNaviBean> getIndexNavi() {
            return indexNavi;
        }

        public void setIndexNavi(List<IndexNaviBean> indexNavi) {
            this.indexNavi = indexNavi;
        }

        public List<IndexSection6Bean> getIndexSection6() {
            return indexSection6;
        }

        public void setIndexSection6(List<IndexSection6Bean> indexSection6) {
            this.indexSection6 = indexSection6;
        }

        public List<IndexSection3Bean> getIndexSection3() {
            return indexSection3;
        }

        public void setIndexSection3(List<IndexSection3Bean> indexSection3) {
            this.indexSection3 = indexSection3;
        }

        /**
         * Returns the list of IndexLunboBean records, or null if none was set.
         */
        public List<IndexLunboBean> getIndexLunbo() {
            return indexLunbo;
        }

        public void setIndexLunbo(List<IndexLunboBean> indexLunbo) {
            this.indexLunbo = indexLunbo;
        }

        public List<IndexSection4Bean> getIndexSection4() {
            return indexSection4;
        }

        public void setIndexSection4(List<IndexSection4Bean> indexSection4) {
            this.indexSection4 = indexSection4;
        }

        public List<IndexSection7Bean> getIndexSection7() {
            return indexSection7;
        }

        public void setIndexSection7(List<IndexSection7Bean> indexSection7) {
            this.indexSection7 = indexSection7;
        }

        public List<IndexBackgroundBean> getIndexBackground() {
            return indexBackground;
        }

        public void setIndexBackground(List<IndexBackgroundBean> indexBackground) {
            this.indexBackground = indexBackground;
        }

        public List<IndexNaviBackBean> getIndexNaviBack() {
            return indexNaviBack;
        }

        public void setIndexNaviBack(List<IndexNaviBackBean> indexNaviBack) {
            this.indexNaviBack = indexNaviBack;
        }

        public List<IndexSection2Bean> getIndexSection2() {
            return indexSection2;
        }

        public void setIndexSection2(List<IndexSection2Bean> indexSection2) {
            this.indexSection2 = indexSection2;
        }

        public List<IndexSection1Bean> getIndexSection1() {
            return indexSection1;
        }

        public void setIndexSection1(List<IndexSection1Bean> indexSection1) {
            this.indexSection1 = indexSection1;
        }

        /**
         * IndexPopBean is the only nested type whose fields start as empty strings; the other
         * eleven start as null. A setter can still store null. Java serialization does not run
         * field initializers when reading, so a deserialized IndexPopBean holds whatever was
         * serialized, null included.
         */
        public static class IndexPopBean implements Serializable {
            /**
             * Example: new IndexPopBean().getAd_addr() returns "", while new
             * IndexSection5Bean().getAd_addr() returns null. Code handling several of these types
             * must allow for both.
             */
            private String ad_addr = "";
            private String ad_picture1 = "";
            private String adlink_addr = "";
            private String adpic_name = "";
            private String backcolor = "";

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
         * This class and the ten after it declare the same five String fields as IndexPopBean, but
         * they are separate types with no shared parent. An object of one cannot go into another's
         * list; moving data between them means copying each field.
         */
        public static class IndexSection5Bean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }

        /**
         * Same five nullable String fields. Held only in RetDataBean's indexNavi list.
         */
        public static class IndexNaviBean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }

        /**
         * Same five nullable String fields. Held only in indexSection6.
         */
        public static class IndexSection6Bean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }

        /**
         * Same five nullable String fields. Held only in indexSection3.
         */
        public static class IndexSection3Bean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }

        /**
         * Same five nullable String fields. Held only in indexLunbo.
         */
        public static class IndexLunboBean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }

        /**
         * Same five nullable String fields. Held only in indexSection4.
         */
        public static class IndexSection4Bean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }

        /**
         * Same five nullable String fields. Held only in indexSection7.
         */
        public static class IndexSection7Bean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }

        /**
         * Same five nullable String fields. Held only in indexBackground.
         */
        public static class IndexBackgroundBean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }

        /**
         * Same five nullable String fields. Held only in indexNaviBack.
         */
        public static class IndexNaviBackBean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }

        /**
         * Same five nullable String fields. Held only in indexSection2.
         */
        public static class IndexSection2Bean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }

        /**
         * Same five nullable String fields. Held only in indexSection1. Like every nested bean, it
         * is written and read only through default Java serialization when the enclosing
         * HomeEntity is parceled, so its fields must stay serializable.
         */
        public static class IndexSection1Bean implements Serializable {
            private String ad_addr;
            private String ad_picture1;
            private String backcolor;
            private String adpic_name;
            private String adlink_addr;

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

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getAdpic_name() {
                return adpic_name;
            }

            public void setAdpic_name(String adpic_name) {
                this.adpic_name = adpic_name;
            }

            public String getAdlink_addr() {
                return adlink_addr;
            }

            public void setAdlink_addr(String adlink_addr) {
                this.adlink_addr = adlink_addr;
            }
        }
    }
}
