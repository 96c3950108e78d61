package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply with the wallet (钱包) opening state of the user.
 */
public class QianBaoBean {

    private String retCode;
    private String retMsg;
    /**
     * An empty or absent list has no state to read, so check its size before taking the first
     * element.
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

    /**
     * status decides where the wallet entry leads ("1" opened, "2" needs SMS check, "3" under
     * audit, ...); mobile and userType go on to SMSCodeAct.
     */
    public static class RetDataBean {

        /**
         * Status codes are strings, so compare them with equals. Values other than those listed
         * may arrive and must lead somewhere.
         */
        private String status;
        private String mobile;
        private String userType;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
