package cn.velvalor.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the groups shown on the right side of the classify page for one navigation entry.
 */
public class ItemNavigateRightBean {

    private String retCode;
    /**
     * This reply has no retMsg; success is judged from retCode alone.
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
     * One group: a title and its cells. groupType picks the cell style ("01" wide image, "02"
     * square image with name, "03" link).
     */
    public static class RetDataBean {

        private String groupName;
        /**
         * Compared as text; any value other than "01", "02" or "03" matches none of the cell
         * styles.
         */
        private String groupType;
        private List<ContentListBean> contentList;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        /**
         * One cell. Serializable because it travels to GoodsListAct and GoodsListFra1, which filter
         * the goods list by its sortId, brandId and type; picLink is the jump url of "03" cells.
         */
        public static class ContentListBean implements Serializable {

            /**
             * All fields are Strings, so default serialization covers the class. A field added
             * here that is not Serializable makes passing the cell to another screen fail.
             */
            private String externalName;
            private String picAddr;
            /**
             * Only "03" cells use it; image cells have no use for it.
             */
            private String picLink;
            /**
             * brandId, sortId and type stay strings, so they reach the goods-list filter exactly
             * as the reply sent them.
             */
            private String brandId;
            private String sortId;
            private String type;

            public String getExternalName() {
                return externalName;
            }

            public void setExternalName(String externalName) {
                this.externalName = externalName;
            }

            public String getPicAddr() {
                return picAddr;
            }

            public void setPicAddr(String picAddr) {
                this.picAddr = picAddr;
            }

            public String getPicLink() {
                return picLink;
            }

            public void setPicLink(String picLink) {
                this.picLink = picLink;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getSortId() {
                return sortId;
            }

            public void setSortId(String sortId) {
                this.sortId = sortId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
