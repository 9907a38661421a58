/*
 * Holds shared interpolator instances, which MotionSpec uses in place of platform interpolators,
 * plus helpers that interpolate float and int values.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import app.math.MathUtil;

public abstract class MotionUtils {

  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
  public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
  /**
   * The accelerate slot holds a fast-out-linear-in curve and the decelerate slot a
   * linear-out-slow-in curve; MotionSpec substitutes these for AccelerateInterpolator and
   * DecelerateInterpolator.
   */
  public static final FastOutLinearInInterpolator accelerateInterpolator = new FastOutLinearInInterpolator();
  public static final LinearOutSlowInInterpolator decelerateInterpolator = new LinearOutSlowInInterpolator();

  static {
    // created but never kept
    new DecelerateInterpolator();
  }

  public static float lerp(float startValue, float endValue, float fraction) {
    return MathUtil.blend(endValue, startValue, fraction, startValue);
  }

  /**
   * Interpolates from fromMin to fromMax while sourceValue moves from toMin to toMax, clamped at
   * both ends.
   */
  public static float mapRangeClamped(
      float fromMin, float fromMax, float toMin, float toMax, float sourceValue) {
    // The output range is fromMin..fromMax and the input range is toMin..toMax; mapRangeClamped(0,
    // 100, 10, 20, 15) passes fraction (15-10)/(20-10) = 0.5 to lerp. When toMin equals toMax,
    // every input hits one of the first two branches, so the division is never reached.
    if (sourceValue <= toMin) {
      return fromMin;
    } else if (sourceValue >= toMax) {
      return fromMax;
    } else {
      return lerp(fromMin, fromMax, (sourceValue - toMin) / (toMax - toMin));
    }
  }

  /** Similar to {@link #lerp(float, float, float)}, but interpolates integer values instead. */
  public static int lerpInt(float progress, int fromInt, int toInt) {
    // Progress is not clamped, and Math.round rounds halves up: lerpInt(0.5f, 0, 5) gives 0 +
    // round(2.5) = 3.
    return fromInt + Math.round(progress * (toInt - fromInt));
  }
}
