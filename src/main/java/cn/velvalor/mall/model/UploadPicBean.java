package cn.velvalor.mall.model;

/**
 * Reply to a picture upload. data is the stored picture's path, sent back later with the
 * registration form.
 */
public class UploadPicBean {

    private String retCode;
    private String retMsg;
    /**
     * A single string rather than a list. It must be kept until the registration form is sent.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
