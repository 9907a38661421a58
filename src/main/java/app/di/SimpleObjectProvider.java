package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * Builds a new RetainedLifecycleImpl on every get(). Nothing is kept between calls.
 */
public final class SimpleObjectProvider implements Provider {
   
   @Override
   public final Object get() {
      return new RetainedLifecycleImpl();
   }
}
