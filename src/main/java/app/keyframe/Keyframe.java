/*
 * Holds one animation keyframe: a start value, an end value, the frames they span and optional
 * interpolators. Progress within the owning LottieComposition is worked out lazily and cached.
 * Every constructor resets floatStartValue, floatEndValue, intEndValue and both progress fields to
 * their not-set markers. getEndProgress builds on getStartProgress, so once both are cached they
 * agree with each other. The single-value and GradientColor constructors leave composition null,
 * so the progress getters return the fixed 0 and 1, and the frames run from Float.MIN_VALUE to
 * Float.MAX_VALUE.
 */
package app.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientColor;

public class Keyframe {
    public final LottieComposition composition;
    /**
     * Null means there is no end frame, and getEndProgress then reports 1. The split-axis
     * constructor always leaves it null. The field is not final, so it can be set after
     * construction.
     */
    public Float endFrame;
    public float endProgress;
    /**
     * Unlike startValue, this field is not final and can be replaced later. The single-value
     * constructor points it at the same object as startValue.
     */
    public Object endValue;
    public float floatEndValue;
    public float floatStartValue;
    /**
     * Each constructor fills either this one interpolator, or the x/y pair, or all three as
     * passed.
     */
    public final Interpolator interpolator;
    public int intEndValue;
    // 784923401 and -3987645.8f mark values that have not been set yet
    public int intStartValue = 784923401;
    public PointF pathEndPoint;
    public PointF pathStartPoint;
    /**
     * The frame where this keyframe begins. getStartProgress measures it from the composition's
     * start frame and divides by the composition's length.
     */
    public final float startFrame;
    public float startProgress;
    public final Object startValue;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * Float.MIN_VALUE means "not computed yet", and every constructor sets it, so the first call
     * computes and stores the value. With no composition the result is always 1. With a null
     * endFrame it is 1. Example: startFrame 30, endFrame 45, composition start frame 0, end frame 60
     * gives 0.5 + 15/60 = 0.75.
     */
    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Calls getStartProgress first, so the start value is cached as a side effect. The
                // frame span is then added to it as a fraction of the composition's length.
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / (this.composition.getEndFrame() - this.composition.getStartFrame()));
            }
        }
        return this.endProgress;
    }

    /**
     * Uses the same not-computed sentinel as getEndProgress and returns 0 without a composition.
     * Example: startFrame 30, composition start frame 0, end frame 60 gives 30/60 = 0.5.
     */
    public final float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - this.composition.getStartFrame()) / (this.composition.getEndFrame() - this.composition.getStartFrame());
        }
        return this.startProgress;
    }

    /**
     * True only when all three interpolators are null. The single-value and GradientColor
     * constructors always produce this. The other constructors produce it only when every
     * interpolator they are given is null.
     */
    public final boolean hasNoInterpolator() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    /**
     * Shows only the single interpolator. The x/y interpolators and the cached progress values are
     * left out.
     */
    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + "}";
    }

    /**
     * Single-interpolator form. Both axis interpolators stay null, and endFrame may be passed as
     * null.
     */
    public Keyframe(LottieComposition composition, Object obj, Object obj2, Interpolator interpolator, float f, Float f2) {
        this.floatEndValue = -3987645.8f;
        this.floatStartValue = -3987645.8f;
        this.intEndValue = 784923401;
        this.endProgress = Float.MIN_VALUE;
        this.startProgress = Float.MIN_VALUE;
        this.pathStartPoint = null;
        this.pathEndPoint = null;
        this.composition = composition;
        this.startValue = obj;
        this.endValue = obj2;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = f;
        this.endFrame = f2;
    }

    /**
     * Split-axis form. The plain interpolator and endFrame are always null, so with a composition
     * getEndProgress returns 1.
     */
    public Keyframe(LottieComposition composition, Object obj, Object obj2, Interpolator interpolator, Interpolator interpolator2, float f) {
        this.floatEndValue = -3987645.8f;
        this.floatStartValue = -3987645.8f;
        this.intEndValue = 784923401;
        this.endProgress = Float.MIN_VALUE;
        this.startProgress = Float.MIN_VALUE;
        this.pathStartPoint = null;
        this.pathEndPoint = null;
        this.composition = composition;
        this.startValue = obj;
        this.endValue = obj2;
        this.interpolator = null;
        this.xInterpolator = interpolator;
        this.yInterpolator = interpolator2;
        this.startFrame = f;
        this.endFrame = null;
    }

    /**
     * Path form. Start and end are PointF values, and all three interpolators are stored exactly
     * as passed.
     */
    public Keyframe(LottieComposition composition, PointF pointF, PointF pointF2, Interpolator pathInterpolator, Interpolator pathInterpolator2, Interpolator pathInterpolator3, float f, Float f2) {
        this.floatEndValue = -3987645.8f;
        this.floatStartValue = -3987645.8f;
        this.intEndValue = 784923401;
        this.endProgress = Float.MIN_VALUE;
        this.startProgress = Float.MIN_VALUE;
        this.pathStartPoint = null;
        this.pathEndPoint = null;
        this.composition = composition;
        this.startValue = pointF;
        this.endValue = pointF2;
        this.interpolator = pathInterpolator;
        this.xInterpolator = pathInterpolator2;
        this.yInterpolator = pathInterpolator3;
        this.startFrame = f;
        this.endFrame = f2;
    }

    /**
     * Constant value: start and end are the same object. With no composition, progress is fixed at
     * 0 to 1 and no interpolator is set.
     */
    public Keyframe(Object obj) {
        this.floatEndValue = -3987645.8f;
        this.floatStartValue = -3987645.8f;
        this.intEndValue = 784923401;
        this.endProgress = Float.MIN_VALUE;
        this.startProgress = Float.MIN_VALUE;
        this.pathStartPoint = null;
        this.pathEndPoint = null;
        this.composition = null;
        this.startValue = obj;
        this.endValue = obj;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }

    /**
     * Same as the constant form, but with separate start and end gradients. It still has no
     * composition, so progress stays 0 to 1.
     */
    public Keyframe(GradientColor obj, GradientColor obj2) {
        this.floatEndValue = -3987645.8f;
        this.floatStartValue = -3987645.8f;
        this.intEndValue = 784923401;
        this.endProgress = Float.MIN_VALUE;
        this.startProgress = Float.MIN_VALUE;
        this.pathStartPoint = null;
        this.pathEndPoint = null;
        this.composition = null;
        this.startValue = obj;
        this.endValue = obj2;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }
}
