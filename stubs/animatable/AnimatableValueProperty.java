// Stand-in for a Lottie animatable float value (model internal): creates a float animation.
package animatable;

import java.util.List;

import app.animation2.ArrayKeyframe;
import app.keyframe.Keyframe;

public class AnimatableValueProperty {
    public final List<Keyframe> keyframes;

    public AnimatableValueProperty(List<Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    public ArrayKeyframe create() {
        return new ArrayKeyframe(keyframes);
    }
}
