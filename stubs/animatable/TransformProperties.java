// Stand-in for Lottie's animatable transform model (model internal): each property may be absent.
package animatable;

import ads.banner.AnimatableFloatPoint;
import ads.banner.KeyframeValueProvider;

public class TransformProperties {
    public AnimatableFloatPoint anchor;
    public AnimatableProperties position;
    public KeyframeValueProvider scale;
    public AnimatableValueProperty rotation;
    public KeyframeValueProvider opacity;
    public AnimatableValueProperty skew;
    public AnimatableValueProperty skewAngle;
    public AnimatableValueProperty startOpacity;
    public AnimatableValueProperty endOpacity;
    public boolean autoOrient;
}
