// Stand-in for Lottie's value callback: a fixed replacement value, and the animation it is set on.
package callback;

public class ValueCallback {
    public Object animation;
    private final Object value;

    public ValueCallback(Object value) {
        this.value = value;
    }

    public Object getValueInternal(float startFrame, float endFrame, Object startValue, Object endValue,
            float linearProgress, float interpolatedProgress, float overallProgress) {
        return value;
    }
}
