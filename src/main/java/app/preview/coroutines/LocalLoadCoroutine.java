/*
 * Coroutine body for a LocalFragment that starts two child jobs in the scope it is given: one runs
 * observeSounds and the other runs FlowCollectJob. create stores the scope in L$0 so invokeSuspend
 * can launch into it. invoke chains create and invokeSuspend, so each call runs on a fresh
 * instance.
 */
package app.preview.coroutines;

import com.example.timewarpscan.ui.previewVideo.LocalFragment;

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

public final class LocalLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final LocalFragment this$0;

    public LocalLoadCoroutine(LocalFragment localFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = localFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // A new instance per create keeps the scope in L$0 tied to that single run.
        LocalLoadCoroutine localLoadCoroutine = new LocalLoadCoroutine(this.this$0, continuation);
        localLoadCoroutine.L$0 = obj;
        return localLoadCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LocalLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure it is rethrown here, before either job is
        // launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // observeSounds is launched before FlowCollectJob, both with the same scope. Nothing is
        // awaited, and the body returns Unit without suspending.
        final LocalFragment fragment = this.this$0;
        // Both jobs use an empty extra context and default start, so they inherit the scope's
        // context and are scheduled at once. A failure in one of them is handled by that scope,
        // not by this body.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> ObserveSoundsCoroutineKt.observeSounds(fragment, cont));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> new FlowCollectJob(fragment).invoke(cont));
        return Unit.INSTANCE;
    }
}
