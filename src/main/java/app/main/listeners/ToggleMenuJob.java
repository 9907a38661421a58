/*
 * Coroutine body run with a Boolean value that decides whether the activity's bottom layout is
 * hidden. create stores the value as enabled on a fresh copy, and invoke runs that copy at once.
 * The body never suspends, and any error inside it is logged.
 */
package app.main.listeners;

import kotlin.ResultKt;
import com.example.timewarpscan.ui.core.MainActivity;

import kotlin.coroutines.Continuation;
import androidx.navigation.NavDestination;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CoroutineScope;
import logging.ErrorLogger;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToggleMenuJob
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public boolean enabled;
    public final CoroutineScope scope;
    public final MainActivity activity;

    public ToggleMenuJob(CoroutineScope scope, MainActivity activity, Continuation completion) {
        super(2, completion);
        this.scope = scope;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ToggleMenuJob job = new ToggleMenuJob(scope, activity, completion);
        job.enabled = (Boolean) value;
        return (Continuation)job;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value is unboxed here before create runs, so a null value throws before the body
        // starts.
        return ((ToggleMenuJob)this.create(((Boolean)value).booleanValue(), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        boolean isEnabled = this.enabled;
        MainActivity mainActivity = activity;

        try {
            // With enabled true, the layout is hidden only when the current destination's id is in
            // the list. A null destination gives a null id, which the list never contains, so in
            // that case nothing happens.
            if (isEnabled) {
                // destinations on which the bottom layout is hidden
                Integer[] destinationIds = new Integer[]{2131362951, 2131362827, 2131362833, 2131362826, 2131362834, 2131362783, 2131362433, 2131362313};
                NavDestination destination = mainActivity.getNavController().getCurrentDestination();
                Integer destinationId = destination == null ? null : Integer.valueOf(destination.getId());
                if (ArraysKt.contains((Object[])destinationIds, destinationId)) {
                    mainActivity.hideBottomLayout();
                }
            } else {
                // With enabled false, the layout is hidden without any check of the destination.
                mainActivity.hideBottomLayout();
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "Logger");
        }

        return Unit.INSTANCE;
    }
}
