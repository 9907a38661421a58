/*
 * Holds many unrelated callback interfaces in one class: each override casts mArg1, mArg2 and
 * mArg3 to the types its branch needs, and apply, onSuccess and then also switch on mType. The
 * event-store path runs in two steps. execute() logs the event, then builds a type 4 dispatcher
 * and runs it through EventStore.inTransaction to insert the event, and then schedules upload
 * work. Other type 4, 5, 6 and default apply dispatchers work on the SQLite database or cursors
 * that the store hands them. A dispatcher built with arguments of the wrong types fails with
 * ClassCastException when its callback fires.
 */
package app.callback

import adsdk.CompletionError
import adsdk.CompletionListener
import adsdk.CompletionStatus
import adsdk.ContextInitializer
import adsdk.ImageCache
import adsdk.ImageLoadListener
import adsdk.ListenerHolder
import adsdk.MainThread
import analytics.EventConnector
import analytics.EventListener
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import authtoken.InstallationToken
import app.billing.AnalyticsHelper
import app.billing2.BillingListener
import app.config.AdConfig
import ads.InterstitialAdManager
import androidx.fragment.app.FragmentActivity
import campaign.CampaignAnalytics
import campaign.DismissEventType
import campaign.DismissType
import campaign.RenderErrorReason
import campaign.RenderErrorType
import cancel.CancelListener
import com.google.android.datatransport.runtime.time.Clock
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.splash.SplashFragment
import com.funsol.iap.billing.model.ErrorType
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import config.ConfigContainer
import config.RealtimeConnection
import configsync.ActivationContinuation
import configsync.ConfigClientException
import configsync.ConfigException
import configsync.RemoteConfig
import connector.DeferredRegistration
import connector.MetricsLogger
import deferred.DeferredHandler
import deferred.DeferredProvider
import encoding.Encoding
import eventstore.EventStore
import eventstore.PersistedEvent
import eventstore.StoreConfig
import eventstore.StoreCursorCallback
import eventstore.StoreFunction
import guard.GuardedSection
import imaging.BitmapRequest
import inapp.InAppMessage
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import metrics.ClientMetrics
import metrics.DropReason
import metrics.DroppedCount
import metrics.GlobalMetrics
import metrics.SourceDrops
import metrics.StorageStats
import metrics.TimeWindow
import metricsbuild.MetricsBuilder
import notify.SubscriberNotifier
import pending.PendingRunnable
import app.billing2.BillingPrices
import priority.PriorityMapping
import records.EventRecordBuilder
import relay.RelayRunnable
import rollouts.RolloutsPublisher
import rolloutstate.RolloutsStateFactory
import scheduling.EventScheduler
import splashads.SplashAdCallback
import splashads.SplashPreloadBlock
import subscription.RolloutsSubscriber
import transport.EncodedPayload
import transport.EventRecord
import transport.TransportContext
import util.AppUtils
import views.ViewUtils
import work.WorkScheduler

