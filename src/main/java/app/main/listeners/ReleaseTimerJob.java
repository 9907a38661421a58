package app.main.listeners;

import com.example.timewarpscan.utils.states.Timer;

import app.coroutine.context.Continuation2;
import launcher.CoroutineLauncher;
import unit.KotlinUnit;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import functions.Function2;

/**
 * Publishes the timer given at construction to the owner's timerState. create ignores its
 * argument, so every run sets the same timer.
 */
public final class ReleaseTimerJob extends SuspendLambda implements Function2 {
    public final CaptureViewModel owner;
    public final Timer timer;

    public ReleaseTimerJob(CaptureViewModel owner, Timer timer, Continuation2 completion) {
        super(2, completion);
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return (Continuation2)(new ReleaseTimerJob(owner, timer, completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ReleaseTimerJob)this.create(value, (Continuation2) completion)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the state changes.
        CoroutineLauncher.throwOnFailure($result);
        owner.timerState.setValue(timer);
        return KotlinUnit.INSTANCE;
    }
}
