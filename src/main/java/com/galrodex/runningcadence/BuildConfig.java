package com.galrodex.runningcadence;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "PRO";

  public static final int VERSION_CODE = -1;

  public static final String VERSION_NAME = "";

  public static final String DIGITAL_CONSUMER_KEY = "YOUR_DIGITAL_CONSUMER_KEY";

  public static final String DIGITAL_CONSUMER_SECRET = "YOUR_DIGITAL_CONSUMER_SECRET";

  public static final String GATEWAY = "https://gateway.example/api/";

  public static final String GATEWAY_BOXIN = "https://boxing.gateway.example/api/";

  public static final String GATEWAY_DIGITAL = "https://api.7digital.com/1.2/";

  public static final String GATEWAY_TREADMILL = "https://tracking.gateway.example/api/";

  public static final String GATEWAY_ACTIVE = "https://active.gateway.example/api/";

  public static final String YOGA = "9463dcc2-60b3-4bd1-b2b0-a8c1d3f8c37a";

  public static final String DANCE = "051faad4-d3ef-4865-9b27-8c83d3686376";

  public static final String CARDIO = "e1b3bd50-b929-47b8-8eb4-86270416b1cd";

  public static final String STRENGTH = "1c68217a-4e4b-4445-9397-977e80e4b8ce";

  public static final String STRETCHING = "a7f5eba5-9a2e-47da-b7d7-6a0a736e6bce";

  public static final String MEDITATION = "8e466c28-8231-48ed-84f5-5a3a12452c09";

  public static final String RUN = "bde59f40-682d-4c6f-98b9-9a777382e26b";

  public static final String WALKING = "1c68217a-4e4b-4445-9397-977e80e4b8ce";

  public static final String LIBRARY_PACKAGE_NAME = "com.galrodex.runningcadence";
}
