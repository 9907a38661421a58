/*
 * Computes side-sheet geometry for one edge. Edge 0 works with negative positions built from
 * behavior.l, o and n; any other edge measures from behavior.m. The expanded and hidden offsets
 * feed the progress fraction and the release tests that SideSheetDragCallback combines to pick a
 * settle target.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import base.CoroutineLauncher;

public final class SideSheetOffsets extends CoroutineLauncher {
  public final int edge;
  public final SideSheetBehavior behavior;

  public SideSheetOffsets(SideSheetBehavior behavior, int edge) {
    this.edge = edge;
    this.behavior = behavior;
  }

  /**
   * Gives progress from hidden (0) to expanded (1). Edge 0 with l 300 and o, n 0: hidden -300,
   * expanded 0, so left -150 gives 0.5. Other edge with m 1080, l 300, o 0: hidden 1080, expanded
   * 780, so left 930 gives 0.5. Equal offsets divide by zero in float, giving NaN or infinity.
   */
  public final float calculateFraction(int left) {
    float offset;
    switch (edge) {
      case 0:
        offset = getHiddenOffset();
        break;
      default:
        float hiddenOffset;
        hiddenOffset = getHiddenOffset();
        return ((float) (hiddenOffset - left)) / (hiddenOffset - getExpandedOffset());
    }
    return ((float) (left - offset)) / (getExpandedOffset() - offset);
  }

  public final int getExpandedOffset() {
    switch (edge) {
      case 0:
        // Clamped at 0, so the expanded offset is never negative.
        return Math.max(0, behavior.n + behavior.o);
    }
    return Math.max(0, getHiddenOffset() - behavior.l - behavior.o);
  }

  public final int getHiddenOffset() {
    switch (edge) {
      case 0:
        return -behavior.l - behavior.o;
    }
    return behavior.m;
  }

  public final boolean isFlingTowardHidden(float velocityX) {
    switch (edge) {
      case 0:
        return velocityX > 0.0f;
      default:
        return velocityX < 0.0f;
    }
  }

  public final boolean isPastHiddenThreshold(View view) {
    switch (edge) {
      case 0:
        // Edge 0 compares the right edge with half the expanded-minus-hidden span; other edges
        // compare the left edge with the midpoint of the two offsets.
        return view.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
    }
    return view.getLeft() > (getExpandedOffset() + getHiddenOffset()) / 2;
  }
  
  public final boolean isHorizontalFling(float velocityX, float velocityY) {
    float abs2;
    float abs4;
    // Case 0 has no break, so both paths run the same test: true only when horizontal speed
    // dominates and exceeds 500, whatever the edge.
    switch (edge) {
      case 0:
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
          abs2 = Math.abs(velocityX);
          behavior.getClass();
          if (abs2 > 500) {
            return true;
          }
        }
      default:
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
          abs4 = Math.abs(velocityX);
          behavior.getClass();
          if (abs4 > 500) {
            return true;
          }
        }
    }
    return false;
  }

  public final boolean isPastSettleThreshold(View view, float velocityX) {
    float settleRefRatioThreshold;
    float velocityTrackerVelocitySmoothingRatio;
    int left;
    int right;
    // Projects the position using the velocity scaled by behavior.k. For example, k 0.1, velocity
    // -2000 and left 100 give |-200 + 100| = 100 > 0.5, so true. Edge 0 uses the left edge, other
    // edges the right.
    switch (edge) {
      case 0:
        left = view.getLeft();
        settleRefRatioThreshold = behavior.k;
        return 
          Math.abs((velocityX *  settleRefRatioThreshold) + ((float) left)) > 0.5f;
      default:
        right = view.getRight();
        velocityTrackerVelocitySmoothingRatio = behavior.k;
        return 
          Math.abs((velocityX * velocityTrackerVelocitySmoothingRatio) + ((float) right)) > 0.5f;
    }
  }
}
