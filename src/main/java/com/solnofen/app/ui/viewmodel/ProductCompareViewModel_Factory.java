/*
 * Builds a new ProductCompareViewModel on every get(), using the SolnoFenApi taken from its
 * provider. create() only stores that provider, and newInstance builds the ViewModel from an API
 * the caller already holds.
 */
package com.solnofen.app.ui.viewmodel;

import com.solnofen.app.data.api.SolnoFenApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCompareViewModel_Factory implements Factory<ProductCompareViewModel> {
  private final Provider<SolnoFenApi> apiProvider;

  public ProductCompareViewModel_Factory(Provider<SolnoFenApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProductCompareViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static ProductCompareViewModel_Factory create(Provider<SolnoFenApi> apiProvider) {
    return new ProductCompareViewModel_Factory(apiProvider);
  }

  public static ProductCompareViewModel newInstance(SolnoFenApi api) {
    return new ProductCompareViewModel(api);
  }
}
