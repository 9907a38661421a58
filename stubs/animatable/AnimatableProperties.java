// Stand-in for a Lottie animatable position (model internal): keyframed values held per keyframe.
package animatable;

import java.util.List;

import app.animation2.BaseKeyframe;
import app.animation2.HeldKeyframe;
import app.keyframe.Keyframe;

public class AnimatableProperties {
    public final List<Keyframe> keyframes;

    public AnimatableProperties(List<Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    public BaseKeyframe create() {
        return new HeldKeyframe<Object>(keyframes);
    }
}
