/*
 * Coroutine body that, when run in a scope, starts three child coroutines there for the activity:
 * session-start logging, a delayed permission check and collection of a connectivity observer.
 * create binds the scope passed as value to a fresh copy, and invoke runs that copy's body
 * straight away; the body itself never suspends.
 */
package app.main.listeners;

import kotlin.ResultKt;
import com.example.timewarpscan.ui.core.MainActivity;

import kotlin.coroutines.Continuation;
import logging.ErrorLogger;
import kotlinx.coroutines.CoroutineScope;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LaunchAppJobs extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final MainActivity activity;

    public LaunchAppJobs(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LaunchAppJobs job = new LaunchAppJobs(this.activity, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((LaunchAppJobs)this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        MainActivity mainActivity = activity;

        try {
            // Each lambda adapts the launcher's two arguments to a helper that takes the child
            // scope, the activity and the continuation. The launches happen in the listed order. A
            // throw from one skips the launches after it and is logged instead of failing this
            // job.
            CoroutineLauncher.launch(coroutineScope, null, 0, (Function2<Object, Object, Object>) (child, completion) -> SessionStartLoggerKt.sessionStartLogger((CoroutineScope) child, mainActivity, (Continuation) completion), 3);
            CoroutineLauncher.launch(coroutineScope, null, 0, (Function2<Object, Object, Object>) (child, completion) -> DelayedPermissionCheckKt.delayedPermissionCheck((CoroutineScope) child, mainActivity, (Continuation) completion), 3);
            CoroutineLauncher.launch(coroutineScope, null, 0, (Function2<Object, Object, Object>) (child, completion) -> ConnectivityObserverCollectorKt.connectivityObserverCollector((CoroutineScope) child, mainActivity, (Continuation) completion), 3);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "Logger");
        }

        return Unit.INSTANCE;
    }
}
