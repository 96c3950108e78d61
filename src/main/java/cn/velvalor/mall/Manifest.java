/*
 * Custom permission name strings, each prefixed with the application package name.
 */
package cn.velvalor.mall;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="cn.velvalor.mall.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="cn.velvalor.mall.permission.MIPUSH_RECEIVE";
  }
}
