package app.di;

/**
 * Builds a new y7.g_2 on every get(). Nothing is kept between calls.
 */
public final class SimpleObjectProvider implements C7.c_2 {
   
   @Override
   public final Object get() {
      return new y7.g_2();
   }
}
