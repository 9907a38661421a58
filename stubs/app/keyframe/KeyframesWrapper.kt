// Stand-in for Lottie's keyframes wrapper (private in BaseKeyframeAnimation) over the project's
// app.keyframe.Keyframe.
package app.keyframe

interface KeyframesWrapper {
    fun getCurrentKeyframe(): Keyframe
    fun getEndProgress(): Float
    fun isCachedValueEnabled(f: Float): Boolean
    fun isValueChanged(f: Float): Boolean
    fun getStartDelayProgress(): Float
    fun isEmpty(): Boolean
}
