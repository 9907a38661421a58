/*
 * Coroutine body that publishes the given timer into the owner's timerState and ends without
 * suspending.
 */
package app.main.listeners;

import com.example.timewarpscan.utils.states.Timer;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReleaseTimerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CaptureViewModel owner;
    public final Timer timer;

    public ReleaseTimerJob(CaptureViewModel owner, Timer timer, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored because the body needs no scope. Each run works on a fresh
        // copy that holds the same owner and timer.
        return (Continuation)(new ReleaseTimerJob(owner, timer, completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ReleaseTimerJob)this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // An exception from setValue is not caught here and propagates out of the job.
        owner.timerState.setValue(timer);
        return Unit.INSTANCE;
    }
}
