package cn.velvalor.mall.goodsParity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the parameter table of a product (更多参数), shown by ProductParamsAdp and ParamDialogFra.
 * Serializable so ParamDialogFra.newInstance can keep it in the fragment arguments, as
 * GuiGeDialogFra does with its model.
 */
public class ProductParamBean implements Serializable {

    /**
     * This class and RetDataBean must both stay Serializable. A non-serializable field would fail
     * when the fragment arguments are written out.
     */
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
     * One parameter: its name and value.
     */
    public static class RetDataBean implements Serializable {

        /**
         * name and value are shown as received. A null value shows as empty text.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