/**
 * Shared callback object: [mType] selects the behaviour and the three arguments
 * hold the values captured for that behaviour.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    @JvmField val mType: Int,
    @JvmField val mArg1: Any?,
    @JvmField val mArg2: Any?,
    @JvmField val mArg3: Any?
) : CancelListener, AcknowledgePurchaseResponseListener, GuardedSection, StoreFunction,
    Continuation<Any?, Any?>, OnSuccessListener<Any?>, DeferredHandler, CompletionListener,
    ImageLoadListener {

    /**
     * Leaves mArg1 null, so runOrCancel on an instance built here always cancels the handle and
     * then runs the fallback.
     */
    constructor(handle: CancelHandle, fallback: PendingRunnable) : this(0, null, fallback, handle)

    /**
     * Initializes the context before the pending listener gets the result. On the main thread the
     * listener is called and then cleared. On any other thread the status and error are posted to
     * the main thread in a type 16 RelayRunnable, and the holder is not cleared here.
     */
    override fun onComplete(status: CompletionStatus?, error: CompletionError?) {
        val holder = mArg1 as ListenerHolder
        val initializer = mArg2 as ContextInitializer
        val context = mArg3 as Context?
        initializer.initialize(context)
        if (holder.pendingListener != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                holder.pendingListener.onComplete(status, error)
                holder.pendingListener = null
            } else {
                MainThread.post(RelayRunnable(16, holder, status, error))
            }
        }
    }

    /**
     * mArg1 must be the EventStore for every branch. Type 4 inserts one event and returns its row
     * id, or -1 when storage is full. Type 5 runs maintenance SQL. Type 6 turns cursor rows into
     * PersistedEvent entries. Any other type builds a ClientMetrics snapshot from a drop-count
     * cursor.
     */
    override fun apply(input: Any?): Any? {
        val cacheFull = DropReason.CACHE_FULL
        val store = mArg1 as EventStore
        return when (mType) {
            4 -> {
                val event = mArg2 as EventRecord
                val transportContext = mArg3 as TransportContext
                val database = input as SQLiteDatabase
                // Database size is page_size times page_count. For example, 4096-byte pages times
                // 1000 pages gives 4,096,000 bytes, which is then compared with maxStorageBytes.
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val eventId: Long
                // At or above the limit nothing is written. One CACHE_FULL drop is counted for the
                // event's transport name and the result is -1.
                if (usedBytes >= config.maxStorageBytes) {
                    store.recordDrop(1L, cacheFull, event.transportName)
                    eventId = -1L
                } else {
                    // Reuses the existing transport_contexts row when one exists. Otherwise it
                    // inserts a new row with next_request_ms 0, and extras are stored only when
                    // present.
                    val existingId = EventStore.findContextId(database, transportContext)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val contextValues = ContentValues()
                        contextValues.put("backend_name", transportContext.backendName)
                        contextValues.put("priority", PriorityMapping.toValue(transportContext.priority))
                        contextValues.put("next_request_ms", 0)
                        val extras = transportContext.extras
                        if (extras != null) {
                            // The extras bytes are stored as Base64 text with DEFAULT flags, so
                            // whatever reads them must decode with matching flags.
                            contextValues.put("extras", Base64.encodeToString(extras, Base64.DEFAULT))
                        }
                        contextId = database.insert("transport_contexts", null, contextValues)
                    }
                    val payload = event.payload.bytes
                    val maxBlobBytes = config.maxBlobBytes
                    // A payload exactly maxBlobBytes long still counts as inline. Non-inline rows
                    // store an empty byte array in the payload column and keep the real bytes in
                    // event_payloads.
                    val inline = payload.size <= maxBlobBytes
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", event.transportName)
                    values.put("timestamp_ms", event.eventMillis)
                    values.put("uptime_ms", event.uptimeMillis)
                    values.put("payload_encoding", event.payload.encoding.name)
                    values.put("code", event.code)
                    values.put("num_attempts", 0)
                    values.put("inline", inline)
                    values.put("payload", if (inline) payload else ByteArray(0))
                    values.put("product_id", event.productId)
                    values.put("pseudonymous_id", event.pseudonymousId)
                    values.put("experiment_ids_clear_blob", event.experimentIdsClear)
                    values.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted)
                    val insertedId = database.insert("events", null, values)
                    // Payloads above the blob limit are stored as numbered chunks.
                    if (!inline) {
                        // For example, a 2500-byte payload with a 1000-byte limit gives ceil(2.5)
                        // = 3 chunks, covering [0,1000), [1000,2000) and [2000,2500), with
                        // sequence_num 1, 2 and 3. Type 6 reads them back ordered by sequence_num.
                        val chunkCount = Math.ceil(payload.size.toDouble() / maxBlobBytes).toInt()
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                payload,
                                (sequence - 1) * maxBlobBytes,
                                Math.min(sequence * maxBlobBytes, payload.size)
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", insertedId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row, linked to the new
                    // event id.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", insertedId)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    eventId = insertedId
                }
                eventId
            }
            // Runs the caller's update statement, hands the select results to a type 2
            // StoreCursorCallback, and only then deletes events with 16 or more attempts. Rows
            // that the select returns are therefore seen before that delete runs.
            5 -> {
                val updateSql = mArg2 as String
                val selectSql = mArg3 as String
                val database = input as SQLiteDatabase
                database.compileStatement(updateSql).execute()
                EventStore.useCursor(database.rawQuery(selectSql, null), StoreCursorCallback(store, 2))
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
            }
            6 -> {
                // Every row read here gets the same transportContext, which may be null. Rows are
                // appended to the caller's list in cursor order.
                val events = mArg2 as MutableList<Any?>
                val transportContext = mArg3 as TransportContext?
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    // Expected columns are: 0 id, 1 transport name, 2 event millis, 3 uptime
                    // millis, 4 encoding name, 5 inline payload, 6 code, 7 inline flag, 8 product
                    // id, 9 pseudonymous id, 10 clear and 11 encrypted experiment ids.
                    val inline = cursor.getInt(7) != 0
                    val builder = EventRecordBuilder()
                    builder.metadata = HashMap<String, String>()
                    // A null transport name throws at once. Events already added to the list stay
                    // there.
                    val transportName = cursor.getString(1) ?: throw NullPointerException("Null transportName")
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        // A null encoding name falls back to EventStore.DEFAULT_ENCODING, here and
                        // in the chunked branch.
                        val encodingName = cursor.getString(4)
                        builder.setPayload(
                            EncodedPayload(
                                if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName),
                                cursor.getBlob(5)
                            )
                        )
                    } else {
                        val encodingName = cursor.getString(4)
                        // Chunked payloads are read from event_payloads for this id, ordered by
                        // sequence_num so the chunks come back in the order they were written. The
                        // cursor result is cast to ByteArray.
                        builder.setPayload(
                            EncodedPayload(
                                if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName),
                                EventStore.useCursor(
                                    store.database().query(
                                        "event_payloads", arrayOf("bytes"), "event_id = ?",
                                        arrayOf(id.toString()), null, null, "sequence_num"
                                    ),
                                    com.applovin.impl.sdk.ad.g_2(24)
                                ) as ByteArray?
                            )
                        )
                    }
                    // Optional columns are copied only when they are not SQL NULL. Otherwise the
                    // builder keeps its own default for that field.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        builder.experimentIdsClear = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        builder.experimentIdsEncrypted = cursor.getBlob(11)
                    }
                    val event = builder.build()
                    events.add(PersistedEvent(id, transportContext, event))
                }
                null
            }
            else -> {
                // Groups DroppedCount entries by log source in the caller's map. Each source then
                // becomes one SourceDrops entry on the builder.
                val drops = mArg2 as MutableMap<Any?, Any?>
                val builder = mArg3 as MetricsBuilder
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    // Maps stored reason codes 0 to 6 to DropReason values. For example, 4 becomes
                    // MAX_RETRIES_REACHED. An unmatched code such as 9 logs a warning and is
                    // counted as REASON_UNKNOWN.
                    val reason = when (reasonCode) {
                        0 -> DropReason.REASON_UNKNOWN
                        1 -> DropReason.MESSAGE_TOO_OLD
                        2 -> cacheFull
                        3 -> DropReason.PAYLOAD_TOO_BIG
                        4 -> DropReason.MAX_RETRIES_REACHED
                        5 -> DropReason.INVALID_PAYLOD
                        6 -> DropReason.SERVER_ERROR
                        else -> {
                            AppUtils.logWarning(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                            DropReason.REASON_UNKNOWN
                        }
                    }
                    val count = cursor.getLong(2)
                    // Creates the list the first time a source is seen, so repeated rows for the
                    // same source add to one list.
                    if (!drops.containsKey(logSource)) {
                        drops[logSource] = ArrayList<Any?>()
                    }
                    (drops[logSource] as MutableList<Any?>).add(DroppedCount(count, reason))
                }
                for (entry in drops.entries) {
                    val logSource = entry.key as String?
                    val counts = entry.value as List<Any?>
                    val sourceDrops = SourceDrops(logSource, Collections.unmodifiableList(counts))
                    (builder.sourceDrops as MutableList<Any?>).add(sourceDrops)
                }
                // The reporting window runs from the stored last_metrics_upload_ms to the clock's
                // current time. That value is read from the first row of global_log_event_state
                // inside its own transaction.
                val now = (store.clock as Clock).time
                val database = store.database()
                database.beginTransaction()
                val window: TimeWindow
                try {
                    val stateCursor = database.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf<String>()
                    )
                    try {
                        stateCursor.moveToNext()
                        val lastUpload = stateCursor.getLong(0)
                        window = TimeWindow(lastUpload, now)
                    } finally {
                        stateCursor.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                builder.window = window
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // Storage stats pair the current size, computed as in type 4, with the limit from
                // StoreConfig.DEFAULT rather than from store.config.
                val defaults = StoreConfig.DEFAULT
                val storageStats = StorageStats(usedBytes, defaults.maxStorageBytes)
                builder.globalMetrics = GlobalMetrics(storageStats)
                // Copies the builder's four fields into an immutable ClientMetrics, which is the
                // result of this branch.
                builder.appNamespace = store.nameProvider.get() as String?
                ClientMetrics(
                    builder.window as TimeWindow?,
                    Collections.unmodifiableList(builder.sourceDrops as List<Any?>),
                    builder.globalMetrics as GlobalMetrics?,
                    builder.appNamespace as String?
                )
            }
        }
    }

    /**
     * Starts the splash progress first. Then, while BillingPrices.ready is false, it loads the
     * splash interstitial and launches the preload block on the main dispatcher. It sizes the
     * native ad container and finally shows the splash ad or hides the container. Any throwable is
     * logged and not rethrown.
     */
    fun showSplashAd() {
        val fragment = mArg2 as SplashFragment
        val activity = mArg3 as FragmentActivity?
        try {
            SplashFragment.startProgress(fragment)
            // onAcknowledgePurchaseResponse sets BillingPrices.ready to true after an acknowledged
            // purchase when a billing listener exists. Ad loading here and the native-ad sizing
            // below are skipped once that flag is set.
            if (!BillingPrices.ready) {
                InterstitialAdManager.loadInterstitial(activity!!, AdConfig.splashInterstitialId, SplashAdCallback(fragment, 3))
                CoroutineScope(Dispatchers.Main).launch(
                    block = SplashPreloadBlock(activity, null) as suspend CoroutineScope.() -> Unit
                )
            }
            if (AdConfig.isFragmentActive(fragment) && !BillingPrices.ready && AdConfig.adsEnabled &&
                AdConfig.showNativeOnSplash
            ) {
                val layoutType = AdConfig.splashAdTemplate
                // Templates 2 and 3 get the tall height and templates 10 and 11 the short one. Any
                // other template leaves the container height unchanged.
                if (layoutType in arrayOf(2, 3)) {
                    val container = fragment.core_ad_views.nativeAdContainer
                    val params = container.layoutParams as ViewGroup.LayoutParams
                    params.height = fragment.resources.getDimension(R.dimen.splash_native_height_tall).toInt()
                    container.layoutParams = params
                } else if (layoutType in arrayOf(10, 11)) {
                    val container = fragment.core_ad_views.nativeAdContainer
                    val params = container.layoutParams as ViewGroup.LayoutParams
                    params.height = fragment.resources.getDimension(R.dimen.splash_native_height_short).toInt()
                    container.layoutParams = params
                }
            }
            // Shows the ad only when loading holds exactly false. True or a null value hides the
            // native container instead.
            if (AdConfig.isFragmentActive(fragment) && BillingPrices.loading.value == false) {
                SplashFragment.showSplashAd(fragment)
            } else {
                val container = fragment.core_ad_views.nativeAdContainer
                ViewUtils.hide(container)
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }
    }

    /**
     * With a pending runnable, it runs that and nothing else. Without one, it cancels the handle
     * and then runs the fallback, and both are then required to be non-null.
     */
    override fun runOrCancel() {
        val pending = mArg1 as Runnable?
        val handle = mArg3 as CancelHandle?
        val fallback = mArg2 as Runnable?
        if (pending == null) {
            handle!!.cancel()
            fallback!!.run()
        } else {
            pending.run()
        }
    }

    /**
     * Registers the listener on the connector once it becomes available, unless the registration
     * is marked UNAVAILABLE. Event names queued while waiting are flushed under the deferred
     * object's lock and replaced with a fresh empty set, so each queued name is registered once.
     */
    override fun onAvailable(provider: DeferredProvider) {
        val deferred = mArg1 as DeferredRegistration
        val origin = mArg2 as String?
        val listener = mArg3 as EventListener?
        if (deferred.registration !== DeferredRegistration.UNAVAILABLE) {
            val registration = (provider.get() as EventConnector).registerListener(origin, listener)
            deferred.registration = registration
            synchronized(deferred) {
                if (!deferred.pendingNames.isEmpty()) {
                    registration.registerEventNames(deferred.pendingNames)
                    deferred.pendingNames = HashSet<String>()
                }
            }
        }
    }

    /**
     * The debug log line is built only when the SQLiteEventStore tag is loggable at DEBUG. The
     * insert is then delegated to a type 4 apply run inside a store transaction.
     */
    override fun execute(): Any? {
        val scheduler = mArg1 as EventScheduler
        val transportContext = mArg2 as TransportContext
        val event = mArg3 as EventRecord
        val store = scheduler.eventStore as EventStore
        val priority = transportContext.priority
        val transportName = event.transportName
        val tag = AppUtils.logTag("SQLiteEventStore")
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(
                tag,
                "Storing event with priority=" + priority + ", name=" + transportName +
                    " for destination " + transportContext.backendName
            )
        }
        // The Long result, a row id or -1, is cast but not used. Work is scheduled with attempt 1
        // even when the insert was refused for size.
        store.inTransaction(CallbackDispatcher(4, store, event, transportContext)) as Long
        (scheduler.workScheduler as WorkScheduler).schedule(transportContext, 1, false)
        return null
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        val productType = mArg2 as String
        val purchase = mArg3 as Purchase
        mArg1 as AnalyticsHelper
        // A response code of 0 means the acknowledgement succeeded. Product type "inapp" goes to
        // the in-app list and any other non-blank type goes to the subscriptions list.
        if (result.responseCode == 0) {
            AnalyticsHelper.log(productType + " item acknowledged")
            // A blank or whitespace-only product type is only logged. The purchase is not recorded
            // in either list.
            if (productType.trim().length > 0) {
                if (productType == "inapp") {
                    (AnalyticsHelper.inAppPurchases.value as MutableList<Any?>).add(purchase)
                } else {
                    AnalyticsHelper.subsPurchases.value!!.add(purchase)
                }
            } else {
                AnalyticsHelper.log("Product type not found while handling purchase")
            }
            // Premium flags are set only when a billing listener is registered. Without one, the
            // acknowledgement is logged and recorded but premium state is left unchanged.
            val listener = AnalyticsHelper.listener
            if (listener != null) {
                listener.prefs.setPremium(true)
                BillingPrices.ready = true
                BillingPrices.setPremium(true)
            }
        } else {
            AnalyticsHelper.log(
                "Acknowledge error: " + result.debugMessage + " (code: " + result.responseCode + ")"
            )
            // Failures are always logged, but ACKNOWLEDGE_ERROR is reported only while a billing
            // listener is registered.
            if (AnalyticsHelper.listener != null) {
                BillingListener.notifyError(ErrorType.ACKNOWLEDGE_ERROR)
            }
        }
    }

    /**
     * Type 9 and type 10 send campaign analytics for an in-app message, using the installation id
     * passed in as input. Any other type publishes rollout state from a completed config task to
     * one subscriber.
     */
    override fun onSuccess(input: Any?) {
        when (mType) {
            9 -> {
                val logger = mArg1 as MetricsLogger
                val message = mArg2 as InAppMessage?
                val dismissType = mArg3 as DismissType?
                val installationId = input as String?
                val eventType = MetricsLogger.DISMISS_TYPES.get(dismissType) as DismissEventType?
                val analytics = logger.newAnalyticsBuilder(message, installationId)
                analytics.setDismissType(eventType)
                val bytes = (analytics.build() as CampaignAnalytics).toByteArray()
                logger.transport.send(bytes)
            }
            10 -> {
                val logger = mArg1 as MetricsLogger
                val message = mArg2 as InAppMessage?
                val errorReason = mArg3 as RenderErrorReason?
                val installationId = input as String?
                val errorType = MetricsLogger.RENDER_ERRORS.get(errorReason) as RenderErrorType?
                val analytics = logger.newAnalyticsBuilder(message, installationId)
                analytics.setRenderErrorReason(errorType)
                val bytes = (analytics.build() as CampaignAnalytics).toByteArray()
                logger.transport.send(bytes)
            }
            else -> {
                // A null config container sends nothing. Otherwise the rollouts state is built and
                // the subscriber is notified on the publisher's executor. A ConfigException is
                // logged and swallowed, so later changes are still published.
                val publisher = mArg1 as RolloutsPublisher
                val task = mArg2 as Task<*>
                val subscriber = mArg3 as RolloutsSubscriber?
                try {
                    val container = task.result as ConfigContainer?
                    if (container != null) {
                        val state = (publisher.stateFactory as RolloutsStateFactory).create(container)
                        (publisher.executor as Executor).execute(SubscriberNotifier(subscriber, state, 1))
                    }
                } catch (e: ConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Type 8 relays a task into a completion source. Type 12 activates fetched config. Any other
     * type opens the realtime config HTTP connection after the token and installation-id tasks
     * finish.
     */
    override fun then(task: Task<Any?>): Any? {
        var url: URL? = null
        when (mType) {
            // The try-set calls let the first task to finish win. A task with neither success nor
            // exception only flips the shared flag the first time, and the second such task
            // cancels the token source. The continuation always returns a completed task holding
            // null.
            8 -> {
                val completion = mArg1 as TaskCompletionSource<Any?>
                val settled = mArg2 as AtomicBoolean?
                val tokenSource = mArg3 as CancellationTokenSource?
                if (task.isSuccessful) {
                    completion.trySetResult(task.result)
                } else if (task.exception != null) {
                    completion.trySetException(task.exception!!)
                } else if (settled!!.getAndSet(true)) {
                    tokenSource!!.cancel()
                }
                return Tasks.forResult(null)
            }
            12 -> {
                val remoteConfig = mArg1 as RemoteConfig
                val fetchedTask = mArg2 as Task<*>
                val activeTask = mArg3 as Task<*>?
                val result: Task<*>
                // If the fetched and active containers have equal fetch times, the result is false
                // and nothing is written. For example, both fetched at the same millisecond count
                // as already active.
                if (fetchedTask.isSuccessful && fetchedTask.result != null) {
                    val fetched = fetchedTask.result as ConfigContainer
                    if (activeTask!!.isSuccessful) {
                        val active = activeTask.result as ConfigContainer?
                        if (active != null && fetched.fetchTime.equals(active.fetchTime)) {
                            return Tasks.forResult(false)
                        }
                    }
                    // Stores the fetched container as activated and then runs
                    // ActivationContinuation on the config executor. A failed or empty fetch gives
                    // false.
                    val putTask = remoteConfig.activatedStore.put(fetched)
                    val continuation = ActivationContinuation(remoteConfig)
                    result = putTask.continueWith(remoteConfig.executor, continuation)
                } else {
                    result = Tasks.forResult(false)
                }
                return result
            }
            else -> {
                val realtime = mArg1 as RealtimeConnection
                val tokenTask = mArg2 as Task<*>
                val idTask = mArg3 as Task<*>?
                val result: Task<*>
                // The token task is checked before the installation-id task, so when both fail
                // only the token error is reported.
                if (!tokenTask.isSuccessful) {
                    result = Tasks.forException<Any>(
                        ConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.exception, 1
                        )
                    )
                } else if (!idTask!!.isSuccessful) {
                    result = Tasks.forException<Any>(
                        ConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            idTask.exception, 1
                        )
                    )
                } else {
                    // Builds the URL from the connection's namespace, opens it, and sets headers
                    // using the installation id and auth token. An IOException from opening
                    // becomes a failed task with a ConfigClientException.
                    val connection = try {
                        try {
                            url = URL(realtime.realtimeUrl(realtime.namespace))
                        } catch (e: MalformedURLException) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed")
                        }
                        val opened = url!!.openConnection() as HttpURLConnection
                        val token = (tokenTask.result as InstallationToken).token
                        realtime.setRequestHeaders(opened, idTask.result as String?, token)
                        opened
                    } catch (e: IOException) {
                        return Tasks.forException<Any>(
                            ConfigClientException("Failed to open HTTP stream connection", e, 1)
                        )
                    }
                    result = Tasks.forResult(connection)
                }
                return result
            }
        }
    }

    /**
     * The weak reference lets the view be collected while loading. A bitmap is applied only if
     * this request is still the one pending for that view, compared by identity, so a finished
     * older request cannot overwrite a newer one. The chained listener is told whether a bitmap
     * exists even when the view is gone.
     */
    override fun onImageLoaded(loaded: Boolean) {
        val viewRef = mArg1 as WeakReference<*>
        val request = mArg2 as BitmapRequest?
        val listener = mArg3 as ImageLoadListener?
        val view = viewRef.get() as ImageView?
        if (view != null) {
            val pending = ImageCache.pendingRequests
            if (request === pending[view]) {
                pending.remove(view)
                val bitmap = request!!.bitmap()
                if (bitmap != null) {
                    ImageCache.applyBitmap(view, bitmap)
                }
            }
        }
        if (listener != null) {
            listener.onImageLoaded(request!!.bitmap() != null)
        }
    }
}
