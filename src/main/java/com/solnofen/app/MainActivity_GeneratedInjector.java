/*
 * Contract an activity-level component implements to inject a MainActivity.
 */
package com.solnofen.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
