package com.solnofen.app;

/**
 * The build's own settings, as Android's Gradle build generates them; this Maven build makes the
 * release variant.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
