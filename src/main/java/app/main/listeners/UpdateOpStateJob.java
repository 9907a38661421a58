package app.main.listeners;

import app.coroutine.context.Continuation2;
import launcher.CoroutineLauncher;
import unit.KotlinUnit;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import functions.Function2;

/**
 * Coroutine body that asks the owner's repository to update the current op state. There is no
 * catch, so exceptions reach the launching scope.
 */
public final class UpdateOpStateJob extends SuspendLambda implements Function2 {
    public final CaptureViewModel owner;

    public UpdateOpStateJob(CaptureViewModel owner, Continuation2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The argument is ignored; only the owner carries over.
        return (Continuation2)(new UpdateOpStateJob(owner, completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((UpdateOpStateJob)this.create(value, (Continuation2) completion)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineLauncher.throwOnFailure($result);
        owner.appRepository.updateCurrentOpState();
        return KotlinUnit.INSTANCE;
    }
}
