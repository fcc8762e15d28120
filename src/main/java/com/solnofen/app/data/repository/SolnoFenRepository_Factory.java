/*
 * Supplies SolnoFenRepository instances to dependency injection. get() takes one value from each
 * of the three providers, in the order API, network monitor and context, and passes them to
 * newInstance, which calls the repository constructor.
 */
package com.solnofen.app.data.repository;

import android.content.Context;

import com.solnofen.app.data.api.SolnoFenApi;
import com.solnofen.app.utils.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SolnoFenRepository from three providers. Each get() call constructs a new repository,
 * because this class holds no instance of its own.
 */
public final class SolnoFenRepository_Factory implements Factory<SolnoFenRepository> {
  private final Provider<SolnoFenApi> apiProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Context> contextProvider;

  public SolnoFenRepository_Factory(Provider<SolnoFenApi> apiProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SolnoFenRepository get() {
    // Every call asks each provider again, so whether repositories share one API or monitor object
    // depends on how those providers are scoped, not on this class.
    return newInstance(apiProvider.get(), networkMonitorProvider.get(), contextProvider.get());
  }

  public static SolnoFenRepository_Factory create(Provider<SolnoFenApi> apiProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Context> contextProvider) {
    return new SolnoFenRepository_Factory(apiProvider, networkMonitorProvider, contextProvider);
  }

  /**
   * Does no null checks and passes the arguments straight to the constructor.
   */
  public static SolnoFenRepository newInstance(SolnoFenApi api, NetworkMonitor networkMonitor,
      Context context) {
    return new SolnoFenRepository(api, networkMonitor, context);
  }
}
