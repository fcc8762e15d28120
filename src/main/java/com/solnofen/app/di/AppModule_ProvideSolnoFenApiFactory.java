/*
 * Turns the Retrofit instance from its provider into a SolnoFenApi through
 * AppModule.INSTANCE.provideSolnoFenApi, and rejects a null result with checkNotNullFromProvides.
 */
package com.solnofen.app.di;

import com.solnofen.app.data.api.SolnoFenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies SolnoFenApi by handing the provided Retrofit instance to AppModule. This class keeps no
 * instance between calls.
 */
public final class AppModule_ProvideSolnoFenApiFactory implements Factory<SolnoFenApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideSolnoFenApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SolnoFenApi get() {
    // Each call looks up Retrofit and calls the module method again. Reuse of one API object
    // depends on this binding's scope, not on this factory.
    return provideSolnoFenApi(retrofitProvider.get());
  }

  public static AppModule_ProvideSolnoFenApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideSolnoFenApiFactory(retrofitProvider);
  }

  public static SolnoFenApi provideSolnoFenApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSolnoFenApi(retrofit));
  }
}
