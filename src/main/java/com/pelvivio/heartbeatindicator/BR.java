/*
 * Assigns each bindable property name a fixed integer id, and _all as 0 stands for every property
 * at once. The ids run from 0 to 19 in ASCII order, so viewModel (18) and viewmodel (19) are
 * distinct because names are case-sensitive.
 */
package com.pelvivio.heartbeatindicator;

public class BR {
  public static final int _all = 0;

  public static final int alertType = 1;

  public static final int description = 2;

  public static final int elapsedTime = 3;

  public static final int force = 4;

  public static final int image = 5;

  public static final int isLiveSession = 6;

  public static final int isStarted = 7;

  public static final int isVisible = 8;

  public static final int isVisibleAll = 9;

  public static final int negativeButtonText = 10;

  public static final int onNegative = 11;

  public static final int onPositive = 12;

  public static final int positiveButtonText = 13;

  public static final int profileImage = 14;

  public static final int rating = 15;

  public static final int sessionData = 16;

  public static final int titleDialog = 17;

  public static final int viewModel = 18;

  public static final int viewmodel = 19;
}
