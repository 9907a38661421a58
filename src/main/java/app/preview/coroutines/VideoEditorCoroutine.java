/*
 * Coroutine body for a VideoEditorFragment that starts two child jobs in the scope it is given.
 * One runs videoEditorCollectJob and the other runs videoEditorStateCollector, both receiving the
 * fragment. create puts the scope in L$0 on a fresh instance, and invoke chains create with
 * invokeSuspend. Once both jobs are launched the body's own work is done.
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

public final class VideoEditorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final VideoEditorFragment this$0;

    public VideoEditorCoroutine(VideoEditorFragment videoEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = videoEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        VideoEditorCoroutine videoEditorCoroutine = new VideoEditorCoroutine(this.this$0, continuation);
        // The stored scope is what invokeSuspend launches the two jobs into.
        videoEditorCoroutine.L$0 = obj;
        return videoEditorCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VideoEditorCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before either job starts.
        ResultKt.throwOnFailure(obj);
        // The cast expects the object passed to create to be a CoroutineScope.
        CoroutineScope this_invokeSuspend = (CoroutineScope) this.L$0;
        VideoEditorFragment videoEditorFragment = this.this$0;
        // Progress collection is handed over before state collection, both with the same scope.
        // The body never suspends and returns Unit as soon as both are launched.
        BuildersKt.launch(this_invokeSuspend, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> VideoEditorCollectJobKt.videoEditorCollectJob(videoEditorFragment, cont));
        // An empty extra context and default start mean this job inherits the scope's context and
        // is scheduled at once, just like the first one.
        BuildersKt.launch(this_invokeSuspend, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> VideoEditorStateCollectorKt.videoEditorStateCollector(videoEditorFragment, cont));
        return Unit.INSTANCE;
    }
}
