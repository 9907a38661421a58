/*
 * Hilt_MyFiltersFragment.inject() casts its generated component to this to inject the fragment.
 */
package com.example.timewarpscan.ui.shader_new;

public interface MyFiltersFragment_GeneratedInjector {
  void injectMyFiltersFragment(MyFiltersFragment myFiltersFragment);
}
