/*
 * Holds one quotation-product response: a return code and message plus a list of entries, each
 * pairing a list of product models with a list of product detail rows. Both row types carry a
 * modelId, but nothing here links the two lists or checks that the ids match. Many quantities and
 * prices are kept as strings, so callers must parse them before doing arithmetic. None of the
 * classes declares a serialVersionUID, so Java derives one from each class's shape, and adding or
 * removing fields changes it and blocks reading instances serialized earlier.
 */
package cn.velvalor.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response for the quotation product list. The outer class and all nested classes
 * implement Serializable, so a filled instance can be serialized with Java serialization.
 */
public class QuotationProductBean implements Serializable {
	private String retCode;
	private String retMsg;
	/**
	 * Null until set; the getter returns the stored list itself rather than a copy.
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

	public static class RetDataBean implements Serializable {

		/**
		 * The two lists are held side by side with no length or order tie between them; either may
		 * be null.
		 */
		private List<ModelListBean> modelList;
		private List<ProductDetailListBean> productDetailList;

		public List<ModelListBean> getModelList() {
			return modelList;
		}

		public void setModelList(List<ModelListBean> modelList) {
			this.modelList = modelList;
		}

		public List<ProductDetailListBean> getProductDetailList() {
			return productDetailList;
		}

		public void setProductDetailList(List<ProductDetailListBean> productDetailList) {
			this.productDetailList = productDetailList;
		}

		public static class ProductDetailListBean implements Serializable {
			private String modelId;
			private String productId;
			/**
			 * These int ids and the active type read 0 when not set, which can't be told from a
			 * real 0.
			 */
			private int supplyId;
			private int actyDetailId;
			private int saId;
			private int active_type;
			private String sortName;
			private String productName;
			private int height;
			/**
			 * The retail price is a String, so an empty or non-numeric value reaches the caller
			 * unchanged and must be handled at parse time.
			 */
			private String priceretailonline;
			private String overplusnumber;
			private String commissionPrice;
			/**
			 * is_limited is a String flag, not a boolean; the values it may take are not defined
			 * here, and limited_num is likewise unparsed text.
			 */
			private String is_limited;
			private String limited_num;
			private String brandName;
			/**
			 * Most and least quantities are unchecked strings; nothing ensures leastquantity is
			 * below mostquantity or that either holds a number.
			 */
			private String mostquantity;
			private String leastquantity;
			/**
			 * Starts false on every new instance and changes only through setShowHeader.
			 */
			private boolean showHeader = false;
			private String saleType;
			private String t_tagname_str;

			/**
			 * These accessors come before the field they use; Java allows a field to be declared
			 * anywhere in the class body.
			 */
			public String getPurchase_start_num() {
				return purchase_start_num;
			}

			public void setPurchase_start_num(String purchase_start_num) {
				this.purchase_start_num = purchase_start_num;
			}

			private String purchase_start_num;			

			public String getT_tagname_str() {
				return t_tagname_str;
			}

			public void setT_tagname_str(String t_tagname_str) {
				this.t_tagname_str = t_tagname_str;
			}

			public String getMostquantity() {
				return mostquantity;
			}

			public void setMostquantity(String mostquantity) {
				this.mostquantity = mostquantity;
			}

			public String getLeastquantity() {
				return leastquantity;
			}

			public void setLeastquantity(String leastquantity) {
				this.leastquantity = leastquantity;
			}

			public String getCommissionPrice() {
				return commissionPrice;
			}

			public void setCommissionPrice(String commissionPrice) {
				this.commissionPrice = commissionPrice;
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

			public String getSaleType() {
				return saleType;
			}

			public void setSaleType(String saleType) {
				this.saleType = saleType;
			}

			public int getHeight() {
				return height;
			}

			public void setHeight(int height) {
				this.height = height;
			}

			public boolean isShowHeader() {
				return showHeader;
			}

			public void setShowHeader(boolean showHeader) {
				this.showHeader = showHeader;
			}

			public String getModelId() {
				return modelId;
			}

			public void setModelId(String modelId) {
				this.modelId = modelId;
			}

			public String getOverplusnumber() {
				return overplusnumber;
			}

			public void setOverplusnumber(String overplusnumber) {
				this.overplusnumber = overplusnumber;
			}

			public int getActive_type() {
				return active_type;
			}

			public void setActive_type(int active_type) {
				this.active_type = active_type;
			}

			public int getActyDetailId() {
				return actyDetailId;
			}

			public void setActyDetailId(int actyDetailId) {
				this.actyDetailId = actyDetailId;
			}

			public int getSaId() {
				return saId;
			}

			public void setSaId(int saId) {
				this.saId = saId;
			}

			public String getPriceretailonline() {
				return priceretailonline;
			}

			public void setPriceretailonline(String priceretailonline) {
				this.priceretailonline = priceretailonline;
			}

			public String getSortName() {
				return sortName;
			}

			public void setSortName(String sortName) {
				this.sortName = sortName;
			}

			public String getProductName() {
				return productName;
			}

			public void setProductName(String productName) {
				this.productName = productName;
			}

			public String getBrandName() {
				return brandName;
			}

			public void setBrandName(String brandName) {
				this.brandName = brandName;
			}

			public int getSupplyId() {
				return supplyId;
			}

			public void setSupplyId(int supplyId) {
				this.supplyId = supplyId;
			}

			public String getProductId() {
				return productId;
			}

			public void setProductId(String productId) {
				this.productId = productId;
			}
		}

		public static class ModelListBean implements Serializable {

			/**
			 * Protected rather than private, so same-package and subclass code can read or write
			 * it directly, bypassing the getter and setter below.
			 */
			protected String fistPinYin;

			/**
			 * The accessor pair is isModeList() and setModeList(boolean), so bean-style tools see
			 * the property as modeList, not isModeList.
			 */
			private boolean isModeList;
			private String modelId;
			private String productpattern;
			private String sortId;
			/**
			 * sortNo and saleNum are ints that read 0 when never set.
			 */
			private int sortNo;
			private String sortName;
			private String brandName;
			private String brandId;
			private int saleNum;
			private String brandLogo;

			public String getFistPinYin() {
				return fistPinYin;
			}

			public void setFistPinYin(String fistPinYin) {
				this.fistPinYin = fistPinYin;
			}

			public boolean isModeList() {
				return isModeList;
			}

			public void setModeList(boolean modeList) {
				isModeList = modeList;
			}

			public String getModelId() {
				return modelId;
			}

			public void setModelId(String modelId) {
				this.modelId = modelId;
			}

			public String getProductpattern() {
				return productpattern;
			}

			public void setProductpattern(String productpattern) {
				this.productpattern = productpattern;
			}

			public String getSortId() {
				return sortId;
			}

			public void setSortId(String sortId) {
				this.sortId = sortId;
			}

			public int getSortNo() {
				return sortNo;
			}

			public void setSortNo(int sortNo) {
				this.sortNo = sortNo;
			}

			public String getSortName() {
				return sortName;
			}

			public void setSortName(String sortName) {
				this.sortName = sortName;
			}

			public String getBrandName() {
				return brandName;
			}

			public void setBrandName(String brandName) {
				this.brandName = brandName;
			}

			public String getBrandId() {
				return brandId;
			}

			public void setBrandId(String brandId) {
				this.brandId = brandId;
			}

			public int getSaleNum() {
				return saleNum;
			}

			public void setSaleNum(int saleNum) {
				this.saleNum = saleNum;
			}

			public String getBrandLogo() {
				return brandLogo;
			}

			public void setBrandLogo(String brandLogo) {
				this.brandLogo = brandLogo;
			}
		}
	}
}
