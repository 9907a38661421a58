// Stand-in for Lottie's point/scale/int keyframe animations: each keyframe's start value is held
// until the next keyframe.
package app.animation2;

import java.util.List;

import app.keyframe.Keyframe;

public class HeldKeyframe<T> extends BaseKeyframe<T> {
    public HeldKeyframe(List<? extends Keyframe> keyframes) {
        super(keyframes);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValueAt(Keyframe keyframe, float progress) {
        return (T) keyframe.startValue;
    }
}
