/*
 * Builds a RetryInterceptor from a NetworkMonitor, either through an instance holding a provider
 * or through the static newInstance for callers that already have a monitor.
 */
package com.solnofen.app.data.api;

import com.solnofen.app.utils.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetryInterceptor_Factory implements Factory<RetryInterceptor> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  public RetryInterceptor_Factory(Provider<NetworkMonitor> networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public RetryInterceptor get() {
    // The monitor is fetched on every get(), and newInstance always constructs a new interceptor.
    return newInstance(networkMonitorProvider.get());
  }

  public static RetryInterceptor_Factory create(
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new RetryInterceptor_Factory(networkMonitorProvider);
  }

  public static RetryInterceptor newInstance(NetworkMonitor networkMonitor) {
    return new RetryInterceptor(networkMonitor);
  }
}
