/*
 * Coroutine body that sets a sound row's progress view to a given value and then asks the adapter
 * to redraw the currently selected row.
 */
package app.preview.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoundViewHolder $this_with;
    public final int $progress;
    public final SoundAdapter this$0;

    public ProgressUpdateCoroutine(SoundViewHolder soundViewHolder, int i, SoundAdapter soundAdapter, Continuation continuation) {
        super(2, continuation);
        this.$this_with = soundViewHolder;
        this.$progress = i;
        this.this$0 = soundAdapter;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The holder, the progress value and the adapter are copied into the new instance.
        return new ProgressUpdateCoroutine(this.$this_with, this.$progress, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The value goes to this holder's own binding, which may belong to a different row than
        // selectedPosition.
        this.$this_with.binding.progress.setCurrentProgress(this.$progress);
        SoundAdapter soundAdapter = this.this$0;
        int selectedPosition = soundAdapter.selectedPosition;
        // -1 means no row is selected, so no redraw is requested. Example: progress 40 with
        // selectedPosition 3 sets 40 on this holder and then notifies item 3.
        if (selectedPosition != -1) {
            soundAdapter.notifyItemChanged(selectedPosition);
        }
        return Unit.INSTANCE;
    }
}
