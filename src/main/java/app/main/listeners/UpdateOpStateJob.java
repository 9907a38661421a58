/*
 * Coroutine body that calls updateCurrentOpState on the owner's repository once and finishes
 * without suspending. create ignores its value argument and builds a fresh copy with the same
 * owner.
 */
package app.main.listeners;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateOpStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CaptureViewModel owner;

    public UpdateOpStateJob(CaptureViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new UpdateOpStateJob(owner, completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((UpdateOpStateJob)this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // No try block surrounds the call, so an exception from the repository propagates out of
        // the job.
        owner.getAppRepository().updateCurrentOpState();
        return Unit.INSTANCE;
    }
}
