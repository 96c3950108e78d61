/*
 * Holds the area lookup reply that BottomDialog parses for its county level: a status code, a
 * message and a list of areas, each an id and a name. The list replaces the dialog's county list
 * only when retCode equals "0000".
 */
package cn.velvalor.mall.user.model;

import java.util.List;

/**
 * 地区查询(getAreaInfoList)的回复，retData 为一级区县：地区 id 和名称。
 */
public class Country {

    private String retCode;
    private String retMsg;
    /**
     * Stays null if the reply has no retData key.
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

    public static class RetDataBean {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
