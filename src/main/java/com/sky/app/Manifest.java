/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.sky.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.sky.app.permission.JPUSH_MESSAGE";
  }
}
