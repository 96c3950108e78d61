package com.leinyo.util;

import java.math.BigDecimal;

/**
 * Stand-in for the leinyo StringUtil helper: null-safe string checks, the space filter of the
 * name fields, money comparison and bank-card masking, written from this app's calls.
 */
public class StringUtil {

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlankString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** True for null, empty or the literal "null" that string concatenation makes of a null value. */
    public static boolean isNullkString(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /** The text itself, or "" for null. */
    public static String stringNotNull(String str) {
        return str == null ? "" : str;
    }

    /** The text itself, or "" for null and for the literal "null" ("" + a null value). */
    public static String getStringNull(String str) {
        return isNullkString(str) ? "" : str;
    }

    /** True when the text holds no whitespace (the forms refuse names and numbers with spaces). */
    public static boolean compileExChar(String str) {
        return !str.matches("(?s).*\\s.*");
    }

    /** The text with every whitespace character removed. */
    public static String stringFilter1(String str) {
        return str.replaceAll("\\s", "");
    }

    /** Compares two amounts: "1" when a is smaller than b, "2" when equal, "3" when a exceeds b. */
    public static String getCompare(BigDecimal a, BigDecimal b) {
        return String.valueOf(a.compareTo(b) + 2);
    }

    /** Masks a bank card number down to its last four digits, e.g. "6222020200112233" gives "2233". */
    public static String bankCard(String cardNum) {
        String num = stringNotNull(cardNum).replaceAll("\\s", "");
        return num.length() > 4 ? num.substring(num.length() - 4) : num;
    }
}
