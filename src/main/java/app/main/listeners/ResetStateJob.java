/*
 * Coroutine body that writes the refresh flag into the owner's enabled state and returns without
 * suspending.
 */
package app.main.listeners;

import kotlin.ResultKt;
import com.example.timewarpscan.myapp.MyApplication;

import kotlin.coroutines.Continuation;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CaptureViewModel owner;
    public final boolean refresh;

    public ResetStateJob(CaptureViewModel owner, boolean refresh, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is dropped. Each invoke builds a new copy carrying the same owner and
        // flag and runs its body immediately.
        return (Continuation)(new ResetStateJob(owner, refresh, completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ResetStateJob)this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The flag is stored as given, with no comparison to the current value, so passing false
        // clears the enabled state.
        owner.getEnabledState().setValue(refresh);
        String pendingUrl = MyApplication.pendingUrl;
        return Unit.INSTANCE;
    }
}
