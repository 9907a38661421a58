// Stand-in for a Lottie animatable value (model internal; the shrunk name sits in this package):
// keyframed values held per keyframe.
package ads.banner;

import java.util.List;

import app.animation2.BaseKeyframe;
import app.animation2.HeldKeyframe;
import app.keyframe.Keyframe;

public class AnimatableFloatPoint {
    public final List<Keyframe> keyframes;

    public AnimatableFloatPoint(List<Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    public BaseKeyframe create() {
        return new HeldKeyframe<Object>(keyframes);
    }
}
