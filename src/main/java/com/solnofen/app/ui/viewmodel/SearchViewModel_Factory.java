/*
 * Creates a new SearchViewModel on every get() from a SolnoFenApi and a Context. get() resolves
 * both providers, API first. create() only stores the providers, and newInstance builds the
 * ViewModel from objects the caller already has.
 */
package com.solnofen.app.ui.viewmodel;

import android.content.Context;

import com.solnofen.app.data.api.SolnoFenApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SolnoFenApi> apiProvider;

  private final Provider<Context> contextProvider;

  public SearchViewModel_Factory(Provider<SolnoFenApi> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call asks both providers again. Sharing of the API or Context across ViewModels depends
    // on how those providers are bound.
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SolnoFenApi> apiProvider,
      Provider<Context> contextProvider) {
    return new SearchViewModel_Factory(apiProvider, contextProvider);
  }

  public static SearchViewModel newInstance(SolnoFenApi api, Context context) {
    return new SearchViewModel(api, context);
  }
}
