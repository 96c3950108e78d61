package cn.velvalor.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reply with the products of one home page sub section. BandProductFra splits retData into pages
 * of four and hands each page to a BandProductDetailFra as a Parcelable list.
 */
public class IndexSectionProductBean {

    private String retCode;
    private String retMsg;
    /**
     * Pages of four: 10 products give pages of 4, 4 and 2, and an empty list gives no page at all.
     */
    private ArrayList<RetDataBean> retData;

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

    public ArrayList<RetDataBean> getRetData() {
        return retData;
    }

    public void setRetData(ArrayList<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * One product: id, name, image path on the image host and price. Parcelable because it
     * travels in the fragment arguments ("product").
     */
    public static class RetDataBean implements Parcelable {

        /**
         * Written with writeInt, so changing its type means changing both the parcel constructor
         * and writeToParcel.
         */
        private int productId;
        private String productName;
        private String mobileimg;
        private String commissionPrice;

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

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public void setCommissionPrice(String commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

        public RetDataBean() {
        }

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        protected RetDataBean(Parcel in) {
            // Swapping two readString calls here would silently swap name, image and price, since
            // all three are strings.
            this.productId = in.readInt();
            this.productName = in.readString();
            this.mobileimg = in.readString();
            this.commissionPrice = in.readString();
        }

        @Override
        public int describeContents() {
            // None of the fields is a file descriptor, so no special contents flag is needed.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added to the class must be written here and read in the constructor at the
            // same position, or every later field is read wrongly.
            dest.writeInt(this.productId);
            dest.writeString(this.productName);
            dest.writeString(this.mobileimg);
            dest.writeString(this.commissionPrice);
        }

        /**
         * Parcelable needs this creator to rebuild the beans when the "product" argument list is
         * unpacked.
         */
        public static final Parcelable.Creator<RetDataBean> CREATOR = new Parcelable.Creator<RetDataBean>() {
            @Override
            public RetDataBean createFromParcel(Parcel source) {
                return new RetDataBean(source);
            }

            @Override
            public RetDataBean[] newArray(int size) {
                return new RetDataBean[size];
            }
        };
    }
}
