/*
 * Coroutine body for a VideoEditorFragment that launches two child jobs in its scope:
 * VideoPlayerSetup.setUp first, then videoEditorDelayedStart. create stores the scope in L$0 on a
 * fresh instance, and invoke chains create with invokeSuspend. The body returns Unit as soon as
 * both jobs are handed over and never suspends.
 */
package app.preview.coroutines;

import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VideoEditorLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final VideoEditorFragment this$0;

    public VideoEditorLoadCoroutine(VideoEditorFragment videoEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = videoEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        VideoEditorLoadCoroutine videoEditorLoadCoroutine = new VideoEditorLoadCoroutine(this.this$0, continuation);
        // The scope has to be in L$0 before invokeSuspend, which casts and launches into it.
        videoEditorLoadCoroutine.L$0 = obj;
        return videoEditorLoadCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VideoEditorLoadCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object this_invokeSuspend) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so neither job is launched.
        ResultKt.throwOnFailure(this_invokeSuspend);
        CoroutineScope this_invokeSuspend2 = (CoroutineScope) this.L$0;
        VideoEditorFragment videoEditorFragment = this.this$0;
        // A new VideoPlayerSetup is built for this job. Launch order only decides scheduling
        // order, and neither job waits for the other.
        BuildersKt.launch(this_invokeSuspend2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> new VideoPlayerSetup(videoEditorFragment).setUp(cont));
        // Both jobs share the scope and inherit its context through the empty extra context.
        // Cancelling the scope cancels both.
        BuildersKt.launch(this_invokeSuspend2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> VideoEditorDelayedStartKt.videoEditorDelayedStart(videoEditorFragment, cont));
        return Unit.INSTANCE;
    }
}
