/*
 * Continuation object for the suspending collectSaveState of PreviewBeforeSave. It records the
 * resume result and label, then re-enters that method with itself.
 */
package app.preview.coroutines;

import com.example.timewarpscan.ui.previewVideo.PreviewBeforeSave;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreviewSaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreviewBeforeSave this$0;

    public PreviewSaveContinuation(PreviewBeforeSave previewBeforeSave, Continuation continuation) {
        super(continuation);
        this.this$0 = previewBeforeSave;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering collectSaveState.
        this.label |= Integer.MIN_VALUE;
        this.this$0.collectSaveState(this);
        // Whatever collectSaveState returns is discarded, and the caller always sees
        // COROUTINE_SUSPENDED.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
