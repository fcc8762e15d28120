/*
 * Each get() fetches a context from contextProvider and calls the static provideNetworkMonitor,
 * which delegates to AppModule.INSTANCE.provideNetworkMonitor. The factory keeps no instance
 * itself, so each get() yields whatever the module returns.
 */
package com.solnofen.app.di;

import android.content.Context;

import com.solnofen.app.utils.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the NetworkMonitor from AppModule.provideNetworkMonitor with the application context.
 */
public final class AppModule_ProvideNetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetworkMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    return provideNetworkMonitor(contextProvider.get());
  }

  public static AppModule_ProvideNetworkMonitorFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideNetworkMonitorFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides throws when the module returns null, so callers never receive a null
   * monitor.
   */
  public static NetworkMonitor provideNetworkMonitor(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNetworkMonitor(context));
  }
}
