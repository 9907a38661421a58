package app.main.listeners;

import com.example.timewarpscan.myapp.MyApplication;

import app.coroutine.context.Continuation2;
import launcher.CoroutineLauncher;
import unit.KotlinUnit;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import functions.Function2;

/**
 * Coroutine body that publishes refresh to the owner's enabledState. create ignores its argument,
 * so every run uses the owner and flag given at construction.
 */
public final class ResetStateJob extends SuspendLambda implements Function2 {
    public final CaptureViewModel owner;
    public final boolean refresh;

    public ResetStateJob(CaptureViewModel owner, boolean refresh, Continuation2 completion) {
        super(2, completion);
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return (Continuation2)(new ResetStateJob(owner, refresh, completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ResetStateJob)this.create(value, (Continuation2) completion)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any state is touched.
        CoroutineLauncher.throwOnFailure($result);
        owner.enabledState.setValue(refresh);
        String pendingUrl = MyApplication.pendingUrl;
        return KotlinUnit.INSTANCE;
    }
}
