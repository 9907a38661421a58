/*
 * Progress bar that serves as a TimerView, taking times in seconds and storing them as
 * milliseconds so that fractional seconds survive the integer progress range. Colour, max time,
 * progress and visibility are each set through the interface methods. Call setMaxTime before
 * progress updates, since ProgressBar clamps progress to the current max.
 */
package ads.banner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

public final class TimerProgressBar extends ProgressBar implements TimerView {
    @Override
    public void setColor(int color) {
        // Clipping from the start edge makes the fill grow from the start side as progress rises,
        // and the background layer becomes transparent.
        ClipDrawable progress = new ClipDrawable(new ColorDrawable(color), Gravity.START, ClipDrawable.HORIZONTAL);
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);

        // The cast assumes the current progress drawable is a LayerDrawable with background and
        // progress layer ids.
        LayerDrawable layerDrawable = (LayerDrawable) getProgressDrawable();
        layerDrawable.setDrawableByLayerId(android.R.id.background, background);
        layerDrawable.setDrawableByLayerId(android.R.id.progress, progress);

        setProgressDrawable(layerDrawable);
    }

    @Override
    public void setMaxTime(float time) {
        // Example: 5.5 seconds becomes a max of 5500.
        setMax((int) (time * 1000));
    }

    @Override
    public void setTimeChanged(float time) {
        // API 26 and up animate natively; older versions animate the progress property over 200
        // ms, slowing toward the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setProgress((int) (time * 1000), true);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", getProgress(), (int) (time * 1000));
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // GONE also frees the space the bar took in the layout.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TimerProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
