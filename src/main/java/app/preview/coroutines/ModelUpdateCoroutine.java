/*
 * Coroutine body that sets the view model's selectedSound state flow to a given SoundModel and
 * then returns without suspending.
 */
package app.preview.coroutines;

import com.example.timewarpscan.models.SoundModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public final class ModelUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoundViewModel $viewModel;
    public final SoundModel $updatedModel;

    public ModelUpdateCoroutine(SoundViewModel soundViewModel, SoundModel soundModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = soundViewModel;
        this.$updatedModel = soundModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The view model and the model are carried into the new instance. The scope argument is
        // not stored.
        return new ModelUpdateCoroutine(this.$viewModel, this.$updatedModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ModelUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableValue;
        Object value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the state flow is touched.
        ResultKt.throwOnFailure(obj);
        mutableValue = this.$viewModel.selectedSound;
        // Compare-and-set loop: it reads the current value and retries only if another writer
        // changed it in between. The new value does not depend on the old one, so the flow ends
        // holding $updatedModel, just as a direct set would.
        do {
            value = mutableValue.getValue();
        } while (!mutableValue.compareAndSet(value, this.$updatedModel));
        return Unit.INSTANCE;
    }
}
