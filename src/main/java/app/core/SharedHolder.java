/*
 * Gives one object many roles, each picked by tag and by the constructor that built it, so the
 * untyped slots primary and secondary hold different pairs: an ad load callback and its adapter,
 * crash-report state, a file channel and its lock, a cached installation file and its app
 * instance, a context and lazily built platform info, or two remote-value caches. Most ad
 * callbacks for the native, interstitial, rewarded and banner formats first check that the
 * engine's current adapter is the one in secondary. They then send analytics from the request's
 * config lists and forward the event to the engine's listener or callback. Installation state goes
 * to and from a JSON file whose path is computed once and cached in primary. A cross-process file
 * lock comes from the static acquireFileLock and must be released through releaseFileLock on the
 * holder that call returned.
 */
package app.core;

import scheduling.TaskState;

import ads.banner.AdChoicesAnalytics;
import ads.banner.AdErrorImpl;
import ads.banner.AdLoadCallback;
import ads.banner.BannerRequest;
import ads.banner.AdShowCallback;
import ads.banner.MediationAdEngine;
import ads.banner.MediationListener;
import ads.banner.NativeAdEngine;

import ads.mediation.BannerAdapter;
import ads.mediation.InterstitialAdapter;
import ads.mediation.NativeAdapter;
import ads.mediation.RewardedAdapter;

import adformats.BannerAdListener;
import ads.api.BannerContainer;
import adformats.InterstitialAd;
import adformats.InterstitialAdListener;
import adformats.Reward;
import adformats.RewardedAd;
import adformats.RewardedAdListener;

import aderrors.AdError;

import analytics.AnalyticsListener;

import appcore.AppInstance;

import appsettings.AppSettings;

import checks.Checks;

import configerrors.ConfigException;

import continuations.ContinuationStep;

import crashfiles.FileStore;
import crashfiles.ReportStore;

import devplatform.DevelopmentPlatform;

import eventreceivers.EventReceiver;

import eventstore.EventCache;

import inject.ValueProvider;

import installations.InstallationEntry;
import installations.InstallationStatus;

import nativeads.NativeAd;
import nativeads.NativeAdChoicesListener;
import nativeads.NativeAdListener;

import nativebanners.NativeBanner;

import records.NamedRecord;
import records.RecordValue;

import remoteconfig.RemoteValueCache;
import remoteconfig.RemoteValueEntry;

import rewards.AdRewardCallback;

import rollouts.Rollout;
import rollouts.RolloutBuilder;
import rollouts.RolloutSet;

import settingsstore.SettingsSource;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import crashreports.CrashReportController;
import crashreports.CrashTask;
import crashreports.DataCollectionGate;
import crashreports.ResourceHelper;
import crashreports.SessionFileFilter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reflection.InstanceAllocator;
import reflection.ObjectFactory;

/**
 * A two-slot holder whose meaning depends on tag and on which interface method is called. Each
 * role casts primary and secondary to what it expects, so calling a method meant for another role
 * throws ClassCastException. In the ad listener roles, primary is an AdLoadCallback whose payload
 * is the engine and whose target is the BannerRequest, and secondary is the adapter this listener was
 * created for.
 */
