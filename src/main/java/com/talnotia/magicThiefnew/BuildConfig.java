package com.talnotia.magicThiefnew;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
