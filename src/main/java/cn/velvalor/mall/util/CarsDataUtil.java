/*
 * Converts brand and model names to a pinyin-like key by walking the string one code point at a
 * time. Han characters go through one lazily built ICU transliterator, and every other character
 * is copied unchanged. src must not be null.
 */
package cn.velvalor.mall.util;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * 品牌、型号名称转拼音（用于按首字母分组排序）。
 * 汉字逐字转成不带声调的小写拼音，其它字符原样保留；系统无汉字转写（API 29 以下）时汉字原样保留。
 */
public class CarsDataUtil {

    /**
     * Built on first use inside hanToPinyin and then shared by all calls.
     */
    private static android.icu.text.Transliterator hanToLatin;

    /**
     * 例如 "小米Note" 得到 "xiaomiNote"
     */
    public static String getPingYin(String src) {
        StringBuilder sb = new StringBuilder();
        // Steps by code point, not by char, so a Han ideograph stored as a surrogate pair is
        // tested and converted whole.
        for (int i = 0; i < src.length(); ) {
            int cp = src.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                sb.append(hanToPinyin(ch));
            } else {
                sb.append(ch);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private static synchronized String hanToPinyin(String han) {
        if (hanToLatin == null) {
            hanToLatin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        // Han-Latin produces toned pinyin, Latin-ASCII strips the tone marks, and Lower lowercases
        // the result; any spaces the chain emits are removed.
        return hanToLatin.transliterate(han).replace(" ", "");
    }
}
