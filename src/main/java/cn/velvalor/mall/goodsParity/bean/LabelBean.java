/*
 * Plain bean for the tag-explanation reply: a code plus a list of entries, each pairing a tag name
 * with its explanation text. Unlike the other reply beans, it has no retMsg field.
 */
package cn.velvalor.mall.goodsParity.bean;

import java.util.List;

/**
 * Reply with the explanations of product tags, shown in the tag dialog.
 */
public class LabelBean {

    private String retCode;
    /**
     * Each entry of the list stands for one tag; the list is read as given.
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
     * One tag and its explanation.
     */
    public static class RetDataBean {

        /**
         * tagName is the label shown and productTagInstruction is its explanation text.
         */
        private String tagName;
        private String productTagInstruction;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getProductTagInstruction() {
            return productTagInstruction;
        }

        public void setProductTagInstruction(String productTagInstruction) {
            this.productTagInstruction = productTagInstruction;
        }
    }
}
