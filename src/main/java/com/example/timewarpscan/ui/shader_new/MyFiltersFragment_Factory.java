/*
 * Provider that returns a new MyFiltersFragment on each get(). The factory itself is one shared
 * instance, reached through create().
 */
package com.example.timewarpscan.ui.shader_new;

import javax.inject.Provider;

public final class MyFiltersFragment_Factory implements Provider {
  @Override
  public MyFiltersFragment get() {
    return newInstance();
  }

  public static MyFiltersFragment_Factory create() {
    return InstanceHolder.instance();
  }

  public static MyFiltersFragment newInstance() {
    return new MyFiltersFragment();
  }

  /**
   * The holder class and its INSTANCE are initialized on the first call to instance(), giving
   * lazy, thread-safe creation.
   */
  public static final class InstanceHolder {
    private static final MyFiltersFragment_Factory INSTANCE = new MyFiltersFragment_Factory();

    public static MyFiltersFragment_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