public final class SharedHolder
        implements ValueProvider,
        AnalyticsListener,
        com.google.android.gms.tasks.SuccessContinuation,
        ObjectFactory,
        InterstitialAdListener,
        NativeAdListener,
        NativeAdChoicesListener,
        RewardedAdListener,
        BannerAdListener {

    /**
     * The first slot; its type is set by the role, for example a Class for construct, a File for
     * the installation methods or a Context for getPlatformInfo and readRawResource.
     */
    public Object primary;
    /**
     * The second slot; in the ad listener roles it is the adapter, and in the lazy roles
     * (getPlatformInfo) it starts null and is filled on first use.
     */
    public Object secondary;
    // Identifies which role this holder was created for.
    public int tag;

    /**
     * Every tag except 8 starts with two zeroed AtomicInteger counters; tag 8 leaves both slots
     * null.
     */
    public SharedHolder(int tag) {
        this.tag = tag;
        if (tag != 8) {
            this.primary = new AtomicInteger(0);
            this.secondary = new AtomicInteger(0);
            return;
        }
    }

    /**
     * Sets only the tag, so both slots stay null until a caller assigns them directly.
     */
    public SharedHolder(int tag, int unused) {
        this.tag = tag;
    }

    /**
     * The general form; no type is checked here, so a wrong slot type shows up only as a
     * ClassCastException in the method that casts it.
     */
    public SharedHolder(int tag, Object primary, Object secondary) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Delegates to the two-argument form, which already sets tag 29, so the reassignment that
     * follows leaves the result unchanged.
     */
    public SharedHolder(TaskState statusHolder, ScheduledFuture timeoutFuture, int unused) {
        this(statusHolder, timeoutFuture);
        this.tag = 29;
    }

    /**
     * Role used by isPending and cancel: primary is the shared state flags, secondary the
     * scheduled timeout. Only the future is null-checked, so a null status holder fails later, on
     * the first isPending or cancel.
     */
    public SharedHolder(TaskState statusHolder, ScheduledFuture timeoutFuture) {
        this.tag = 29;
        this.primary = statusHolder;
        Checks.requireNonNull(timeoutFuture, "future");
        this.secondary = timeoutFuture;
    }

    /**
     * Takes its arguments in reverse order (secondary, primary, tag) and swaps them into the
     * three-argument constructor, so callers must not mix the two orders up.
     */
    public SharedHolder(Object secondary, Object primary, int tag) {
        this(tag, primary, secondary);
    }

    /**
     * Tag 1: the Handler is bound to the main thread's looper, so work posted through secondary
     * runs on the UI thread.
     */
    public SharedHolder(EventCache cache) {
        this.tag = 1;
        this.secondary = new Handler(Looper.getMainLooper());
        this.primary = cache;
    }

    /**
     * Tag 3: secondary stays null here; getPlatformInfo treats null as 'not built yet' and fills
     * it on first call.
     */
    public SharedHolder(Context applicationContext) {
        this.tag = 3;
        this.primary = applicationContext;
        this.secondary = null;
    }

    /**
     * Tag 18: settings go into primary; secondary is filled from the call shown.
     */
    public SharedHolder(SettingsSource settings) {
        this.tag = 18;
        this.secondary = androidx.activity.h_2.r();
        this.primary = settings;
    }

    /**
     * Tag 17: primary is left null on purpose, because getInstallationFile treats null as 'path
     * not computed yet'.
     */
    public SharedHolder(AppInstance idManager) {
        this.tag = 17;
        this.secondary = idManager;
    }

    // Strips the PEM armour lines and decodes the Base64 body.
    public static ByteArrayInputStream decodePemCertificate(String pem) {
        // Removes the public-key and certificate header and footer lines and the newlines, then
        // decodes the rest with NO_WRAP; Base64.decode throws IllegalArgumentException when the
        // remaining text is not valid Base64.
        byte[] der = Base64.decode(
                pem.replace("\\s+", "")
                        .replace("\n", "")
                        .replace("-----BEGIN PUBLIC KEY-----", "")
                        .replace("-----END PUBLIC KEY-----", "")
                        .replace("-----BEGIN CERTIFICATE-----", "")
                        .replace("-----END CERTIFICATE-----", ""),
                Base64.NO_WRAP);
        return new ByteArrayInputStream(der);
    }

    @Override
    public final Object construct() {
        // primary must hold the Class to build; the allocator creates the instance, and any
        // failure is rethrown unchecked with the class in the message.
        Class cls = (Class) this.primary;
        try {
            return InstanceAllocator.SHARED.allocate(cls);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    @Override
    public final void onMessage(int n, Bundle bundle) {
        Locale locale = Locale.US;
        String str = "Analytics listener received message. ID: " + n + ", Extras: " + bundle;
        // Level 2 is Log.VERBOSE, so the message string is built every time but is written only
        // when verbose logging is enabled for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
        // Messages without a "name" string are dropped; a missing "params" bundle is replaced by
        // an empty one, so the receiver never gets null params.
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            EventReceiver receiver;
            // Routing by the "_o" origin: params with origin "clx" go to the receiver in primary,
            // all others to secondary. For example, {"_o":"clx"} goes to primary and {"_o":"app"}
            // to secondary; when the chosen slot is null, the event is dropped.
            if ("clx".equals(bundle2.getString("_o"))) {
                receiver = (EventReceiver) this.primary;
            } else {
                receiver = (EventReceiver) this.secondary;
            }
            if (receiver != null) {
                receiver.onEvent(bundle2, string);
            }
        }
    }

    @Override
    public final void onCloseManually(NativeAd nativeAd) {
        // The nativeAd argument is used only in the log; the ad handed to the choices listener is
        // the engine's own nativeAd, taken from the callback's payload.
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: the ad [" + nativeAd + "] should close manually");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        NativeAd ad = ((NativeAdEngine) adLoadCallback.payload).nativeAd;
        NativeAdChoicesListener choicesListener = ad.choicesListener;
        if (choicesListener != null) {
            choicesListener.onCloseManually(ad);
        }
    }

    @Override
    public final void onCloseAutomatically(NativeAd nativeAd) {
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: the ad [" + nativeAd + "] should close automatically");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        NativeAd ad = ((NativeAdEngine) adLoadCallback.payload).nativeAd;
        NativeAdChoicesListener choicesListener = ad.choicesListener;
        if (choicesListener != null) {
            choicesListener.onCloseAutomatically(ad);
        }
    }

    @Override
    public final boolean shouldCloseAutomatically() {
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: call 'shouldCloseAutomatically' for the ad");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        NativeAdChoicesListener choicesListener = ((NativeAdEngine) adLoadCallback.payload).nativeAd.choicesListener;
        // With no choices listener set, the answer defaults to true, so the ad is closed
        // automatically.
        return choicesListener != null ? choicesListener.shouldCloseAutomatically() : true;
    }

    @Override
    public final void onNoAd(AdError error, NativeAd nativeAd) {
        // The error must be an AdErrorImpl for its message to be read, or this line throws
        // ClassCastException.
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: No ad (" + ((AdErrorImpl) error).message + ")");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        NativeAdapter adapter = (NativeAdapter) this.secondary;
        // Unlike the show and click callbacks, there is no current-adapter check here; the adapter
        // is passed along to onNativeNoAd with the error.
        adLoadCallback.onNativeNoAd(error, adapter);
    }

    @Override
    public final void onClick(NativeAd nativeAd) {
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: Ad clicked");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        NativeAdapter adapter = (NativeAdapter) this.secondary;
        NativeAdEngine engine = (NativeAdEngine) adLoadCallback.payload;
        // Identity check: events from any adapter other than the engine's current one are ignored,
        // so a listener left over from another adapter cannot reach the app's listener.
        if (engine.adapter == adapter) {
            Context context = engine.getContext();
            if (context != null) {
                // The "click" URL list from the request config is sent only when the engine still
                // has a context; the app listener below is notified either way.
                AdChoicesAnalytics.send(context, ((BannerRequest) adLoadCallback.target).config.getList("click"));
            }
            NativeAd ad = ((NativeAdEngine) adLoadCallback.payload).nativeAd;
            NativeAdListener listener = ad.listener;
            if (listener != null) {
                listener.onClick(ad);
            }
        }
    }

    @Override
    public final void onShow(NativeAd nativeAd) {
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: Ad shown");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        NativeAdapter adapter = (NativeAdapter) this.secondary;
        NativeAdEngine engine = (NativeAdEngine) adLoadCallback.payload;
        if (engine.adapter == adapter) {
            Context context = engine.getContext();
            if (context != null) {
                // Same pattern as onClick, but with the "show" list from the request config.
                AdChoicesAnalytics.send(context, ((BannerRequest) adLoadCallback.target).config.getList("show"));
            }
            NativeAd ad = ((NativeAdEngine) adLoadCallback.payload).nativeAd;
            NativeAdListener listener = ad.listener;
            if (listener != null) {
                listener.onShow(ad);
            }
        }
    }

    /**
     * Forwards the icon load result, but only for the engine's current adapter and only when the
     * native ad has an icon listener set.
     */
    public final void onAdChoicesIconLoaded(boolean loaded) {
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: AdChoices icon downloading successfully");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        NativeAdapter adapter = (NativeAdapter) this.secondary;
        NativeAdEngine engine = (NativeAdEngine) adLoadCallback.payload;
        if (engine.adapter == adapter) {
            // The icon listener is itself a SharedHolder, and it is called through this same
            // method, so its own primary and secondary must also be an AdLoadCallback and a
            // NativeAdapter.
            SharedHolder helper = engine.nativeAd.iconListener;
            if (helper != null) {
                String networkName = ((BannerRequest) adLoadCallback.target).networkName;
                if (loaded) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("MediationNativeAdEngine: AdChoices icon from");
                    builder.append(networkName);
                    builder.append(" ad network loaded successfully");
                    MyTargetLog.logDebug(null, builder.toString());
                } else {
                    StringBuilder builder2 = new StringBuilder();
                    builder2.append("MediationNativeAdEngine: AdChoices icon from");
                    builder2.append(networkName);
                    builder2.append(" hasn't loaded");
                    MyTargetLog.logDebug(null, builder2.toString());
                }
                NativeAd ad = ((NativeAdEngine) adLoadCallback.payload).nativeAd;
                helper.onAdChoicesIconLoaded(loaded);
            }
        }
    }

    @Override
    public final void onVideoPlay(NativeAd nativeAd) {
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: Video playing");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        NativeAdapter adapter = (NativeAdapter) this.secondary;
        NativeAdEngine engine = (NativeAdEngine) adLoadCallback.payload;
        // Video callbacks send no analytics; they only forward to the ad's listener, and only for
        // the current adapter.
        if (engine.adapter == adapter) {
            NativeAd ad = engine.nativeAd;
            NativeAdListener listener = ad.listener;
            if (listener != null) {
                listener.onVideoPlay(ad);
            }
        }
    }

    @Override
    public final void onVideoPause(NativeAd nativeAd) {
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: Video paused");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        NativeAdapter adapter = (NativeAdapter) this.secondary;
        NativeAdEngine engine = (NativeAdEngine) adLoadCallback.payload;
        if (engine.adapter == adapter) {
            NativeAd ad = engine.nativeAd;
            NativeAdListener listener = ad.listener;
            if (listener != null) {
                listener.onVideoPause(ad);
            }
        }
    }

    @Override
    public final void onVideoComplete(NativeAd nativeAd) {
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: Video completed");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        NativeAdapter adapter = (NativeAdapter) this.secondary;
        NativeAdEngine engine = (NativeAdEngine) adLoadCallback.payload;
        if (engine.adapter == adapter) {
            NativeAd ad = engine.nativeAd;
            NativeAdListener listener = ad.listener;
            if (listener != null) {
                listener.onVideoComplete(ad);
            }
        }
    }

    // Tag 4 sends reports at crash time; other tags delete or send cached reports.
    @Override
    public final Task then(Object obj) {
        // Tag 4 handles the app settings result at crash time; every other tag treats obj as the
        // Boolean decision on whether to send cached reports.
        int i = this.tag;
        Task task = null;
        switch (i) {
            case 4:
                AppSettings settings = (AppSettings) obj;
                // With null settings there is nothing to send, so an already completed task is
                // returned and the continuation chain keeps going.
                if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
                    task = Tasks.forResult(null);
                } else {
                    Task[] taskArr = new Task[2];
                    taskArr[0] = CrashReportController.sendPendingReports(((CrashTask) this.secondary).controller);
                    CrashTask crashTask = (CrashTask) this.secondary;
                    CrashReportController controller = crashTask.controller;
                    // The session id in primary is passed to send only when the crash task asks to
                    // include it; otherwise null is passed. The send runs on the controller's
                    // common worker.
                    taskArr[1] = controller.reports.send(crashTask.includeSessionId ? (String) this.primary : null, controller.workers.common);
                    // The task returned finishes only when both the pending-reports send and this
                    // send are done.
                    task = Tasks.whenAll(taskArr);
                }
                return task;
            default:
                // Unboxing means a null result throws NullPointerException here.
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean booleanValue = bool.booleanValue();
                    CrashReportController sendingController = (CrashReportController) this.secondary;
                    DataCollectionGate gate = sendingController.dataCollection;
                    if (!booleanValue) {
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    // Completing the data-collection token before chaining lets work waiting on
                    // that gate go ahead; the follow-up step (role 5 of ContinuationStep, holding
                    // this holder) then runs after the task in primary succeeds.
                    gate.tokenSource.trySetResult(null);
                    task = ((Task) this.primary).onSuccessTask(sendingController.workers.common, new ContinuationStep(this, 5));
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    CrashReportController deletingController = (CrashReportController) this.secondary;
                    SessionFileFilter filter = CrashReportController.SESSION_FILTER;
                    File file = (File) deletingController.files.root;
                    // Deletes only the session files under the root that match the shared session
                    // filter; return values of delete are ignored, so a file that cannot be
                    // removed stays without an error.
                    for (File file2 : (List<File>) FileStore.listOf(file.listFiles(filter))) {
                        file2.delete();
                    }
                    FileStore store = ((ReportStore) ((CrashReportController) this.secondary).reports.delegate).fileStore;
                    // Clears the report store's open, priority and native directories in turn.
                    ReportStore.deleteFiles(FileStore.listOf(((File) store.openDir).listFiles()));
                    ReportStore.deleteFiles(FileStore.listOf(((File) store.priorityDir).listFiles()));
                    ReportStore.deleteFiles(FileStore.listOf(((File) store.nativeDir).listFiles()));
                    ((CrashReportController) this.secondary).unsentReportsHandled.trySetResult(null);
                    // unsentReportsHandled is completed only after all deletions, so anything
                    // waiting on it sees the files already gone.
                    task = Tasks.forResult(null);
                }
                return task;
        }
    }

    @Override
    public final void onLoad(NativeBanner banner, NativeAd nativeAd) {
        MyTargetLog.logDebug(null, "MyTargetNativeAdAdapter: Ad loaded");
        // No adapter check: every load result goes to onNativeLoaded together with the adapter in
        // secondary.
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        NativeAdapter adapter = (NativeAdapter) this.secondary;
        callback.onNativeLoaded(banner, adapter);
    }

    @Override
    public final Object provide() {
        // primary must be a ValueProvider that is also a ContextProvider; a null context from its
        // module fails here, before the secondary provider is asked for anything.
        Context context = ((ContextProvider) (ValueProvider) this.primary).module.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        Object contextFactory = ((ValueProvider) this.secondary).provide();
        // Builds a new registry on every call, each with a fresh value from the secondary
        // provider.
        return new BackendRegistry(context, (ContextFactory) contextFactory);
    }

    @Override
    public final void onClick(InterstitialAd ad) {
        MyTargetLog.logDebug(null, "MyTargetInterstitialAdAdapter: Ad clicked");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        InterstitialAdapter adapter = (InterstitialAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        if (engine.adapter == adapter) {
            Context context = engine.getContext();
            if (context != null) {
                AdChoicesAnalytics.send(context, ((BannerRequest) callback.target).config.getList("click"));
            }
            ((MediationListener) ((MediationAdEngine) callback.payload).container).notifyClicked();
        }
    }

    @Override
    public final void onDismiss(InterstitialAd ad) {
        MyTargetLog.logDebug(null, "MyTargetInterstitialAdAdapter: Ad dismissed");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        InterstitialAdapter adapter = (InterstitialAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        // Dismissal sends no analytics; it only tells the container, and only for the current
        // adapter.
        if (engine.adapter == adapter) {
            ((MediationListener) engine.container).notifyDismissed();
        }
    }

    @Override
    public final void onDisplay(InterstitialAd ad) {
        MyTargetLog.logDebug(null, "MyTargetInterstitialAdAdapter: Ad displayed");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        InterstitialAdapter adapter = (InterstitialAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        if (engine.adapter == adapter) {
            Context context = engine.getContext();
            if (context != null) {
                AdChoicesAnalytics.send(context, ((BannerRequest) callback.target).config.getList("show"));
            }
            ((MediationListener) ((MediationAdEngine) callback.payload).container).notifyDisplayed();
        }
    }

    @Override
    public final void onFailedToShow(InterstitialAd ad) {
        MyTargetLog.logDebug(null, "MyTargetInterstitialAdAdapter: On failed to show");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        InterstitialAdapter adapter = (InterstitialAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        if (engine.adapter == adapter) {
            ((MediationListener) engine.container).onShowFailed();
        }
    }

    @Override
    public final void onLoad(InterstitialAd ad) {
        MyTargetLog.logDebug(null, "MyTargetInterstitialAdAdapter: Ad loaded");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        InterstitialAdapter adapter = (InterstitialAdapter) this.secondary;
        // Load success counts only for the engine's current adapter; a late load from another
        // adapter is logged nowhere and has no effect.
        if (((MediationAdEngine) callback.payload).adapter == adapter) {
            StringBuilder builder = new StringBuilder();
            builder.append("MediationInterstitialAdEngine$AdapterListener: Data from ");
            builder.append(((BannerRequest) callback.target).networkName);
            builder.append(" ad network loaded successfully");
            MyTargetLog.logDebug(null, builder.toString());
            ((MediationAdEngine) callback.payload).onAdapterResult((BannerRequest) callback.target, true);
            ((MediationListener) ((MediationAdEngine) callback.payload).container).notifyLoaded();
        }
    }

    @Override
    public final void onNoAd(AdError error, InterstitialAd ad) {
        MyTargetLog.logDebug(null, "MyTargetInterstitialAdAdapter: No ad (" + ((AdErrorImpl) error).message + ")");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        InterstitialAdapter adapter = (InterstitialAdapter) this.secondary;
        // No adapter check here; onInterstitialNoAd receives the adapter and decides what to do
        // with it.
        adLoadCallback.onInterstitialNoAd(error, adapter);
    }

    @Override
    public final void onVideoCompleted(InterstitialAd ad) {
        MyTargetLog.logDebug(null, "MyTargetInterstitialAdAdapter: Video completed");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        InterstitialAdapter adapter = (InterstitialAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        if (engine.adapter == adapter) {
            ((MediationListener) engine.container).notifyVideoCompleted();
            Context context = ((MediationAdEngine) callback.payload).getContext();
            if (context != null) {
                AdChoicesAnalytics.send(context, ((BannerRequest) callback.target).config.getList("reward"));
            }
            MediationAdEngine engine2 = (MediationAdEngine) callback.payload;
            AdRewardCallback rewardCallback;
            // Both branches read engine2.callback, so the reward callback is the same whatever
            // adType is; a null callback means no reward is delivered.
            switch (engine2.adType) {
                case 0:
                    rewardCallback = (AdRewardCallback) engine2.callback;
                    break;
                default:
                    rewardCallback = (AdRewardCallback) engine2.callback;
                    break;
            }
            if (rewardCallback != null) {
                rewardCallback.onRewarded(new Reward());
            }
        }
    }

    @Override
    public final void onClick(RewardedAd ad) {
        MyTargetLog.logDebug(null, "MyTargetRewardedAdAdapter$AdListener: Ad clicked");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        RewardedAdapter adapter = (RewardedAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        if (engine.adapter == adapter) {
            Context context = engine.getContext();
            if (context != null) {
                AdChoicesAnalytics.send(context, ((BannerRequest) callback.target).config.getList("click"));
            }
            ((MediationListener) ((MediationAdEngine) callback.payload).container).notifyClicked();
        }
    }

    @Override
    public final void onDismiss(RewardedAd ad) {
        MyTargetLog.logDebug(null, "MyTargetRewardedAdAdapter$AdListener: Ad dismissed");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        RewardedAdapter adapter = (RewardedAdapter) this.secondary;
        // Rewarded callbacks follow the same current-adapter rule as the interstitial ones above.
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        if (engine.adapter == adapter) {
            ((MediationListener) engine.container).notifyDismissed();
        }
    }

    @Override
    public final void onDisplay(RewardedAd ad) {
        MyTargetLog.logDebug(null, "MyTargetRewardedAdAdapter$AdListener: Ad displayed");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        RewardedAdapter adapter = (RewardedAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        if (engine.adapter == adapter) {
            Context context = engine.getContext();
            if (context != null) {
                AdChoicesAnalytics.send(context, ((BannerRequest) callback.target).config.getList("show"));
            }
            ((MediationListener) ((MediationAdEngine) callback.payload).container).notifyDisplayed();
        }
    }

    @Override
    public final void onFailedToShow(RewardedAd ad) {
        MyTargetLog.logDebug(null, "MyTargetRewardedAdAdapter$AdListener: Ad failed to show");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        RewardedAdapter adapter = (RewardedAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        if (engine.adapter == adapter) {
            ((MediationListener) engine.container).onShowFailed();
        }
    }

    @Override
    public final void onLoad(RewardedAd ad) {
        MyTargetLog.logDebug(null, "MyTargetRewardedAdAdapter$AdListener: Ad loaded");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        RewardedAdapter adapter = (RewardedAdapter) this.secondary;
        // As with interstitials, onAdapterResult runs before notifyLoaded.
        if (((MediationAdEngine) callback.payload).adapter == adapter) {
            StringBuilder builder = new StringBuilder();
            builder.append("MediationRewardedAdEngine$AdapterListener: Data from ");
            builder.append(((BannerRequest) callback.target).networkName);
            builder.append(" ad network loaded successfully");
            MyTargetLog.logDebug(null, builder.toString());
            ((MediationAdEngine) callback.payload).onAdapterResult((BannerRequest) callback.target, true);
            ((MediationListener) ((MediationAdEngine) callback.payload).container).notifyLoaded();
        }
    }

    @Override
    public final void onNoAd(AdError error, RewardedAd ad) {
        MyTargetLog.logDebug(null, "MyTargetRewardedAdAdapter$AdListener: No ad (" + ((AdErrorImpl) error).message + ")");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        RewardedAdapter adapter = (RewardedAdapter) this.secondary;
        // No adapter check; onRewardedNoAd gets the adapter along with the error.
        adLoadCallback.onRewardedNoAd(error, adapter);
    }

    @Override
    public final void onReward(Reward reward, RewardedAd ad) {
        MyTargetLog.logDebug(null, "MyTargetRewardedAdAdapter$AdListener: onReward - default");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        RewardedAdapter adapter = (RewardedAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        // Unlike onVideoCompleted, the reward passed to the callback is the one the ad supplied,
        // not a new default.
        if (engine.adapter == adapter) {
            Context context = engine.getContext();
            if (context != null) {
                AdChoicesAnalytics.send(context, ((BannerRequest) callback.target).config.getList("reward"));
            }
            MediationAdEngine engine2 = (MediationAdEngine) callback.payload;
            AdRewardCallback rewardCallback;
            switch (engine2.adType) {
                case 0:
                    rewardCallback = (AdRewardCallback) engine2.callback;
                    break;
                default:
                    rewardCallback = (AdRewardCallback) engine2.callback;
                    break;
            }
            if (rewardCallback != null) {
                rewardCallback.onRewarded(reward);
            }
        }
    }

    @Override
    public final void onClick(BannerContainer ad) {
        MyTargetLog.logDebug(null, "MyTargetStandardAdAdapter: Ad clicked");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        BannerAdapter adapter = (BannerAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        if (engine.adapter == adapter) {
            Context context = engine.getContext();
            if (context != null) {
                AdChoicesAnalytics.send(context, ((BannerRequest) callback.target).config.getList("click"));
            }
            // For banners the engine's callback is an AdShowCallback rather than the container's
            // listener; a null callback skips the notification, though analytics have already been
            // sent.
            AdShowCallback showCallback = (AdShowCallback) ((MediationAdEngine) callback.payload).callback;
            if (showCallback != null) {
                showCallback.notifyClick();
            }
        }
    }

    @Override
    public final void onShow(BannerContainer ad) {
        MyTargetLog.logDebug(null, "MyTargetStandardAdAdapter: Ad shown");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        BannerAdapter adapter = (BannerAdapter) this.secondary;
        MediationAdEngine engine = (MediationAdEngine) callback.payload;
        if (engine.adapter == adapter) {
            Context context = engine.getContext();
            if (context != null) {
                AdChoicesAnalytics.send(context, ((BannerRequest) callback.target).config.getList("show"));
            }
            AdShowCallback showCallback = (AdShowCallback) ((MediationAdEngine) callback.payload).callback;
            if (showCallback != null) {
                showCallback.notifyShow();
            }
        }
    }

    @Override
    public final void onLoad(BannerContainer ad) {
        MyTargetLog.logDebug(null, "MyTargetStandardAdAdapter: Ad loaded");
        AdLoadCallback callback = (AdLoadCallback) this.primary;
        BannerAdapter adapter = (BannerAdapter) this.secondary;
        // Only the current adapter's banner is placed; a stale adapter's load is ignored.
        if (((MediationAdEngine) callback.payload).adapter == adapter) {
            StringBuilder builder = new StringBuilder();
            builder.append("MediationStandardAdEngine: Data from ");
            builder.append(((BannerRequest) callback.target).networkName);
            builder.append(" ad network loaded successfully");
            MyTargetLog.logDebug(null, builder.toString());
            ((MediationAdEngine) callback.payload).onAdapterResult((BannerRequest) callback.target, true);
            MediationAdEngine engine = (MediationAdEngine) callback.payload;
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and rule 13 is
            // RelativeLayout.CENTER_IN_PARENT, so the banner fills the width and is centred.
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(-1, -2);
            params.addRule(13);
            ad.setLayoutParams(params);
            ViewGroup container = (BannerContainer) engine.container;
            // Existing children are removed first, so the container always holds just the newest
            // banner.
            container.removeAllViews();
            container.addView(ad);
            AdShowCallback showCallback = (AdShowCallback) ((MediationAdEngine) callback.payload).callback;
            if (showCallback != null) {
                // notifyLoad fires only after the view is attached, so a listener can rely on the
                // banner being in the container.
                showCallback.notifyLoad();
            }
        }
    }

    @Override
    public final void onNoAd(AdError error, BannerContainer ad) {
        MyTargetLog.logDebug(null, "MyTargetStandardAdAdapter: No ad (" + ((AdErrorImpl) error).message + ")");
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.primary;
        BannerAdapter adapter = (BannerAdapter) this.secondary;
        // No adapter check; onStandardNoAd gets the adapter along with the error.
        adLoadCallback.onStandardNoAd(error, adapter);
    }

    /**
     * Returns a tag 16 holder with the channel in primary and the lock in secondary, or null on
     * failure; callers must check for null and must later call releaseFileLock on the returned
     * holder.
     */
    public static SharedHolder acquireFileLock(Context context) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // channel.lock() blocks until no other process holds the lock on this file;
            // OverlappingFileLockException means the lock is already held within this JVM.
            fileLock = channel.lock();
            return new SharedHolder(16, channel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // On failure, whatever was acquired is undone in reverse order, lock before channel;
            // errors during this cleanup are ignored, since null is returned anyway.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    public final boolean isPending() {
        // Pending means neither flag is set; once done or cancelled is true, this stays false as
        // long as those flags stay set.
        return !((TaskState) this.primary).done && !((TaskState) this.primary).cancelled;
    }

    public final void cancel() {
        ((TaskState) this.primary).cancelled = true;
        ((ScheduledFuture) this.secondary).cancel(false);
    }

    public final Boolean handleBackKey(android.view.KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so only the release of the back
        // key is handled.
        if (event != null && event.getKeyCode() == 4 && event.getAction() == 1) {
            View.OnClickListener closeButtonClickListener = (View.OnClickListener) this.secondary;
            if (closeButtonClickListener != null) {
                ViewGroup button = (ViewGroup) this.primary;
                // The close listener gets the view in primary as if its close button were clicked;
                // TRUE tells the caller the key was consumed.
                closeButtonClickListener.onClick(button);
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        // Three results: TRUE when handled, FALSE for back-up with no close listener, null for any
        // other or a null event.
        return null;
    }

    public final NamedRecord toRecord() {
        // primary must be the name String and secondary the value.
        return new NamedRecord((String) this.primary, (RecordValue) this.secondary);
    }

    public final void createMarker() {
        try {
            FileStore markerFolder = (FileStore) this.secondary;
            String name = (String) this.primary;
            File markerFile = new File((File) markerFolder.root, name);
            // createNewFile returns false when the marker already exists; that result is ignored,
            // so an existing marker counts as created.
            markerFile.createNewFile();
        } catch (IOException e) {
            // Failure is logged, not thrown, so callers cannot tell whether the marker exists.
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.primary), e);
        }
    }

    public final void releaseFileLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public final InstallationEntry readInstallation() {
        JSONObject response;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Reads the whole file in 16 KiB chunks, then parses it as JSON once the stream reports
        // end of file.
        byte[] buffer = new byte[16384];
        try (FileInputStream inputStream = new FileInputStream(getInstallationFile())) {
            while (true) {
                int read = inputStream.read(buffer, 0, 16384);
                if (read < 0) {
                    response = new JSONObject(byteArrayOutputStream.toString());
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException | JSONException e) {
            // A missing, unreadable or malformed file becomes an empty object, so every field
            // below takes its default: null strings, status index 0 and zero times.
            response = new JSONObject();
        }
        String str = response.optString("Fid", null);
        int statusCode = response.optInt("Status", 0);
        String authToken = response.optString("AuthToken", null);
        String refreshToken = response.optString("RefreshToken", null);
        long tokenCreationEpoch = response.optLong("TokenCreationEpochInSecs", 0);
        long expiresIn = response.optLong("ExpiresInSecs", 0);
        String fisError = response.optString("FisError", null);
        int marker = InstallationEntry.MARKER;
        FileStore builder = new FileStore(11);
        builder.priorityDir = 0L;
        builder.setStatus(InstallationStatus.ATTEMPT_MIGRATION);
        builder.openDir = 0L;
        builder.id = str;
        // The status is stored as an enum ordinal; for example 0 maps to values()[0], and an index
        // outside the enum throws ArrayIndexOutOfBoundsException. The builder defaults set just
        // above are all overwritten by the file's values.
        builder.setStatus(InstallationStatus.values()[statusCode]);
        builder.root = authToken;
        builder.aux = refreshToken;
        // The file's times, in seconds, are boxed into the builder's Long fields.
        builder.priorityDir = Long.valueOf(tokenCreationEpoch);
        builder.openDir = Long.valueOf(expiresIn);
        builder.nativeDir = fisError;
        return builder.build();
    }

    public final RolloutSet toRolloutsState(RemoteValueEntry remoteValueEntry) throws ConfigException {
        String string;
        JSONArray rolloutsMetadata = remoteValueEntry.rolloutsMetadata;
        long remoteVersion = remoteValueEntry.templateVersion;
        HashSet rollouts = new HashSet();
        // Each rollout becomes one entry; a JSONException from any entry aborts the whole
        // conversion with a ConfigException (code 1), so no partial set is returned.
        for (int i = 0; i < rolloutsMetadata.length(); i++) {
            try {
                JSONObject rollout = rolloutsMetadata.getJSONObject(i);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray affectedParameterKeys = rollout.getJSONArray("affectedParameterKeys");
                if (affectedParameterKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedParameterKeys));
                }
                // Only the first key is used; an empty key list gives "" as the key.
                String parameterKey = affectedParameterKeys.optString(0, "");
                // The parameter value is taken from the cache in primary first, then from the
                // cache in secondary, then "" when neither has it. For example, key "k" missing
                // from primary but "v" in secondary gives "v"; missing from both gives "".
                RemoteValueEntry defaultEntry = ((RemoteValueCache) this.primary).get();
                String defaultValue = null;
                if (defaultEntry != null) {
                    try {
                        string = defaultEntry.configs.getString(parameterKey);
                    } catch (JSONException e) {
                        string = null;
                    }
                } else {
                    string = null;
                }
                if (string == null) {
                    RemoteValueEntry staleEntry = ((RemoteValueCache) this.secondary).get();
                    if (staleEntry != null) {
                        try {
                            defaultValue = staleEntry.configs.getString(parameterKey);
                        } catch (JSONException e2) {
                        }
                    }
                    if (defaultValue != null) {
                        string = defaultValue;
                    } else {
                        string = "";
                    }
                }
                int marker = Rollout.MARKER;
                RolloutBuilder stateBuilder = new RolloutBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                stateBuilder.rolloutId = rolloutId;
                String variantId = rollout.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                stateBuilder.variantId = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                stateBuilder.parameterKey = parameterKey;
                stateBuilder.parameterValue = string;
                // Every rollout gets the template version of the entry being converted; setting
                // bit 1 of setFlags records that the version was supplied.
                stateBuilder.templateVersion = Long.valueOf(remoteVersion);
                stateBuilder.setFlags |= 1;
                // The rollouts are collected in a HashSet, so entries the set counts as equal are
                // kept once.
                rollouts.add(stateBuilder.build());
            } catch (JSONException e3) {
                throw new ConfigException("Exception parsing rollouts metadata to create RolloutsState.", e3, 1);
            }
        }
        return new RolloutSet(rollouts);
    }

    public final File getInstallationFile() {
        // Double-checked lazy init: the unlocked check skips the lock once the path is cached, and
        // the check inside the lock keeps two threads from both building it.
        if (((File) this.primary) == null) {
            synchronized (this) {
                if (((File) this.primary) == null) {
                    AppInstance idManager = (AppInstance) this.secondary;
                    idManager.ensureActive();
                    File filesDir = idManager.context.getFilesDir();
                    AppInstance idManager2 = (AppInstance) this.secondary;
                    String id = idManager2.getPersistenceKey();
                    // One file per persistence key; for example key "abc" gives
                    // "PersistedInstallation.abc.json" under the app's files directory.
                    String fileName = "PersistedInstallation." + id + ".json";
                    this.primary = new File(filesDir, fileName);
                }
            }
        }
        return (File) this.primary;
    }

    public final DevelopmentPlatform getPlatformInfo() {
        // Built once and cached in secondary; later calls return the cached object.
        if (((DevelopmentPlatform) this.secondary) == null) {
            DevelopmentPlatform platformInfo = new DevelopmentPlatform();
            platformInfo.owner = this;
            Context context = (Context) this.primary;
            int resourceId = ResourceHelper.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
            boolean isFlutter = false;
            // A non-zero resource id means the version string resource exists, so the platform is
            // named from it and its version is read from that resource.
            if (resourceId != 0) {
                platformInfo.name = "Unity";
                platformInfo.version = ((Context) this.primary).getResources().getString(resourceId);
                String msg = "Unity Editor version is: " + ((String) platformInfo.version);
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", msg, null);
                }
            } else if (((Context) this.primary).getAssets() != null) {
                try {
                    // Only the presence of this asset matters; the stream is closed straight away,
                    // and an IOException (asset missing) means the platform is not the one this
                    // probe checks for.
                    InputStream open = ((Context) this.primary).getAssets().open("flutter_assets/NOTICES.Z");
                    if (open != null) {
                        open.close();
                    }
                    isFlutter = true;
                } catch (IOException e) {
                    isFlutter = false;
                }
                if (isFlutter) {
                    platformInfo.name = "Flutter";
                    platformInfo.version = null;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                    }
                } else {
                    // When neither probe matches, name and version stay null and that result is
                    // cached as well.
                    platformInfo.name = null;
                    platformInfo.version = null;
                }
            } else {
                platformInfo.name = null;
                platformInfo.version = null;
            }
            this.secondary = platformInfo;
        }
        return (DevelopmentPlatform) this.secondary;
    }

    public final String readRawResource(int resId) {
        InputStream is;
        try {
            is = ((Context) this.primary).getResources().openRawResource(resId);
        } catch (Resources.NotFoundException e) {
            Log.e("CertLoader", "resource not found, certResId=" + resId, e);
            return null;
        }

        StringBuilder sb = new StringBuilder();
        try (Reader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            int c;
            // Reads one char at a time through a buffered UTF-8 reader; on a read error the text
            // read so far is still returned, which may be partial or empty.
            while ((c = reader.read()) != -1) {
                sb.append((char) c);
            }
        } catch (IOException e) {
            Log.e("CertLoader", "", e);
        }
        return sb.toString();
    }

    public final void writeInstallation(InstallationEntry installation) {
        try {
            JSONObject persist = new JSONObject();
            persist.put("Fid", installation.fid);
            // The status is written as its ordinal, which readInstallation turns back with
            // values()[index], so reordering the enum would change what stored files mean.
            persist.put("Status", installation.status.ordinal());
            persist.put("AuthToken", installation.authToken);
            persist.put("RefreshToken", installation.refreshToken);
            persist.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs);
            persist.put("ExpiresInSecs", installation.expiresInSecs);
            persist.put("FisError", installation.fisError);
            AppInstance idManager = (AppInstance) this.secondary;
            idManager.ensureActive();
            // The temp file is created in the same files directory as the target, so renameTo
            // stays within one directory and a reader never sees a half-written installation file.
            File temp = File.createTempFile("PersistedInstallation", "tmp", idManager.context.getFilesDir());
            try (FileOutputStream out = new FileOutputStream(temp)) {
                out.write(persist.toString().getBytes("UTF-8"));
            } catch (IOException e) {
                // On a write error the temp file is deleted before the exception is rethrown, so
                // no partial temp file is left behind.
                temp.delete();
                throw e;
            }
            File target = getInstallationFile();
            // renameTo reports failure by returning false rather than throwing, so it is turned
            // into an IOException here.
            if (!temp.renameTo(target)) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * The view-holder role of a native ad (BrowserAdHandler): primary is the ad-choices view,
     * shown or hidden.
     */
    public final void setAdChoicesVisible(boolean visible) {
        // A primary that is not a View (including null) is ignored. GONE rather than INVISIBLE
        // also removes the view's space from the layout.
        if (this.primary instanceof View) {
            ((View) this.primary).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
