package com.rennovex.matchup;

public final class Permissions {
  /**
   * Permission names for push delivery, prefixed with this application id.
   */
  public static final class PushPermissions {
    public static final String JPUSH_MESSAGE = "com.rennovex.matchup.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.rennovex.matchup.permission.MIPUSH_RECEIVE";
  }
}
