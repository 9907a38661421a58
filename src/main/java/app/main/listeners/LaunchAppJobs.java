package app.main.listeners;

import com.example.timewarpscan.ui.core.MainActivity;

import app.coroutine.context.Continuation2;
import logging.ErrorLogger;
import coroutines.CoroutineScope;
import launcher.CoroutineLauncher;
import unit.KotlinUnit;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import functions.Function2;

/**
 * Launches three independent children in the received scope: session logging, a delayed permission
 * check and connectivity observation. This body returns without waiting for them.
 */
public final class LaunchAppJobs extends SuspendLambda implements Function2 {
    public Object scope;
    public final MainActivity activity;

    public LaunchAppJobs(MainActivity activity, Continuation2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        LaunchAppJobs job = new LaunchAppJobs(this.activity, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((LaunchAppJobs)this.create(value, (Continuation2) completion)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineLauncher.throwOnFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        MainActivity mainActivity = activity;

        try {
            CoroutineLauncher.launch(coroutineScope, null, 0, (Function2)(new SessionStartLogger(mainActivity, (Continuation2)null)), 3);
            CoroutineLauncher.launch(coroutineScope, null, 0, (Function2)(new DelayedPermissionCheck(mainActivity, (Continuation2)null)), 3);
            CoroutineLauncher.launch(coroutineScope, null, 0, (Function2)(new ConnectivityObserverCollector(mainActivity, (Continuation2)null)), 3);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "Logger");
        }

        return KotlinUnit.INSTANCE;
    }
}
