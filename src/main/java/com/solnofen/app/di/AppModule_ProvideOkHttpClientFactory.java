/*
 * Supplies the OkHttpClient binding by passing three interceptors and an HTTP cache to
 * AppModule.INSTANCE.provideOkHttpClient. get() resolves the four providers in the order sign,
 * auth, retry, cache. It hands them to the static provideOkHttpClient, which guards the module's
 * result with a null check. create() only stores the providers, so no client exists until get()
 * runs, and each get() calls the module method again.
 */
package com.solnofen.app.di;

import com.solnofen.app.data.api.AuthInterceptor;
import com.solnofen.app.data.api.RetryInterceptor;
import com.solnofen.app.data.api.SignInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<SignInterceptor> signInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<RetryInterceptor> retryInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<SignInterceptor> signInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<RetryInterceptor> retryInterceptorProvider, Provider<Cache> cacheProvider) {
    this.signInterceptorProvider = signInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The argument order must match the module method's parameters. All four types differ, so a
    // swapped argument fails to compile.
    return provideOkHttpClient(signInterceptorProvider.get(), authInterceptorProvider.get(), retryInterceptorProvider.get(), cacheProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<SignInterceptor> signInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<RetryInterceptor> retryInterceptorProvider, Provider<Cache> cacheProvider) {
    return new AppModule_ProvideOkHttpClientFactory(signInterceptorProvider, authInterceptorProvider, retryInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient provideOkHttpClient(SignInterceptor signInterceptor,
      AuthInterceptor authInterceptor, RetryInterceptor retryInterceptor, Cache cache) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than passing null on to injection sites.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(signInterceptor, authInterceptor, retryInterceptor, cache));
  }
}
