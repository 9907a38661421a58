/*
 * Continuation object for the suspending emit of VideoEditorFlowCollector. It holds the fragment
 * and the activity across suspension, along with the resume result and label.
 */
package app.preview.coroutines;

import androidx.fragment.app.FragmentActivity;

import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VideoEditorContinuation extends ContinuationImpl {
    /**
     * Filled and read by emit to keep these values alive while it is suspended.
     */
    public VideoEditorFragment videoEditorFragment;
    public FragmentActivity videoEditorRequireActivity;
    public Object result;
    public int label;
    public final VideoEditorFlowCollector this$0;

    public VideoEditorContinuation(VideoEditorFlowCollector videoEditorFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = videoEditorFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value and this continuation. Whatever emit returns,
        // COROUTINE_SUSPENDED included, is passed back up unchanged.
        return this.this$0.emit(null, this);
    }
}
