/*
 * Supplies an animation value without keyframes. It passes an empty keyframe list to the base
 * class and gets every value by handing the stored value, as both start and end, together with the
 * current progress to its value callback. setProgress only stores the progress.
 */
package app.animation2;

import java.util.Collections;

import app.keyframe.Keyframe;
import callback.ValueCallback;

public final class StaticKeyframe<T> extends BaseKeyframe<T> {
   public final T value;

   public StaticKeyframe(ValueCallback valueCallback, T value) {
      super(Collections.emptyList());
      this.setValueCallback(valueCallback);
      this.value = value;
   }

   @Override
   public final float getMaxProgress() {
      return 1.0F;
   }

   @Override
   public final T getValue() {
       ValueCallback callback = this.valueCallback;
       float progress = this.progress;
       return  (T) callback.getValueInternal(0.0F, 0.0F, value, value, progress, progress, progress);
   }

   @Override
   public final T getValueAt(Keyframe keyframe, float progress) {
      return this.getValue();
   }

    @Override
    public final void dispose() {
        // Base disposal runs only when a callback is attached.
        if(this.valueCallback != null) {
            super.dispose();
        }
    }

   @Override
   public final void setProgress(float progress) {
      this.progress = progress;
   }
}
