/*
 * Coroutine body that deletes one file and finishes without suspending. create builds a copy
 * holding the scope object it is given, and invoke runs that copy's body at once with Unit as the
 * result.
 */
package app.main.listeners;

import kotlin.ResultKt;
import java.io.File;

import kotlin.coroutines.Continuation;
import logging.ErrorLogger;
import kotlinx.coroutines.CoroutineScope;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteTempFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final File file;

    public DeleteTempFileJob(File file, Continuation completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DeleteTempFileJob job = new DeleteTempFileJob(this.file, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((DeleteTempFileJob)this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        File tempFile = this.file;

        try {
            // The boolean result of delete is discarded, so a file that could not be removed goes
            // unreported. Only a thrown error, such as a SecurityException, reaches the logger.
            tempFile.delete();
        } catch (Throwable e) {
            ErrorLogger.logError(e, "Logger");
        }

        return Unit.INSTANCE;
    }
}
