/*
 * Models a nested tree: RetDataBean holds SortLsBean entries, each with BrandLsBean entries
 * (holding ModelLsBean children) and ParameterLsBean groups (holding AttrLsBean values), under an
 * envelope of code, message, cmd, count and time. Every level is a Serializable static nested
 * class, so Java serialization writes the whole tree as one object graph. Most levels also have a
 * protected constructor that rebuilds them from an Android Parcel in a fixed field order, and a
 * static CREATOR that calls it; parents rebuild child lists through the child's CREATOR or through
 * readList. The isPicked, isFold and isShowMore flags are plain booleans that no code here keeps
 * in step across levels.
 */
package cn.velvalor.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * members here or in any nested class changes it, and copies serialized before the change then
 * fail to deserialize.
 */
public class GoodFilterBean implements Serializable {

    private String retCode;
    private String retMsg;
    private String cmd;
    /**
     * A primitive count that stays 0 until set; the Parcel constructor fills it with readInt.
     */
    private int totalDataCount;
    /**
     * Kept as a long and read with readLong, so values wider than 32 bits survive a Parcel round
     * trip.
     */
    private long serviceTime;
    /**
     * Null until setRetData or the Parcel constructor supplies a list.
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
     * Returns the stored list itself rather than a copy, so adding or removing through it changes
     * this bean.
     */
    public List<RetDataBean> getRetData() {
        return retData;
    }

    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }


    /**
     * Has no Parcel constructor or CREATOR, so the outer Parcel constructor rebuilds these entries
     * with readList and this class's loader rather than with createTypedArrayList.
     */
    public static class RetDataBean implements Serializable {
        /**
         * Typed as ArrayList, so setSortLs accepts only an ArrayList, not any List.
         */
        private ArrayList<SortLsBean> sortLs;

        public ArrayList<SortLsBean> getSortLs() {
            return sortLs;
        }

        public void setSortLs(ArrayList<SortLsBean> sortLs) {
            this.sortLs = sortLs;
        }

        /**
         * Holds its own brand list and parameter list; serializing one SortLsBean carries both
         * lists with it, since they are ordinary instance fields.
         */
        public static class SortLsBean implements Serializable{

            private int sortId;
            private String sortName;
            private String firstPinyin;
            /**
             * Both lists stay null until set or read from a Parcel, and createTypedArrayList also
             * yields null when the Parcel recorded a null list, so callers must check before
             * iterating.
             */
            private ArrayList<BrandLsBean> brandLs;
            private List<ParameterLsBean> parameterLs;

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

            public String getFirstPinyin() {
                return firstPinyin;
            }

            public void setFirstPinyin(String firstPinyin) {
                this.firstPinyin = firstPinyin;
            }

            public ArrayList<BrandLsBean> getBrandLs() {
                return brandLs;
            }

            public void setBrandLs(ArrayList<BrandLsBean> brandLs) {
                this.brandLs = brandLs;
            }

            public List<ParameterLsBean> getParameterLs() {
                return parameterLs;
            }

            public void setParameterLs(List<ParameterLsBean> parameterLs) {
                this.parameterLs = parameterLs;
            }
            /**
             * Declared below the accessors above it; a field's place among methods has no effect,
             * and this flag starts false.
             */
            private boolean isPicked;

            public boolean isPicked() {
                return isPicked;
            }

            public void setPicked(boolean picked) {
                isPicked = picked;
            }
            /**
             * Brand entry carrying picked and folded flags plus a list of ModelLsBean.
             */
            public static class BrandLsBean implements Serializable {

                private String brandId;
                private String brandName;
                /**
                 * isFold and isPicked are separate flags; setting one leaves the other unchanged.
                 */
                private boolean isFold;
                private boolean isPicked;
                public boolean isPicked() {
                    return isPicked;
                }

                public void setPicked(boolean picked) {
                    isPicked = picked;
                }
                private String firstPinyin;
                private List<ModelLsBean> modelLs;

                public String getBrandId() {
                    return brandId;
                }

                public void setBrandId(String brandId) {
                    this.brandId = brandId;
                }

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public boolean isFold() {
                    return isFold;
                }

                public void setFold(boolean fold) {
                    isFold = fold;
                }

                public String getFirstPinyin() {
                    return firstPinyin;
                }

                public void setFirstPinyin(String firstPinyin) {
                    this.firstPinyin = firstPinyin;
                }

                public List<ModelLsBean> getModelLs() {
                    return modelLs;
                }

                public void setModelLs(List<ModelLsBean> modelLs) {
                    this.modelLs = modelLs;
                }

                /**
                 * Leaf of the brand branch; it has a Parcel constructor but no CREATOR, which is
                 * why BrandLsBean reads modelLs through readList with this class's loader instead
                 * of createTypedArrayList.
                 */
                public static class ModelLsBean implements Serializable {

                    private String modelId;
                    private String modelName;
                    private boolean isPicked;


                    public boolean isPicked() {
                        return isPicked;
                    }

                    public void setPicked(boolean picked) {
                        isPicked = picked;
                    }

                    public String getModelId() {
                        return modelId;
                    }

                    public void setModelId(String modelId) {
                        this.modelId = modelId;
                    }

                    public String getModelName() {
                        return modelName;
                    }

                    public void setModelName(String modelName) {
                        this.modelName = modelName;
                    }
                    public ModelLsBean() {
                    }

                    /**
                     * Reads modelId, modelName, then one byte for isPicked. Any nonzero byte gives
                     * true: 1 or 2 gives true, 0 gives false. The writer must put the values in
                     * this same order.
                     */
                    protected ModelLsBean(Parcel in) {
                        modelId = in.readString();
                        modelName = in.readString();
                        isPicked=in.readByte() != 0;
                    }
                }
                public BrandLsBean() {
                }

                /**
                 * Reads six values in fixed order: brandId, brandName, the isPicked byte, the
                 * isFold byte, firstPinyin, then the model list. isPicked is read before isFold
                 * although isFold is declared first, so a writer following declaration order would
                 * swap the two flags.
                 */
                protected BrandLsBean(Parcel in) {
                    brandId = in.readString();
                    brandName = in.readString();
                    isPicked=in.readByte() != 0;
                    isFold = in.readByte() != 0;
                    firstPinyin = in.readString();
                    // The list is created here because readList fills a list it is given rather
                    // than returning one; modelLs is therefore non-null after this constructor,
                    // even when no models were read.
                    modelLs = new ArrayList<ModelLsBean>();
                    in.readList(modelLs, ModelLsBean.class.getClassLoader());
                }

                /**
                 * createFromParcel hands the Parcel to the protected constructor; newArray only
                 * allocates an array of the given size whose slots are null.
                 */
                public static final Parcelable.Creator<BrandLsBean> CREATOR = new Parcelable.Creator<BrandLsBean>() {
                    @Override
                    public BrandLsBean createFromParcel(Parcel source) {
                        return new BrandLsBean(source);
                    }

                    @Override
                    public BrandLsBean[] newArray(int size) {
                        return new BrandLsBean[size];
                    }
                };

            }

            /**
             * Parameter group holding a type, a specification id and name, a show-more flag and
             * its AttrLsBean values.
             */
            public static class ParameterLsBean implements Serializable {

                private String type;
                private int specificationid;
                private String specificationname;
                /**
                 * Starts false and changes only through setShowMore or the Parcel constructor.
                 */
                private boolean isShowMore;
                private List<AttrLsBean> attrLs;

                public boolean isShowMore() {
                    return isShowMore;
                }

                public void setShowMore(boolean showMore) {
                    isShowMore = showMore;
                }

                public int getSpecificationid() {
                    return specificationid;
                }

                public void setSpecificationid(int specificationid) {
                    this.specificationid = specificationid;
                }

                public String getSpecificationname() {
                    return specificationname;
                }

                public void setSpecificationname(String specificationname) {
                    this.specificationname = specificationname;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public List<AttrLsBean> getAttrLs() {
                    return attrLs;
                }

                public void setAttrLs(List<AttrLsBean> attrLs) {
                    this.attrLs = attrLs;
                }

                /**
                 * One selectable value inside a ParameterLsBean, with its own picked and fold
                 * flags.
                 */
                public static class AttrLsBean implements Serializable {

                    private String parameterid;
                    private String parametervalue;
                    private boolean isPicked;
                    private boolean isFold;


                    public boolean isPicked() {
                        return isPicked;
                    }

                    public void setPicked(boolean picked) {
                        isPicked = picked;
                    }


                    public boolean isFold() {
                        return isFold;
                    }

                    public void setFold(boolean fold) {
                        isFold = fold;
                    }

                    public Object getParameterid() {
                        return parameterid;
                    }

                    public void setParameterid(String parameterid) {
                        this.parameterid = parameterid;
                    }

                    public String getParametervalue() {
                        return parametervalue;
                    }

                    public void setParametervalue(String parametervalue) {
                        this.parametervalue = parametervalue;
                    }


                    public AttrLsBean() {
                    }

                    /**
                     * Reads four values in fixed order: parameterid, parametervalue, the isPicked
                     * byte, then the isFold byte; nonzero bytes become true.
                     */
                    protected AttrLsBean(Parcel in) {
                        // the id is read as a string
                        parameterid = in.readString();
                        parametervalue=in.readString();
                        isPicked = in.readByte() != 0;
                        isFold = in.readByte() != 0;
                    }

                    /**
                     * ParameterLsBean's Parcel constructor passes this CREATOR to
                     * createTypedArrayList to rebuild attrLs, so each element is built through the
                     * constructor above.
                     */
                    public static final Parcelable.Creator<ParameterLsBean.AttrLsBean> CREATOR = new Parcelable.Creator<ParameterLsBean.AttrLsBean>() {
                        @Override
                        public ParameterLsBean.AttrLsBean createFromParcel(Parcel source) {
                            return new ParameterLsBean.AttrLsBean(source);
                        }

                        @Override
                        public ParameterLsBean.AttrLsBean[] newArray(int size) {
                            return new ParameterLsBean.AttrLsBean[size];
                        }
                    };

                }
                public ParameterLsBean() {
                }

                /**
                 * Reads specificationid as an int first, then specificationname, the isShowMore
                 * byte and type, then the attribute list through AttrLsBean.CREATOR. type is read
                 * last among the scalars although it is declared first, so the writer must follow
                 * this order, not field order.
                 */
                protected ParameterLsBean(Parcel in) {
                    specificationid = in.readInt();
                    specificationname=in.readString();
                    isShowMore=in.readByte() != 0;
                    type = in.readString();
                    attrLs = in.createTypedArrayList(AttrLsBean.CREATOR);
                }

                public static final Parcelable.Creator<ParameterLsBean> CREATOR = new Parcelable.Creator<ParameterLsBean>() {
                    @Override
                    public ParameterLsBean createFromParcel(Parcel source) {
                        return new ParameterLsBean(source);
                    }

                    @Override
                    public ParameterLsBean[] newArray(int size) {
                        return new ParameterLsBean[size];
                    }
                };
            }

            public SortLsBean() {
            }

            /**
             * Reads sortId, sortName, the isPicked byte, firstPinyin, then brandLs and parameterLs
             * through their CREATORs. Each typed list must sit in the Parcel where it is read, so
             * brands must precede parameters; swapping them would feed brand data to the parameter
             * reader.
             */
            protected SortLsBean(Parcel in) {
                sortId = in.readInt();
                sortName = in.readString();
                isPicked = in.readByte() != 0;
                firstPinyin = in.readString();
                brandLs = in.createTypedArrayList(BrandLsBean.CREATOR);
                parameterLs = in.createTypedArrayList(ParameterLsBean.CREATOR);
            }

            /**
             * Rebuilds a SortLsBean by delegating to its protected Parcel constructor; newArray
             * returns an empty array of the requested length.
             */
            public static final Parcelable.Creator<SortLsBean> CREATOR = new Parcelable.Creator<SortLsBean>() {
                @Override
                public SortLsBean createFromParcel(Parcel source) {
                    return new SortLsBean(source);
                }

                @Override
                public SortLsBean[] newArray(int size) {
                    return new SortLsBean[size];
                }
            };
        }
    }


    /**
     * Leaves every field at its Java default: strings and lists null, numbers 0.
     */
    public GoodFilterBean() {
    }

    /**
     * Reads retCode, retMsg, cmd, totalDataCount, serviceTime, then the RetDataBean list. A Parcel
     * written in any other order would produce shifted values or failed reads.
     */
    protected GoodFilterBean(Parcel in) {
        retCode = in.readString();
        retMsg = in.readString();
        // cmd is read as a string
        cmd = in.readString();
        totalDataCount=in.readInt();
        serviceTime = in.readLong();
        // Made before readList because readList appends into the list it is given; RetDataBean's
        // class loader lets the Parcel resolve the element class while reading.
        retData = new ArrayList<GoodFilterBean.RetDataBean>();
        in.readList(retData, RetDataBean.class.getClassLoader());
    }

    /**
     * Entry point for rebuilding the root from a Parcel; it calls the protected constructor above,
     * and newArray allocates a null-filled array.
     */
    public static final Parcelable.Creator<GoodFilterBean> CREATOR = new Parcelable.Creator<GoodFilterBean>() {
        @Override
        public GoodFilterBean createFromParcel(Parcel source) {
            return new GoodFilterBean(source);
        }

        @Override
        public GoodFilterBean[] newArray(int size) {
            return new GoodFilterBean[size];
        }
    };

}
