/*
 * Does decimal arithmetic on numeric strings with BigDecimal. Results use toPlainString, so they
 * never come back in exponent form. A malformed string throws NumberFormatException.
 */
package cn.velvalor.mall.util;

import java.math.BigDecimal;

/**
 * 金额、数量的精确运算，数值以字符串传入传出（BigDecimal）。
 */
public class DecimalUtil {

    /** 相乘，例如 "2.50" × "3" = "7.50" */
    public static String multiply(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toPlainString();
    }

    /** 相加，例如 "0" + "7.50" = "7.50" */
    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }
}
