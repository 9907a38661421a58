/*
 * Serves many unrelated roles in one class, implementing callback, listener, provider, factory and
 * continuation interfaces. The tag records the role and delegate holds that role's state, set by
 * the constructors. Each method casts delegate to the type it needs, so calling a method that does
 * not match the role throws ClassCastException. The roles include media period callbacks, JSON
 * serialization, pooled entry recycling, a listener list, loader building and playback option
 * setters.
 */
package app.util;

import app.media.MediaPeriod;
import app.media.StreamWrapper;

import app.transport.Scheduler;
import app.transport.TransportService;
import app.transport.Uploader;

import app.options.PlaybackOptions;

import app.source.LoadCallback;
import app.source.Loadable;
import androidx.media3.exoplayer.source.TrackGroupArray;

import app.loaders.AdCloser;
import app.loaders.AssetFetcherFactory;
import app.loaders.AssetLoader;
import app.loaders.BannerAdExtras;
import app.loaders.Loader;
import app.loaders.LoaderFactory;
import app.loaders.MultiLoaderFactory;
import app.loaders.NavGraph;

import app.common.ListenerEntry;
import app.common.RelativePadding;

import app.view.ViewHelper;
import app.view.ViewInsets;

import app.listeners.PlatformContentInfo;

import app.text.CharTable;

import app.audio.AudioRenderer;
import app.audio.EventTask;

import app.pool.PoolEntry;

import com.google.android.datatransport.runtime.time.Clock;

import app.init.Initializer;

import app.inject.ComponentSet;

import app.encoding.EncoderConfig;
import app.encoding.JsonEncoderContext;

import androidx.media3.common.TrackGroup;

import app.content.ValueCallback;

import app.locale.LocaleStack;

import javax.inject.Provider;

import media.metrics.MetricsListener;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.Callback;
import app.core.EventDispatcher;
import app.core.Listener;

import app.logs.MediaLog;

import app.ads.AdMetadata;

/**
 * One class serving several roles; {@code tag} selects the role and {@code delegate} holds its state.
 */
public final class TaggedDelegate implements Callback, Listener, LoadCallback, Provider, LoaderFactory, AssetFetcherFactory, NavGraph, AdMetadata, SuccessContinuation {
    /**
     * Its runtime type depends on the constructor used: for example a MediaPeriod, a Queue, a
     * CopyOnWriteArrayList, PlaybackOptions, or null for tags 22 and 23.
     */
    public final Object delegate;
    public int tag;

    public TaggedDelegate(AudioRenderer audioSinkListener) {
        this(audioSinkListener, 10);
        tag=10;
    }

    public TaggedDelegate(MediaPeriod child) {
        this(child, 11);
        tag=11;
    }

    public TaggedDelegate(Object obj, int i) {
        this.tag=i;
        this.delegate=obj;
    }


    public TaggedDelegate(LocaleStack localeStack) {
        this.tag=5;
        this.delegate=localeStack;
    }

