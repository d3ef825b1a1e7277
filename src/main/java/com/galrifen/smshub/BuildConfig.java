package com.galrifen.smshub;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
