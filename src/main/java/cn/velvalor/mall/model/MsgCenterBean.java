/*
 * Holds one message-center response as plain values: a return code and message, an untyped cmd
 * value, a total count, a service time and a list of entries. Each entry can carry up to five
 * sub-objects: four share the same shape of a memo string and two spare strings, and one carries
 * an announcement title and type. The accessors only read and write fields, with no checks, copies
 * or defaults beyond Java's own, so a field never set reads as null, 0 or 0L.
 */
package cn.velvalor.mall.model;

import java.util.List;

public class MsgCenterBean {
	private String retCode;
	private String retMsg;
	/**
	 * Typed as Object, so any value can be stored here and a reader must check its runtime type
	 * before casting.
	 */
	private Object cmd;
	/**
	 * Kept apart from retData; nothing keeps this count equal to the list size, and it reads 0
	 * when never set.
	 */
	private int totalDataCount;
	private long serviceTime;
	/**
	 * Null until set; the getter hands back the stored list itself, so changes made through it
	 * show up in this bean.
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

	public List<RetDataBean> getRetData() {
		return retData;
	}

	public void setRetData(List<RetDataBean> retData) {
		this.retData = retData;
	}

	/**
	 * The five fields are independent and each may be null; nothing here requires exactly one of
	 * them to be filled, so readers should null-check each one.
	 */
	public static class RetDataBean {
		private TlTopNewsVoBean tlTopNewsVo;
		private SysMessageVoBean sysMessageVo;
		private AnnoucementVoBean annoucementVo;
		private WebMessageVoBean webMessageVo;
		private OrdMessageVoBean ordMessageVo;

		public TlTopNewsVoBean getTlTopNewsVo() {
			return tlTopNewsVo;
		}

		public void setTlTopNewsVo(TlTopNewsVoBean tlTopNewsVo) {
			this.tlTopNewsVo = tlTopNewsVo;
		}

		public AnnoucementVoBean getAnnoucementVo() {
			return annoucementVo;
		}

		public void setAnnoucementVo(AnnoucementVoBean annoucementVo) {
			this.annoucementVo = annoucementVo;
		}

		public SysMessageVoBean getSysMessageVo() {
			return sysMessageVo;
		}

		public void setSysMessageVo(SysMessageVoBean sysMessageVo) {
			this.sysMessageVo = sysMessageVo;
		}

		public OrdMessageVoBean getOrdMessageVo() {
			return ordMessageVo;
		}

		public void setOrdMessageVo(OrdMessageVoBean ordMessageVo) {
			this.ordMessageVo = ordMessageVo;
		}

		public WebMessageVoBean getWebMessageVo() {
			return webMessageVo;
		}

		public void setWebMessageVo(WebMessageVoBean webMessageVo) {
			this.webMessageVo = webMessageVo;
		}

		/**
		 * WebMessageVoBean, OrdMessageVoBean, SysMessageVoBean and TlTopNewsVoBean are separate
		 * classes with identical fields, so a change to one of them must be repeated in the others
		 * to keep their shapes alike.
		 */
		public static class WebMessageVoBean {
			private String message_memo;
			private String bak_1;
			private String bak_2;

			public String getMessage_memo() {
				return message_memo;
			}

			public void setMessage_memo(String message_memo) {
				this.message_memo = message_memo;
			}

			public String getBak_1() {
				return bak_1;
			}

			public void setBak_1(String bak_1) {
				this.bak_1 = bak_1;
			}

			public String getBak_2() {
				return bak_2;
			}

			public void setBak_2(String bak_2) {
				this.bak_2 = bak_2;
			}
		}

		public static class OrdMessageVoBean {
			private String message_memo;
			private String bak_1;
			private String bak_2;

			public String getMessage_memo() {
				return message_memo;
			}

			public void setMessage_memo(String message_memo) {
				this.message_memo = message_memo;
			}

			public String getBak_1() {
				return bak_1;
			}

			public void setBak_1(String bak_1) {
				this.bak_1 = bak_1;
			}

			public String getBak_2() {
				return bak_2;
			}

			public void setBak_2(String bak_2) {
				this.bak_2 = bak_2;
			}
		}

		public static class SysMessageVoBean {
			private String message_memo;
			private String bak_1;
			private String bak_2;

			public String getMessage_memo() {
				return message_memo;
			}

			public void setMessage_memo(String message_memo) {
				this.message_memo = message_memo;
			}

			public String getBak_1() {
				return bak_1;
			}

			public void setBak_1(String bak_1) {
				this.bak_1 = bak_1;
			}

			public String getBak_2() {
				return bak_2;
			}

			public void setBak_2(String bak_2) {
				this.bak_2 = bak_2;
			}
		}

		public static class TlTopNewsVoBean {

			private String message_memo;
			private String bak_1;
			private String bak_2;

			public String getMessage_memo() {
				return message_memo;
			}

			public void setMessage_memo(String message_memo) {
				this.message_memo = message_memo;
			}

			public String getBak_1() {
				return bak_1;
			}

			public void setBak_1(String bak_1) {
				this.bak_1 = bak_1;
			}

			public String getBak_2() {
				return bak_2;
			}

			public void setBak_2(String bak_2) {
				this.bak_2 = bak_2;
			}
		}

		public static class AnnoucementVoBean {

			private String annou_title;
			/**
			 * An int, so an announcement with no type set reads as 0 and can't be told apart from
			 * one whose type really is 0.
			 */
			private int annou_type;

			public int getAnnou_type() {
				return annou_type;
			}

			public void setAnnou_type(int annou_type) {
				this.annou_type = annou_type;
			}

			public String getAnnou_title() {
				return annou_title;
			}

			public void setAnnou_title(String annou_title) {
				this.annou_title = annou_title;
			}
		}
	}
}
