/*
 * Creates a new ProductDetailViewModel on every get() from a SolnoFenApi and a Context. create()
 * stores the two providers, get() resolves them API first, and newInstance builds the ViewModel
 * from objects the caller already holds.
 */
package com.solnofen.app.ui.viewmodel;

import android.content.Context;

import com.solnofen.app.data.api.SolnoFenApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailViewModel_Factory implements Factory<ProductDetailViewModel> {
  private final Provider<SolnoFenApi> apiProvider;

  private final Provider<Context> contextProvider;

  public ProductDetailViewModel_Factory(Provider<SolnoFenApi> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductDetailViewModel get() {
    // Both providers are asked on each call. Which Context arrives, and whether the API object is
    // shared, depends on the bindings behind the providers.
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static ProductDetailViewModel_Factory create(Provider<SolnoFenApi> apiProvider,
      Provider<Context> contextProvider) {
    return new ProductDetailViewModel_Factory(apiProvider, contextProvider);
  }

  public static ProductDetailViewModel newInstance(SolnoFenApi api, Context context) {
    return new ProductDetailViewModel(api, context);
  }
}
