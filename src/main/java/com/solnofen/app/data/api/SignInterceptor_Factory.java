/*
 * Creates SignInterceptor objects, which take no dependencies, so one shared factory instance
 * serves all callers.
 */
package com.solnofen.app.data.api;

import dagger.internal.Factory;

public final class SignInterceptor_Factory implements Factory<SignInterceptor> {
  @Override
  public SignInterceptor get() {
    return newInstance();
  }

  public static SignInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SignInterceptor newInstance() {
    return new SignInterceptor();
  }

  /**
   * Lazy holder: the factory is built when create() first touches this class, and the JVM runs
   * that initialisation only once.
   */
  private static final class InstanceHolder {
    private static final SignInterceptor_Factory INSTANCE = new SignInterceptor_Factory();
  }
}
