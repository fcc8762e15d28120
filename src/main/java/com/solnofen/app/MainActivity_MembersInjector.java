/*
 * Fills MainActivity's visitorLogger field after the activity exists, taking the value from a
 * provider on each injectMembers call.
 */
package com.solnofen.app;

import com.solnofen.app.util.VisitorLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<VisitorLogger> visitorLoggerProvider;

  public MainActivity_MembersInjector(Provider<VisitorLogger> visitorLoggerProvider) {
    this.visitorLoggerProvider = visitorLoggerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<VisitorLogger> visitorLoggerProvider) {
    return new MainActivity_MembersInjector(visitorLoggerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is asked afresh on every call; whether the same VisitorLogger comes back
    // depends on how that type is bound.
    injectVisitorLogger(instance, visitorLoggerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must not be private in MainActivity.
   */
  public static void injectVisitorLogger(MainActivity instance, VisitorLogger visitorLogger) {
    instance.visitorLogger = visitorLogger;
  }
}