    /**
     * The tag is 8 either way; on API 25 and above the values are wrapped in PlatformContentInfo,
     * otherwise in a ValueCallback of kind 6.
     */
    public TaggedDelegate(Uri linkUri, ClipDescription description, Uri imageUri) {
        tag=8;
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new PlatformContentInfo(linkUri, description, imageUri);
        } else {
            this.delegate = new ValueCallback(6,linkUri,description,imageUri);
        }
    }

    /**
     * The argument becomes the tag and picks the delegate: 13 gives a CopyOnWriteArrayList, 14 a
     * LinkedHashMap, 21 an empty ArrayDeque, 22 and 23 null, 29 PlaybackOptions, and any other
     * value an empty ArrayDeque.
     */
    public TaggedDelegate(int capacity) {
        this.tag=capacity;
        switch (tag) {
            case 13:
                delegate=new CopyOnWriteArrayList();
                break;
            case 14:
                delegate=new LinkedHashMap();
                break;
            case 21:
                // reading the table initialises CharTable
                char[] chars = CharTable.CHARS;
                // The 0 is only an initial capacity; the deque still grows when entries are
                // offered.
                delegate=new ArrayDeque(0);
                break;
            case 22:
            case 23:
                // these roles keep no state
                delegate=null;
                break;
            case 29:
                delegate=new PlaybackOptions();
                break;
            default:
                delegate=new ArrayDeque();
                break;
        }
    }

    /**
     * Only the text before the first comma is checked, so "data:image/png;base64,..." passes and
     * the remainder is Base64-decoded. A null argument throws NullPointerException, and malformed
     * Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] bytes = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }


    @Override
    public ViewInsets onApplyWindowInsets(View v, ViewInsets insets, RelativePadding padding) {
        // The insets are added to whatever the padding object already holds and the top is left
        // alone, so reusing the same RelativePadding across calls keeps adding.
        padding.bottom += insets.getBottom();
        // reading the map initialises ViewHelper
        WeakHashMap views = ViewHelper.viewMap;
        int layoutDirection = v.getLayoutDirection();
        int l = insets.getLeft();
        int r = insets.getRight();
        // Layout direction 1 is right-to-left, where start is the right edge: with left 10, right
        // 20 and RTL, start grows by 20 and end by 10.
        padding.start += layoutDirection == 1 ? r : l;
        padding.end += layoutDirection == 1 ? l : r;
        v.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }

    @Override
    public void onContinueLoading(Loadable loadable) {
        StreamWrapper wrapper = (StreamWrapper) loadable;
        MediaPeriod period = (MediaPeriod) this.delegate;
        period.callback.onContinueLoadingRequested(period);
    }

    @Override
    public Object get() {
        // Needs a ComponentSet delegate and builds a new TransportService on every call, without
        // caching.
        ComponentSet components = (ComponentSet) this.delegate;
        return new TransportService((Clock) components.firstClock, (Clock) components.secondClock,
                (Clock) components.thirdClock, (Clock) components.fourthClock, (Scheduler) components.scheduler,
                (Uploader) components.uploader, (Initializer) components.initializer);
    }

    /**
     * An IOException from the encoders is swallowed, and whatever was written before it is
     * returned.
     */
    public String serializeToString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            serializeTo(obj,stringWriter);
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    public void serializeTo(Object obj,Writer writer) throws IOException {
        EncoderConfig config = (EncoderConfig) this.delegate;
        // The context is closed before its writer is flushed, so the flush pushes out all output,
        // including anything written during close.
        JsonEncoderContext encoderContext = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders,
                config.fallbackEncoder, config.ignoreNullValues);
        encoderContext.add(obj);
        encoderContext.close();
        encoderContext.jsonWriter.flush();
    }

    /**
     * The error is logged at once and then delivered on the dispatcher's handler; with no handler
     * it is only logged.
     */
    public void onAudioSinkError(Exception exc) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", exc);
        EventDispatcher dispatcher = ((AudioRenderer) this.delegate).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new EventTask(dispatcher, exc, 1));
        }
    }

    @Override
    public StreamAssetPathFetcher buildAssetFetcher(AssetManager assetManager,String str) {
        return new StreamAssetPathFetcher(assetManager, str);
    }

    /**
     * Once every wrapper is prepared, collects their track groups and reports the period as prepared.
     */
    public void onPrepared() {
        MediaPeriod period = (MediaPeriod) this.delegate;
        
        // Each wrapper that finishes preparing lowers the count, and the period is reported only
        // once no wrappers remain pending.
        period.pendingPrepareCount--;
        if (period.pendingPrepareCount > 0) {
            return;
        }
        StreamWrapper[] wrappers = period.wrappers;
        // The first pass sums the group counts so the array is sized exactly. The second copies
        // groups in wrapper order: wrappers with 2 and 3 groups fill slots 0–1 and then 2–4.
        int total = 0;
        for (StreamWrapper wrapper : wrappers) {
            wrapper.assertPrepared();
            total += wrapper.trackGroups.length;
        }
        TrackGroup[] groups = new TrackGroup[total];
        int index=0;
        for (StreamWrapper wrapper2 : ((MediaPeriod) this.delegate).wrappers) {
            wrapper2.assertPrepared();
            int count = wrapper2.trackGroups.length;
            for (int k = 0; k < count; k++) {
                wrapper2.assertPrepared();
                groups[index] = wrapper2.trackGroups.get(k);
                index++;
            }
        }
        ((MediaPeriod) this.delegate).trackGroups = new TrackGroupArray(groups);
        MediaPeriod period2 =(MediaPeriod) this.delegate;
        // The callback runs only after trackGroups is set, so it reads the complete group array.
        period2.callback.onPrepared(period2);
    }

    /**
     * Synchronized because the queue is shared; key and value are cleared so a pooled entry keeps
     * no references. The delegate must be a Queue, such as the ArrayDeque from the int
     * constructor.
     */
    public synchronized void recycle(PoolEntry entry) {
            entry.key = null;
            entry.value = null;
            ((Queue) this.delegate).offer(entry);
    }

    @Override
    public com.bumptech.glide.load.data.LocalUriFetcher buildUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher((ContentResolver) this.delegate, uri);
    }

    public void removeListener(MetricsListener listener) {
        // CopyOnWriteArrayList iterates over a snapshot, so removing during the loop is allowed.
        // Every entry whose listener is this exact instance is marked released and then removed.
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.delegate) {
            if (entry.listener == listener) {
                entry.released = true;
                ((CopyOnWriteArrayList) this.delegate).remove(entry);
            }
        }
    }

    @Override
    public Loader build(MultiLoaderFactory factory) {
        // Tag 17 builds an asset loader over an AssetManager delegate, and tag 19 an AdCloser over
        // a Resources delegate using the factory's Uri-to-AssetFileDescriptor loader; any other
        // tag gets BannerAdExtras.
        switch (tag) {
            case 17:
                return new AssetLoader((AssetManager) delegate,this);
            case 19:
                return new AdCloser((Resources) delegate,factory.create(Uri.class, AssetFileDescriptor.class));
            default:
                return new BannerAdExtras(this);
        }
    }

    @Override
    public Task then(Object obj) {
        // Ignores its input and returns an already completed task holding TRUE.
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * These setters need the tag-29 delegate (PlaybackOptions) and store their boxed arguments,
     * null included, as given.
     */
    public void setMuted(Boolean isMuted) {
        ((PlaybackOptions) this.delegate).muted = (isMuted);
    }

    public void setLooping(Boolean isLooping) {
        ((PlaybackOptions) this.delegate).looping = isLooping;
    }

     public void setAutoPlay(Boolean isAutoPlay) {
        ((PlaybackOptions) this.delegate).autoPlay = isAutoPlay;
    }

    public void setWidth(Integer width) {
        ((PlaybackOptions) this.delegate).width = width;
    }

    public void setHeight(Integer height) {
        ((PlaybackOptions) this.delegate).height = height;
    }

     public void setVolume(Float volume) {
        ((PlaybackOptions) this.delegate).volume = volume;
    }

    public void setSpeed(Float speed) {
        ((PlaybackOptions) this.delegate).speed = speed;
    }

    public void setMaxCount(Integer maxCount) {
        ((PlaybackOptions) this.delegate).maxCount = maxCount;
    }

    public void setMinCount(Integer minCount) {
        ((PlaybackOptions) this.delegate).minCount = minCount;
    }

    public void setRadius(Integer radius) {
        ((PlaybackOptions) this.delegate).radius = radius;
    }

    public void setColor(Integer color) {
        ((PlaybackOptions) this.delegate).color = color;
    }

}
