package app.scoped;

import javax.inject.Provider;

/** Caches the result of a backing provider for future calls. */
public final class ScopedProvider<T> implements Provider<T> {
  /**
   * Sentinel that no provider can return, so a null result is still cached and not fetched again.
   */
  public static final Object UNSET = new Object();

  public volatile Provider<T> provider;
  public volatile Object value;

  public static <T> Provider<T> of(Provider<T> delegate) {
    // An already scoped delegate is returned as is, so wrapping twice never stacks two caches.
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }

    ScopedProvider<T> scopedProvider = new ScopedProvider<>();
    scopedProvider.value = UNSET;
    scopedProvider.provider = delegate;

    return scopedProvider;
  }

  @Override
  public T get() {
    T value;
    // Double-checked locking: both fields are volatile, so the unlocked read sees a fully
    // published value.
    if (this.value == UNSET) {
      synchronized (this) {
        value = (T) this.value;
        if (value == UNSET) {
          value = provider.get();

          // Reentrant call could end up changing the value.
          Object previousValue = this.value;
          // A reentrant get on this thread may already have stored a value during provider.get;
          // only the same result is accepted.
          if (previousValue != UNSET && previousValue != value) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + previousValue
                    + " & "
                    + value
                    + ". This is likely due to a circular dependency.");
          }

          this.value = value;

          // Null out the reference to the provider. We are never going to need it again, so we can
          // make it eligible for GC.
          provider = null;
        }
      }
    } else {
      value = (T) this.value;
    }

    return value;
  }

}
