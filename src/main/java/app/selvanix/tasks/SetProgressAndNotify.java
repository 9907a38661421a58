/*
 * Sets a waveform seek bar's progress to a given value and requests a redraw. When a progress
 * listener is present, it then launches a job on the main dispatcher that hands the progress to
 * the listener's delegate through TimelineUpdateJob. The body runs once without suspending, and
 * the launched job runs separately afterwards. The value is written to the progressValue field
 * directly rather than through setProgress.
 */
package app.selvanix.tasks;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


import kotlinx.coroutines.CoroutineDispatcher;

import com.example.timewarpscan.ui.views.waveseekbar.OnProgressChanged;
import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.preview.coroutines.TimelineUpdateJob;
import app.preview.coroutines.DelegatingListener;

import kotlin.jvm.functions.Function2;

public final class SetProgressAndNotify extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WaveformSeekBar bar;
    /**
     * The progress value that invokeSuspend writes to the bar.
     */
    public final float value;

    public SetProgressAndNotify(WaveformSeekBar v, float value, Continuation cont) {
        super(2,cont);
        this.bar = v;
        this.value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new SetProgressAndNotify(this.bar, this.value, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SetProgressAndNotify) create((CoroutineScope) value, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);
        // Written straight to the field, so setProgress is not called on this path.
        this.bar.progressValue = this.value;
        this.bar.invalidate();
        OnProgressChanged listener = this.bar.getOnProgressChanged();
        if (listener != null) {
            // Read through getProgress after the field write and held as a float, so the launched
            // job gets this value even if progress changes before it runs.
            float progress = this.bar.getProgress();
            // Fails with ClassCastException for any listener that is not a DelegatingListener.
            DelegatingListener delegatingListener = (DelegatingListener) listener;
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // Each call builds a new scope on the main dispatcher, so the notification is not
            // cancelled along with the caller's scope and reaches the delegate on the main thread.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, cont) -> new TimelineUpdateJob(delegatingListener.delegate, progress, bar).invoke(scope, cont));
        }

        return Unit.INSTANCE;
    }
}
