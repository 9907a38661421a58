/*
 * Holds the timing of one animated property (delay, duration, interpolator and repeat settings) in
 * plain mutable fields and gives it value equality. Interpolators count as equal when they are of
 * the same class, so two instances with different internal state still compare equal. hashCode and
 * toString take the same class-level view, so equal objects hash alike.
 */
package app.animation;

import android.animation.TimeInterpolator;

/** Timing of one animated property in a MotionSpec: when it starts, how long and how it runs. */
public final class MotionTiming {
  public long delay;
  public long duration;
  public TimeInterpolator interpolator;
  public int repeatCount;
  public int repeatMode;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MotionTiming)) {
      return false;
    }
    MotionTiming that = (MotionTiming) o;
    if (delay != that.delay || duration != that.duration) {
      return false;
    }
    if (repeatCount != that.repeatCount || repeatMode != that.repeatMode) {
      return false;
    }
    // Interpolators are compared by runtime class, not by instance. Two nulls match, but a null
    // and a non-null do not.
    Class<?> mine = interpolator == null ? null : interpolator.getClass();
    Class<?> theirs = that.interpolator == null ? null : that.interpolator.getClass();
    return mine == theirs;
  }

  @Override
  public int hashCode() {
    // Each 64-bit long is folded into 32 bits by XORing its high half onto its low half, as
    // Long.hashCode does. The interpolator contributes its class's hash, so the result agrees with
    // equals.
    int result = (int) (delay ^ (delay >>> 32));
    result = 31 * result + (int) (duration ^ (duration >>> 32));
    result = 31 * result + (interpolator == null ? 0 : interpolator.getClass().hashCode());
    result = 31 * result + repeatCount;
    return 31 * result + repeatMode;
  }

  @Override
  public String toString() {
    return "MotionTiming{delay=" + delay + " duration=" + duration + " interpolator="
        + (interpolator == null ? null : interpolator.getClass()) + " repeatCount=" + repeatCount
        + " repeatMode=" + repeatMode + "}";
  }
}
