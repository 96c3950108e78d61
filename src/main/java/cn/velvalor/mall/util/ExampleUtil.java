/*
 * Returns true for null or whitespace-only text. trim drops every char up to U+0020, so tabs and
 * newlines count as blank.
 */
package cn.velvalor.mall.util;

/**
 * 字符串判空。
 */
public class ExampleUtil {

    /** null、空串或只含空白时返回 true */
    public static boolean isBlankString(String str) {
        return str == null || str.trim().length() == 0;
    }
}
