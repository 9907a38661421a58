/*
 * Moves a waveform seek bar's progress to the position of a touch event, then passes the new value
 * to the progress listener if one is set. The body runs once without suspending. The notification
 * is a separate job launched on the main dispatcher, so it runs after this body returns rather
 * than inside it. The listener must be a DelegatingListener, and its delegate receives the value
 * through TimelineUpdateJob.
 */
package app.selvanix.tasks;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


import kotlinx.coroutines.CoroutineDispatcher;

import android.view.MotionEvent;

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

public final class HandleTouchProgress extends SuspendLambda implements Function2<Object, Object, Object> {


    public final WaveformSeekBar bar;
    public final MotionEvent event;

    public HandleTouchProgress(MotionEvent v, WaveformSeekBar seekBar, Continuation cont) {
        super(2,cont);
        this.bar = seekBar;
        this.event = v;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        // The event is passed first, matching the constructor's parameter order.
        return new HandleTouchProgress(this.event, this.bar, cont);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((HandleTouchProgress) create((CoroutineScope) value, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);
        // Progress is stored before the listener is read, so the value reported below is the one
        // just set.
        this.bar.setProgress(WaveformSeekBar.getProgressFromEvent(this.bar, this.event));
        OnProgressChanged listener = this.bar.getOnProgressChanged();
        if (listener != null) {
            // Read back through the getter after setting and held as a float, so later changes to
            // the bar don't alter what the launched job delivers.
            float progress = this.bar.getProgress();
            // Any other listener implementation makes this cast throw ClassCastException.
            DelegatingListener delegatingListener = (DelegatingListener) listener;
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // A new scope is built on every call, so the job is not a child of the scope running
            // this body, and cancelling that scope does not cancel it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, cont) -> new TimelineUpdateJob(delegatingListener.delegate, progress, bar).invoke(scope, cont));
        }

        return Unit.INSTANCE;
    }
}
