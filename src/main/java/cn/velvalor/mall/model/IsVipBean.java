/*
 * Holds the member reply for the mine page: a status code and a list of entries with level name,
 * level text, points, signed days, progress numbers and today's sign-in code. Unlike most replies
 * it has no message field. Every value is a string, and nothing here converts or checks it, so the
 * page gets exactly what the reply holds.
 */
package cn.velvalor.mall.model;

import java.util.List;

/**
 * Reply with the member level and sign-in state shown on the mine page.
 */
public class IsVipBean {

    private String retCode;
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
     * Member info. Counts are strings that the page shows as they are; denominator and molecule are
     * parsed as the progress bar's max and progress. ifSignIn is "00" once signed in today, "01"
     * otherwise.
     */
    public static class RetDataBean {

        private String memberLevelName;
        private String levelMessage;
        private String pointValue;
        private String consSignedDays;
        /**
         * Example: denominator "200" and molecule "50" give a bar with max 200 at progress 50, a
         * quarter full; both must hold numeric text for that parse.
         */
        private String denominator;
        private String molecule;
        /**
         * A two-character code, not a flag: compare it with "00" for signed in; an unset value is
         * null and matches neither "00" nor "01".
         */
        private String ifSignIn;

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        public String getLevelMessage() {
            return levelMessage;
        }

        public void setLevelMessage(String levelMessage) {
            this.levelMessage = levelMessage;
        }

        public String getPointValue() {
            return pointValue;
        }

        public void setPointValue(String pointValue) {
            this.pointValue = pointValue;
        }

        public String getConsSignedDays() {
            return consSignedDays;
        }

        public void setConsSignedDays(String consSignedDays) {
            this.consSignedDays = consSignedDays;
        }

        public String getDenominator() {
            return denominator;
        }

        public void setDenominator(String denominator) {
            this.denominator = denominator;
        }

        public String getMolecule() {
            return molecule;
        }

        public void setMolecule(String molecule) {
            this.molecule = molecule;
        }

        public String getIfSignIn() {
            return ifSignIn;
        }

        public void setIfSignIn(String ifSignIn) {
            this.ifSignIn = ifSignIn;
        }
    }
}
