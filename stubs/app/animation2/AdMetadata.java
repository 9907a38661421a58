// Stand-in for Lottie's split-dimension position animation (x and y animated apart), with the
// value callbacks its two dimensions may carry.
package app.animation2;

import android.graphics.PointF;

import java.util.Collections;

import app.keyframe.Keyframe;
import callback.ValueCallback;

public class AdMetadata extends BaseKeyframe<PointF> {
    public final ArrayKeyframe x;
    public final ArrayKeyframe y;
    public ValueCallback xValueCallback;
    public ValueCallback yValueCallback;

    public AdMetadata(ArrayKeyframe x, ArrayKeyframe y) {
        super(Collections.<Keyframe>emptyList());
        this.x = x;
        this.y = y;
    }

    @Override
    public void setProgress(float progress) {
        x.setProgress(progress);
        y.setProgress(progress);
        super.setProgress(progress);
    }

    @Override
    public PointF getValue() {
        return getValueAt(null, progress);
    }

    @Override
    public PointF getValueAt(Keyframe keyframe, float progress) {
        return new PointF(x.getFloatValue(), y.getFloatValue());
    }
}
