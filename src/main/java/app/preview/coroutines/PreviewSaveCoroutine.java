/*
 * Coroutine body for a PreviewBeforeSave fragment. Inside one try block it navigates through the
 * fragment's NavController with two fixed ids and null arguments, then logs the image_saved event
 * through AdConfig. create keeps the scope in L$0, and invoke runs a fresh instance straight away.
 * There is no suspension point, so a single pass finishes the work.
 */
package app.preview.coroutines;

import com.example.timewarpscan.ui.previewVideo.PreviewBeforeSave;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import androidx.navigation.fragment.NavHostFragment;
import app.config.AdConfig;
import logging.ErrorLogger;

public final class PreviewSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewBeforeSave $preview;
    public Object L$0;

    public PreviewSaveCoroutine(PreviewBeforeSave previewBeforeSave, Continuation continuation) {
        super(2, continuation);
        this.$preview = previewBeforeSave;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        PreviewSaveCoroutine previewSaveCoroutine = new PreviewSaveCoroutine(this.$preview, continuation);
        // The scope given to create is kept on the new instance.
        previewSaveCoroutine.L$0 = obj;
        return previewSaveCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PreviewSaveCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object this_invokeSuspend) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(this_invokeSuspend);
        CoroutineScope this_invokeSuspend2 = (CoroutineScope) this.L$0;
        final PreviewBeforeSave previewBeforeSave = this.$preview;
        // Anything thrown by either call goes to ErrorLogger with tag "Logger", so the coroutine
        // still returns Unit. If the first call throws, "image_saved" is never passed on.
        try {
            // findNavController throws when the fragment has no NavController. That lands in the
            // catch, and the event is not logged.
            AdConfig.navigateSafely(NavHostFragment.findNavController(previewBeforeSave), 2131362839, 2131361914, null);
            AdConfig.logEvent(previewBeforeSave, "image_saved");
        } catch (Throwable th) {
            ErrorLogger.logError(th, "Logger");
        }
        // Unit is returned on both the success path and the logged-failure path.
        return Unit.INSTANCE;
    }
}
