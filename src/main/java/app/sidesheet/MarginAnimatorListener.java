/*
 * Shrinks a sheet-side view's margin as a ValueAnimator runs. Each frame it writes either the left
 * or the right margin, chosen by the edge of the behavior's SideSheetOffsets, and then requests a
 * new layout.
 */
package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.animation.MotionUtils;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final SideSheetBehavior behavior;
  public final ViewGroup.MarginLayoutParams marginParams;
  public final int startMargin;
  public final View view;

  public MarginAnimatorListener(
      SideSheetBehavior sideSheetBehavior,
      ViewGroup.MarginLayoutParams viewMarginLayoutParams,
      int initialMargin,
      View view) {
    this.behavior = sideSheetBehavior;
    this.marginParams = viewMarginLayoutParams;
    this.startMargin = initialMargin;
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    SideSheetOffsets sideSheetOffsets = behavior.a;
    // The animated fraction goes to MotionUtils.lerpInt with startMargin and 0 as its endpoints.
    int lerpInt = MotionUtils.lerpInt(animation.getAnimatedFraction(), startMargin, 0);
    // Edge 0 writes leftMargin; every other edge value writes rightMargin.
    switch (sideSheetOffsets.edge) {
      case 0:
        marginParams.leftMargin = lerpInt;
        break;
      default:
        marginParams.rightMargin = lerpInt;
        break;
    }
    // The params object is edited in place, so requestLayout is what makes the new margin take
    // effect.
    view.requestLayout();
  }
}
