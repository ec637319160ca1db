/*
 * Holds the app's custom push message permission name as a string constant.
 */
package com.selnolin.qswl_huo;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.selnolin.qswl_huo.permission.JPUSH_MESSAGE";
  }
}
