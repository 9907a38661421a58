// Stand-in for Lottie's keyframe animation base (its abstract members are package-private in
// Lottie) over the project's app.keyframe.Keyframe: progress, the keyframe it falls in, the value
// callback and update listeners.
package app.animation2;

import java.util.ArrayList;
import java.util.List;

import app.keyframe.Keyframe;
import callback.ValueCallback;

public abstract class BaseKeyframe<T> {
    protected final List<? extends Keyframe> keyframes;
    public final List<Runnable> listeners = new ArrayList<>();
    public float progress;
    public ValueCallback valueCallback;

    public BaseKeyframe(List<? extends Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        dispose();
    }

    /** Tells the update listeners that the value changed. */
    public void dispose() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public float getMaxProgress() {
        return keyframes.isEmpty() ? 1.0F : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    /** The keyframe the current progress falls in (the last one past the end). */
    protected Keyframe currentKeyframe() {
        for (Keyframe keyframe : keyframes) {
            if (progress < keyframe.getEndProgress()) {
                return keyframe;
            }
        }
        return keyframes.get(keyframes.size() - 1);
    }

    public T getValue() {
        Keyframe keyframe = currentKeyframe();
        float start = keyframe.getStartProgress();
        float end = keyframe.getEndProgress();
        float local = end > start ? Math.min(1.0F, Math.max(0.0F, (progress - start) / (end - start))) : 0.0F;
        return getValueAt(keyframe, local);
    }

    public abstract T getValueAt(Keyframe keyframe, float progress);

    public void setValueCallback(ValueCallback valueCallback) {
        if (this.valueCallback != null) {
            this.valueCallback.animation = null;
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.animation = this;
        }
    }
}
