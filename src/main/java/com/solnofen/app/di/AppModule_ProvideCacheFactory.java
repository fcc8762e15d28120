/*
 * get() asks contextProvider for a context on every call and hands it to the static provideCache,
 * which delegates to AppModule.INSTANCE.provideCache. checkNotNullFromProvides throws instead of
 * returning null, so a null from the module fails here rather than reaching the cache's users.
 */
package com.solnofen.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Supplies the HTTP cache from AppModule.provideCache with the application context.
 */
public final class AppModule_ProvideCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCache(contextProvider.get());
  }

  public static AppModule_ProvideCacheFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideCacheFactory(contextProvider);
  }

  public static Cache provideCache(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCache(context));
  }
}
