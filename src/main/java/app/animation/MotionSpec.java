/*
 * Builds per-property timing and value records from an inflated animator resource or from a list
 * of ObjectAnimators. fromResource inflates the resource, flattens an AnimatorSet into its direct
 * children and passes the list to fromAnimators. fromAnimators fills both maps, keyed by each
 * animator's property name. Equality and hashing look only at the timings map.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {

  private static final String TAG = "MotionSpec";
  private static final String CLASS_NAME =
      MotionSpec.class.getName();

  /**
   * Maps a property name to its MotionTiming; a later animator with the same property name
   * replaces the earlier entry, and the same holds for propertyValues.
   */
  public final SimpleArrayMap timings =
      new SimpleArrayMap();

  public final SimpleArrayMap propertyValues =
      new SimpleArrayMap();

  /**
   * Returns null when inflation yields null or when any exception is thrown; this includes the
   * IllegalArgumentException from fromAnimators, which is logged with the resource ID in hex.
   */
  public static MotionSpec fromResource(int id, Context context) {
    try {
      ArrayList<Animator> animatorList = new ArrayList();
      Animator animator = AnimatorInflater.loadAnimator(context, id);
      if (animator instanceof AnimatorSet) {
        // Only the set's direct children are added, so a nested AnimatorSet reaches fromAnimators
        // as a non-ObjectAnimator and makes the whole load fail.
        animatorList.addAll(((AnimatorSet) animator).getChildAnimations());
      } else if (animator != null) {
        animatorList.add(animator);
      } else {
        return null;
      }
      return fromAnimators(animatorList);
    } catch (Exception e) {
      Log.w(TAG, "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
      return null;
    }
  }

  public static MotionSpec fromAnimators(ArrayList<Animator> animators) {
    MotionSpec motionSpec = new MotionSpec();
    for (int i = 0, size = animators.size(); i < size; i++) {
      Animator animator = animators.get(i);
      // One animator of any other type aborts the build, and none of the earlier entries are
      // returned.
      if (!(animator instanceof ObjectAnimator)) {
        throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
      }
      ObjectAnimator objectAnimator = (ObjectAnimator) animator;
      motionSpec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
      String propertyName = objectAnimator.getPropertyName();
      long startDelay = objectAnimator.getStartDelay();
      long duration = objectAnimator.getDuration();
      TimeInterpolator interpolator = objectAnimator.getInterpolator();
      // Platform interpolators are swapped for their curve counterparts
      if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
        interpolator = MotionUtils.fastOutSlowInInterpolator;
      } else if (interpolator instanceof AccelerateInterpolator) {
        interpolator = MotionUtils.accelerateInterpolator;
      } else if (interpolator instanceof DecelerateInterpolator) {
        interpolator = MotionUtils.decelerateInterpolator;
      }
      MotionTiming timing = new MotionTiming();
      timing.repeatCount = 0;
      timing.repeatMode = 1;
      timing.delay = startDelay;
      timing.duration = duration;
      timing.interpolator = interpolator;
      timing.repeatCount = objectAnimator.getRepeatCount();
      timing.repeatMode = objectAnimator.getRepeatMode();
      motionSpec.timings.put(propertyName, timing);
    }
    return motionSpec;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MotionSpec)) {
      return false;
    }
    MotionSpec that = (MotionSpec) o;
    // Because propertyValues is ignored here, two specs with equal timings but different animated
    // values compare equal.
    return this.timings.equals(that.timings);
  }

  @Override
  public int hashCode() {
    return timings.hashCode();
  }

  @Override
  public String toString() {
    return "\n"
        + CLASS_NAME
        + "{"
        + Integer.toHexString(System.identityHashCode(this))
        + " timings: "
        + timings
        + "}\n";
  }
}
