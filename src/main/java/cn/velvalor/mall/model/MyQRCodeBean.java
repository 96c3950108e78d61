package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply listing the payment QR codes bound to the shop.
 */
public class MyQRCodeBean {

    private String retCode;
    /**
     * Null or empty when no code is bound to the shop.
     */
    private List<RetDataBean> retData;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public List<RetDataBean> getRetData() {
        return retData;
    }

    public void setRetData(List<RetDataBean> retData) {
        this.retData = retData;
    }

    /**
     * One bound code. empty and showQRCode are client flags: empty marks the placeholder row shown
     * when there is no code, showQRCode whether the row's code image is unfolded.
     */
    public static class RetDataBean {

        private String paymentCode;
        /**
         * A placeholder entry carries no paymentCode or codeUrl, so read these only when empty is
         * false.
         */
        private String codeUrl;
        private boolean empty;
        /**
         * Both flags read false after parsing, so every code starts folded and no entry counts as
         * a placeholder until marked.
         */
        private boolean showQRCode;

        public String getPaymentCode() {
            return paymentCode;
        }

        public void setPaymentCode(String paymentCode) {
            this.paymentCode = paymentCode;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }

        public boolean isShowQRCode() {
            return showQRCode;
        }

        public void setShowQRCode(boolean showQRCode) {
            this.showQRCode = showQRCode;
        }
    }
}
