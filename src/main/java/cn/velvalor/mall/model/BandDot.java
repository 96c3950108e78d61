/*
 * Holds one public, mutable boolean selection flag with no accessors or logic.
 */
package cn.velvalor.mall.model;

public class BandDot {
    public boolean isSelect;
}
