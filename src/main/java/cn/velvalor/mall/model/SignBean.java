/*
 * Holds the decoded daily sign-in reply: a status code, a message and retData, whose items each
 * carry one sign-in message. It only keeps values: they are filled through setters and read back
 * through getters, with no checks.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply to the daily sign-in.
 */
public class SignBean {

    private String retCode;
    private String retMsg;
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
     * The message to show after signing in.
     */
    public static class RetDataBean {

        /**
         * Null when the reply leaves it out, so check it for null or empty before showing it.
         */
        private String signInMessage;

        public String getSignInMessage() {
            return signInMessage;
        }

        public void setSignInMessage(String signInMessage) {
            this.signInMessage = signInMessage;
        }
    }
}
