/*
 * Coroutine body that builds an ExoPlayer on the context of the fragment's ad-view root, stores it
 * on the fragment, attaches it to the player view and starts looping the raw intro sound. create
 * copies the fragment and keeps the scope. invoke builds a fresh instance and runs invokeSuspend
 * once; with no suspension point, the body finishes in that single call. Any failure is logged
 * under "Logger", and the coroutine still returns Unit.
 */
package app.splash;

import kotlin.ResultKt;
import logging.ErrorLogger;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

import com.example.timewarpscan.R;
import com.example.timewarpscan.ui.splash.SplashFragment;

import app.coroutine.launch.CoroutineLauncher;

import kotlin.Unit;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;


import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlayerSetupCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object> {

    public final SplashFragment fragment;
    public Object scope;

    public PlayerSetupCoroutine(SplashFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlayerSetupCoroutine inner = new PlayerSetupCoroutine(fragment, continuation);
        inner.scope = obj;
        return inner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlayerSetupCoroutine) create(
            (CoroutineScope) scope,
            (Continuation) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any player work
        // starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope self = (CoroutineScope) scope;
        SplashFragment fragment = this.fragment;
        try {
            Context ctx = fragment.getCore_ad_views().getRoot().getContext();
            ExoPlayer.Builder builder = new ExoPlayer.Builder(ctx);
            ExoPlayer player = builder.build();
            // The fragment keeps the player, and the view then gets the player read back through
            // getPlayer.
            fragment.setPlayer(player);
            fragment.getCore_ad_views().getPlayerView().setPlayer(fragment.getPlayer());

            // Builds an android.resource URI whose path is the numeric id of R.raw.intro_sound.
            Uri uri = new Uri.Builder()
                .scheme("android.resource")
                .path(String.valueOf(R.raw.intro_sound))
                .build();
            MediaItem item = MediaItem.fromUri(uri);
            ExoPlayer p = fragment.getPlayer();
            // Guards against getPlayer returning null, even though a player was just set.
            if (p != null) {
                Player basePlayer = (Player) p;
                basePlayer.setMediaItem(item);
                // REPEAT_MODE_ONE loops the single item, and prepare runs before play so the item
                // is loaded.
                p.setRepeatMode(Player.REPEAT_MODE_ONE);
                p.prepare();
                basePlayer.play();
            }
            return Unit.INSTANCE;
        } catch (Throwable t) {
            ErrorLogger.logError(t, "Logger");
            return Unit.INSTANCE;
        }
    }
}
