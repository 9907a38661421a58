// Stand-in for a Lottie layer's animation list (BaseLayer.addAnimation): absent animations are skipped.
package layer;

import java.util.ArrayList;
import java.util.List;

import app.animation2.BaseKeyframe;

public class AnimationRegistry {
    public final List<BaseKeyframe> animations = new ArrayList<>();

    public void addAnimation(BaseKeyframe animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }
}
