/*
 * Contract the root component implements to inject the application object.
 */
package com.solnofen.app;

public interface SolnoFenApplication_GeneratedInjector {
  void injectSolnoFenApplication(SolnoFenApplication solnoFenApplication);
}
