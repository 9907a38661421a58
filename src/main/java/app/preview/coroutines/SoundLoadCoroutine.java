/*
 * Coroutine body for a SoundFragment that starts two child jobs in its scope. One runs
 * SoundLifecycleStarter.collectWhileStarted and the other runs SoundFlowCollector.collectSongs.
 * create stores the scope in L$0 on a fresh instance, and invoke chains create with invokeSuspend.
 * Each launch builds its own helper object around the same fragment, so the jobs share no helper
 * state.
 */
package app.preview.coroutines;

import com.example.timewarpscan.ui.previewVideo.SoundFragment;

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

public final class SoundLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final SoundFragment this$0;

    public SoundLoadCoroutine(SoundFragment soundFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = soundFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        SoundLoadCoroutine soundLoadCoroutine = new SoundLoadCoroutine(this.this$0, continuation);
        // The scope must be stored before invokeSuspend runs, because the launches read it from
        // L$0.
        soundLoadCoroutine.L$0 = obj;
        return soundLoadCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SoundLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object this_invokeSuspend) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is launched.
        ResultKt.throwOnFailure(this_invokeSuspend);
        CoroutineScope this_invokeSuspend2 = (CoroutineScope) this.L$0;
        // Both tasks are launched with the same scope, in this order. The body itself
        // never returns COROUTINE_SUSPENDED, so it ends right after handing them over.
        final SoundFragment fragment = this.this$0;
        // An empty extra context and default start mean the job inherits the scope's context and
        // is scheduled at once.
        BuildersKt.launch(this_invokeSuspend2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> new SoundLifecycleStarter(fragment).collectWhileStarted(cont));
        BuildersKt.launch(this_invokeSuspend2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> new SoundFlowCollector(fragment).collectSongs(cont));
        return Unit.INSTANCE;
    }
}
