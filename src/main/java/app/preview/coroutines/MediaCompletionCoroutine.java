/*
 * Coroutine body that sets a VideoCompletionListener, built from the fragment and the number 1, as
 * a media player's completion listener. create copies both captured values into a fresh instance
 * and invoke runs it at once. The body has no suspension point.
 */
package app.preview.coroutines;

import android.media.MediaPlayer;

import com.example.timewarpscan.ui.previewVideo.LocalFragment;

import app.imageviewer.ui.VideoCompletionListener;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class MediaCompletionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayer $player;
    public final LocalFragment $fragment;

    public MediaCompletionCoroutine(MediaPlayer mediaPlayer, LocalFragment localFragment, Continuation continuation) {
        super(2, continuation);
        this.$player = mediaPlayer;
        this.$fragment = localFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new MediaCompletionCoroutine(this.$player, this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MediaCompletionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MediaPlayer mediaPlayer = this.$player;
        // With a null player nothing is attached, and the body returns null instead of Unit.
        if (mediaPlayer != null) {
            final LocalFragment localFragment = this.$fragment;
            // setOnCompletionListener replaces any completion listener the player already had, so
            // only this one is notified.
            mediaPlayer.setOnCompletionListener(new VideoCompletionListener(localFragment, 1));
            return Unit.INSTANCE;
        }
        return null;
    }
}
