/*
 * Holds four public mutable fields that callers read and write directly.
 */
package cn.velvalor.mall.goodsParity.bean;

public class EventInfEntity {
    public Object obj;
    public int id;
    public String str;
    public String str2;
}
