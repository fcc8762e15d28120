package com.solnofen.app.ui.viewmodel;

import com.solnofen.app.data.repository.SolnoFenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new WoolViewModel on each get() call. It depends on SolnoFenRepository rather than on
 * the API directly.
 */
public final class WoolViewModel_Factory implements Factory<WoolViewModel> {
  private final Provider<SolnoFenRepository> repositoryProvider;

  public WoolViewModel_Factory(Provider<SolnoFenRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WoolViewModel get() {
    // The repository provider is asked on every call. Whether one repository is shared depends on
    // its own binding.
    return newInstance(repositoryProvider.get());
  }

  public static WoolViewModel_Factory create(Provider<SolnoFenRepository> repositoryProvider) {
    return new WoolViewModel_Factory(repositoryProvider);
  }

  public static WoolViewModel newInstance(SolnoFenRepository repository) {
    return new WoolViewModel(repository);
  }
}
