/*
 * Application class that, on creation, publishes itself as AdConfig.appContext and then starts an
 * app-init coroutine in the background. It also holds process-wide mutable static state (current
 * screen, SDK handle, pending URL, session count, purchase source) that any code in the process
 * can read or change.
 */
package com.example.timewarpscan.myapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlinx.coroutines.Dispatchers;

import kotlin.LazyKt;

import app.datastore.ViewFactoryLambda;

import com.tenjin.android.TenjinSDK;

import app.config.AdConfig;

import app.di.BaseApplication;
import app.di.AppInitCoroutine;

import app.coroutine.launch.CoroutineLauncher;

import kotlin.Lazy;

import kotlinx.coroutines.CoroutineScopeKt;

public final class MyApplication extends BaseApplication {
    @NonNull
    public static String currentScreen = "splash";

    @Nullable
    public static TenjinSDK tenjinSdk;
    @NonNull
    public static String pendingUrl = "";

    public static int sessionCount;

    /** Screen that opened the premium offer, for the purchase event name. */
    @NonNull
    public static String purchaseSource = "";


    public final Lazy lazyValue;


    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before the init coroutine is launched, so it is already set when that coroutine
        // starts.
        AdConfig.appContext = this;

        // Khởi chạy coroutine khởi tạo ứng dụng trên dispatcher nền
        AppInitCoroutine appInitCoroutine = new AppInitCoroutine(this, null);
        // The scope pairs the Default dispatcher with a fresh job from AdConfig.newJob(), so the
        // init work runs off the main thread.
        CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(AdConfig.newJob())), null, 0, appInitCoroutine, 3);


    }


    {
        // Instance initializers run during construction, before onCreate; the lazy value is not
        // computed until its first access.
        lazyValue = LazyKt.lazy(new ViewFactoryLambda(this, 10));
    }
}
