package app.main.listeners;

import java.io.File;

import app.coroutine.context.Continuation2;
import logging.ErrorLogger;
import coroutines.CoroutineScope;
import launcher.CoroutineLauncher;
import unit.KotlinUnit;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import functions.Function2;

/**
 * Coroutine body that deletes the file. The result of delete is ignored, and any exception is
 * logged instead of propagated, so the job always completes with Unit.
 */
public final class DeleteTempFileJob extends SuspendLambda implements Function2 {
    public Object scope;
    public final File file;

    public DeleteTempFileJob(File file, Continuation2 completion) {
        super(2, completion);
        this.file = file;
    }

    /**
     * The scope argument is kept on the new instance. The body only casts it.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        DeleteTempFileJob job = new DeleteTempFileJob(this.file, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((DeleteTempFileJob)this.create(value, (Continuation2) completion)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineLauncher.throwOnFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        File tempFile = this.file;

        try {
            tempFile.delete();
        } catch (Throwable e) {
            ErrorLogger.logError(e, "Logger");
        }

        return KotlinUnit.INSTANCE;
    }
}
