/*
 * Coroutine body that parses a SoundModel's duration string as a double and stores it as the
 * progress maximum in an item binding. create passes the binding and the model to a fresh
 * instance, and invoke runs it at once without suspending.
 */
package app.preview.coroutines;

import databinding.ItemSoundBinding;
import com.example.timewarpscan.models.SoundModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ProgressDurationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Writes the model's duration as the maximum of the indicator held in binding.progress.
     */
    public final ItemSoundBinding $this_with;
    public final SoundModel $model;

    public ProgressDurationCoroutine(ItemSoundBinding binding, SoundModel soundModel, Continuation continuation) {
        super(2, continuation);
        this.$this_with = binding;
        this.$model = soundModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Only the two captured values are carried over. The scope argument is dropped.
        return new ProgressDurationCoroutine(this.$this_with, this.$model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressDurationCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ItemSoundBinding binding = this.$this_with;
        // getDuration must be a number string such as 12.5. A null value throws
        // NullPointerException and other text throws NumberFormatException, and either one escapes
        // the coroutine.
        binding.progress.setMaxProgress(Double.parseDouble(this.$model.getDuration()));
        return Unit.INSTANCE;
    }
}
