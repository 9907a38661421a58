package app.math;

/** Small float helpers. */
public final class MathUtil {
  private MathUtil() {}

  /** Scales the span from b to a by f and adds c: (a - b) * f + c. */
  public static float blend(float a, float b, float f, float c) {
    return (a - b) * f + c;
  }
}
