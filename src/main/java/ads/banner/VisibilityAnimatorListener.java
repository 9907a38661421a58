/*
 * Hides parts of a VisibilityGroup when an animation ends. Mode 0 hides the content and label
 * views. Any other mode hides the close and icon views, but each only if it is enabled. Start,
 * repeat and cancel are no-ops, and Animator.cancel also calls onAnimationEnd, so a cancelled
 * animation still hides its views.
 */
package ads.banner;

import android.animation.Animator;
import android.view.View;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    public final VisibilityGroup target;
    public final int mode;

    public VisibilityAnimatorListener(VisibilityGroup storyBarView, int mode) {
        this.mode = mode;
        this.target = storyBarView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch(this.mode) {
            default:
                VisibilityGroup group = this.target;
                // A disabled close view or icon keeps its current visibility.
                if (group.closeView.isEnabled()) {
                    group.closeView.setVisibility(View.GONE);
                }

                View icon = group.iconView;
                if (icon.isEnabled()) {
                    icon.setVisibility(View.GONE);
                }
                break;
            case 0:
                this.target.contentView.setVisibility(View.GONE);
                this.target.labelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
