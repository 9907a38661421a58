/*
 * Coroutine body that writes a given string into the view model's pendingPath state flow and then
 * returns without suspending.
 */
package app.preview.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public final class TitleUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoundViewModel $viewModel;
    public final String $newTitle;

    public TitleUpdateCoroutine(SoundViewModel soundViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = soundViewModel;
        this.$newTitle = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The view model and the string are carried into the new instance. The scope argument is
        // not stored.
        return new TitleUpdateCoroutine(this.$viewModel, this.$newTitle, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TitleUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableValue;
        Object value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the flow is changed.
        ResultKt.throwOnFailure(obj);
        mutableValue = this.$viewModel.pendingPath;
        // Compare-and-set loop that retries only when another writer changed the value between the
        // read and the write. It ends with pendingPath holding $newTitle whatever value was there
        // before.
        do {
            value = mutableValue.getValue();
        } while (!mutableValue.compareAndSet(value, this.$newTitle));
        return Unit.INSTANCE;
    }
}
