// Stand-in for Lottie's float keyframe animation: linear between a keyframe's start and end values.
package app.animation2;

import java.util.List;

import app.keyframe.Keyframe;

public class ArrayKeyframe extends BaseKeyframe<Float> {
    public ArrayKeyframe(List<? extends Keyframe> keyframes) {
        super(keyframes);
    }

    public float getFloatValue() {
        return getValue();
    }

    @Override
    public Float getValueAt(Keyframe keyframe, float progress) {
        float start = (Float) keyframe.startValue;
        float end = keyframe.endValue == null ? start : (Float) keyframe.endValue;
        return start + progress * (end - start);
    }
}
