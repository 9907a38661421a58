/*
 * Drag-helper callback for a side sheet. It keeps the dragged child at its current top and limits
 * horizontal moves to edge-specific bounds from the behavior's SideSheetOffsets. It also copies
 * each move onto the margin of the view held in behavior.q. On release it picks target state 3 or
 * 5 from position and velocity and passes it to behavior.y. Only the view held in behavior.p can
 * be captured.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.h_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import drag.DragCallback;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

public final class SideSheetDragCallback extends DragCallback {
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public final int clampViewPositionVertical(View child, int top) {
    // Returning the current top means a vertical drag never moves the child.
    return child.getTop();
  }

  @Override
  public final int clampViewPositionHorizontal(View child, int left) {
    SideSheetBehavior behavior = this.behavior;
    SideSheetOffsets offsets = behavior.a;
    int minPosition;
    // The lower bound is -behavior.l on edge 0 and the expanded offset on any other edge; the
    // upper bound below is behavior.o or behavior.m respectively.
    switch (offsets.edge) {
      case 0:
        minPosition = -offsets.behavior.l;
        break;
      default:
        minPosition = offsets.getExpandedOffset();
      }
    SideSheetOffsets offsets2 = behavior.a;
    int maxPosition;
    switch (offsets2.edge) {
      case 0:
        maxPosition = offsets2.behavior.o;
        break;
      default:
        maxPosition = offsets2.behavior.m;
      }
    return clamp(left, minPosition, maxPosition);
  }

  @Override
  public final int getViewHorizontalDragRange(View child) {
    SideSheetBehavior behavior = this.behavior;
    // The range is l + o whatever the edge.
    return behavior.l + behavior.o;
  }

  @Override
  public final void onViewDragStateChanged(int state) {
    // Only state 1 matters, and behavior.w(1) is called then only when behavior.g is set.
    if (state == 1) {
      SideSheetBehavior behavior = this.behavior;
      if (behavior.g) {
        behavior.w(1);
      }
    }
  }

  @Override
  public final void onViewPositionChanged(View view, int left, int top) {
    // A null or cleared reference skips the margin copy; the listener step below still runs.
    Reference ref = behavior.q;
    View view2 = ref != null ? (View) ref.get() : null;
    if (view2 != null) {
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
      if (params != null) {
        SideSheetOffsets offsets = this.behavior.a;
        int viewLeft = view.getLeft();
        int viewRight = view.getRight();
        switch (offsets.edge) {
          case 0:
            // On edge 0 the margin follows the child's right edge, but only while its left is at
            // or before behavior.m; otherwise the params are reapplied unchanged.
            if (viewLeft <= offsets.behavior.m) {
              params.leftMargin = viewRight;
              break;
            }
            break;
          default:
            // Other edges set rightMargin to the gap m - left; for example, m 1080 and left 800
            // give 280.
            int m = offsets.behavior.m;
            if (viewLeft <= m) {
              params.rightMargin = m - viewLeft;
              break;
            }
            break;
        }
        view2.setLayoutParams(params);
      }
    }
    Set set = behavior.v;
    boolean isEmpty = set.isEmpty();
    if (!isEmpty) {
      float calculateFraction = behavior.a.calculateFraction(left);
      Iterator iterator = set.iterator();
      boolean hasNext = iterator.hasNext();
      if (hasNext) {
        h_2.t(iterator.next());
        throw null;
      }
    }
  }

  @Override
  public final void onViewReleased(View child, float xvel, float yvel) {
    int i2;
    SideSheetBehavior behavior = this.behavior;
    // The fling-direction test is checked first and yields 3. Past the settle threshold, a fast
    // horizontal fling or crossing the hidden threshold yields 5, otherwise 3. With no horizontal
    // velocity or mostly vertical velocity, the nearer offset wins. Any remaining horizontally
    // dominant velocity yields 5.
    boolean flingTowardHidden = behavior.a.isFlingTowardHidden(xvel);
    SideSheetOffsets sideSheetOffsets = behavior.a;
    if (flingTowardHidden) {
      i2 = 3;
    } else if (sideSheetOffsets.isPastSettleThreshold(child, xvel)) {
      if (!behavior.a.isHorizontalFling(xvel, yvel)) {
        if (behavior.a.isPastHiddenThreshold(child)) {
          i2 = 5;
        } else {
          i2 = 3;
        }
      } else {
        i2 = 5;
      }
    } else if (xvel == 0.0f || !(Math.abs(xvel) > Math.abs(yvel))) {
      int left = child.getLeft();
      // Example: left 100, expanded 0 and hidden 400 give distances 100 and 300, so 3; a tie goes
      // to 5.
      if (Math.abs(left - behavior.a.getExpandedOffset())
          < Math.abs(left - behavior.a.getHiddenOffset())) {
        i2 = 3;
      } else {
        i2 = 5;
      }
    } else {
      i2 = 5;
    }
    behavior.y(child, true, i2);
  }

  @Override
  public final boolean tryCaptureView(int pointerId, View view) {
    SideSheetBehavior behavior = this.behavior;
    // Capture is refused while behavior.h is 1, and for any view other than the one referenced by
    // behavior.p.
    if (behavior.h != 1) {
      Reference ref = behavior.p;
      if (ref != null) {
        Object obj = ref.get();
        if (obj == view) {
          return true;
        }
      }
    }
    return false;
  }
}
