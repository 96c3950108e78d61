package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply of the bottom navigation bar style: one RetDataBean per tab icon.
 */
public class BottomSelectBtnBean {

    private String retCode;
    private String retMsg;
    /**
     * Null until set. The bar colour comes from the first entry, so an empty list leaves no colour
     * to read.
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
     * One tab icon. imageSort 11-15 are the unselected icons and 16-20 the selected ones of tabs
     * 0-4; backColor is the bar colour ("#RRGGBB"), read from the first entry.
     */
    public static class RetDataBean {

        /**
         * A primitive int, so an entry without imageSort reads 0. That is outside 11-20 and
         * matches no tab. For example, 13 maps to tab 13 - 11 = 2 unselected, and 18 maps to tab
         * 18 - 16 = 2 selected.
         */
        private int imageSort;
        private String imageUrl;
        /**
         * Text in "#RRGGBB" form. Only the first entry's value is read, so values on later entries
         * have no effect.
         */
        private String backColor;

        public int getImageSort() {
            return imageSort;
        }

        public void setImageSort(int imageSort) {
            this.imageSort = imageSort;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBackColor() {
            return backColor;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }
    }
}
