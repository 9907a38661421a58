/*
 * Implements several unrelated callback interfaces on one class. It picks Media3 metadata decoders
 * by MIME type, builds a started synchronous MediaCodec adapter and logs ProfileInstaller results,
 * while most other callbacks return fixed values or do nothing. The companion adds standalone
 * helpers for navigation lookup, lifecycle dispatch, line paths and bundle marshalling. The
 * instance methods share no state. The only state kept is the companion's navigator-name cache,
 * which is filled on the first lookup of each class.
 */
package media

import android.app.Activity
import android.app.Dialog
import android.app.FragmentManager
import android.graphics.Path
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.NavHostFragment
import app.animation.AnimationListener
import app.bundle.BundleMapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.lifecycle.ReportFragmentCallbacks
import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.extractor.metadata.MetadataDecoder
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder
import androidx.media3.extractor.metadata.icy.IcyDecoder
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder
import app.keyframe.Keyframe
import com.google.firebase.components.ComponentFactory
import app.codec.CodecAdapter
import app.codec.CodecAdapterFactory
import app.codec.SynchronousCodecAdapter
import app.datastore.FailureException
import app.datastore.FailureHandler
import app.flow.FlowCallback
import app.keyframe.KeyframesWrapper
import app.metadata.DecoderFactory
import app.playback.PlaybackCallback
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentContainer

class MediaCompatHelper : MenuPresenter.Callback, CodecAdapterFactory, PlaybackCallback, KeyframesWrapper, AnimationListener, FlowCallback, DecoderFactory,
    ComponentFactory<Any?>, FailureHandler {

    /**
     * Accepts exactly the five MIME types that createDecoder handles, so a format that passes here
     * never reaches its exception branch.
     */
    fun isMetadataMimeType(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return "application/id3" == mimeType || "application/x-emsg" == mimeType || "application/x-scte35" == mimeType || "application/x-icy" == mimeType || "application/vnd.dvb.ait" == mimeType
    }

    fun createDecoder(format: Format): MetadataDecoder {
        // Each call returns a new decoder. Any other MIME type, including a null one, falls to the
        // else branch and throws IllegalArgumentException.
        return when (val sampleMimeType = format.sampleMimeType) {
            "application/x-emsg" -> {
                EventMessageDecoder()
            }

            "application/id3" -> {
                Id3Decoder(null)
            }

            "application/x-scte35" -> {
                SpliceInfoDecoder()
            }

            "application/x-icy" -> {
                IcyDecoder()
            }

            "application/vnd.dvb.ait" -> {
                AppInfoTableDecoder()
            }

            else -> throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $sampleMimeType")
        }
    }

    /**
     * Creates the codec by name, then configures and starts it in that order, because MediaCodec
     * must be configured before start. The adapter therefore wraps a running codec.
     */
    override fun createAdapter(codecInfo: MediaCodecAdapter.Configuration): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(codecInfo)
            Trace.beginSection("configureCodec")
            // A flags value of 0 configures the codec as a decoder rather than an encoder.
            codec.configure(codecInfo.mediaFormat, codecInfo.surface, codecInfo.crypto, 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return SynchronousCodecAdapter(codec)
        } catch (e: Exception) {
            // codec is still null if createCodec itself threw. Otherwise the partly set-up codec
            // is released before the exception is rethrown, so it is not leaked.
            if (codec != null) {
                codec.release()
            }
            throw e
        }
    }

    override fun getCurrentKeyframe(): Keyframe {
        throw IllegalStateException("not implemented");
    }

    override fun getEndProgress(): Float {
        return 1.0F
    }

    /**
     * Returning false means this callback does not handle the sub-menu, which leaves it to the
     * menu's default behaviour.
     */
    override fun onOpenSubMenu(value: MenuBuilder): Boolean {
        return false
    }

    override fun isCachedValueEnabled(f: Float): Boolean {
        throw IllegalStateException("not implemented");
    }

    override fun isValueChanged(f: Float): Boolean {
        return false
    }

    override fun getStartDelayProgress(): Float {
        return 0.0F;
    }

    override fun reset() {

    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun onCloseMenu(value: MenuBuilder, flag: Boolean) {

    }

    override fun release() {

    }

    /**
     * Rethrows the given failure instead of returning a fallback value, so callers receive the
     * original exception.
     */
    override fun handleFailure(failure: FailureException): Any? {
        throw failure
    }

    /**
     * Passes the container straight to AnalyticsConnectorRegistrar's component-creation function
     * and returns what it builds.
     */
    override fun create(container: ComponentContainer): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Maps the code to a name and logs it under ProfileInstaller. Codes 6, 7 and 8 go to error
     * level with data as the throwable, so data must be a Throwable or null for them; all other
     * codes go to debug. For example, 7 logs RESULT_IO_EXCEPTION as an error, while 9 or any
     * unlisted code logs an empty name at debug.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        var codeName = ""
        when (code) {
            11 -> codeName = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            10 -> codeName = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            8 -> codeName = "RESULT_PARSE_EXCEPTION"
            7 -> codeName = "RESULT_IO_EXCEPTION"
            6 -> codeName = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            5 -> codeName = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            4 -> codeName = "RESULT_NOT_WRITABLE"
            3 -> codeName = "RESULT_UNSUPPORTED_ART_VERSION"
            2 -> codeName = "RESULT_ALREADY_INSTALLED"
            1 -> codeName = "RESULT_INSTALL_SUCCESS"
        }
        when (code) {
            8, 7, 6 -> Log.e("ProfileInstaller", codeName, data as Throwable?)
            else -> Log.d("ProfileInstaller", codeName)
        }
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun onPause() {

    }

    fun onResume() {

    }

    companion object {
        var instance: MediaCompatHelper? = null

        /**
         * Picks the codec by the exact component name in the configuration rather than by MIME
         * type, and traces creation in a section named after it.
         */
        fun createCodec(h: MediaCodecAdapter.Configuration): MediaCodec {
            val codecName: String = h.codecInfo.name
            Trace.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        /**
         * Returns a new Path holding one straight segment from the start point to the stop point.
         */
        fun createLinePath(startX: Float, startY: Float, stopX: Float, stopY: Float): Path {
            val point = Path()
            point.moveTo(startX, startY)
            point.lineTo(stopX, stopY)
            return point
        }

        // NavigatorProvider's own name cache is private; this one plays its part.
        private val annotationNames = HashMap<Class<*>, String?>()

        /**
         * Caches each class's Navigator.Name value after the first reflective read. A class
         * without the annotation, or with an empty name, throws IllegalArgumentException and is
         * not cached, so every such call reads the annotation again.
         */
        fun getNavigatorName(name: Class<*>): String {
            val names = annotationNames
            var navigatorName = names[name]
            if (navigatorName == null) {
                val annotation = name.getAnnotation(Navigator.Name::class.java)
                navigatorName = if (annotation != null) annotation.value else null
                if (navigatorName == null || navigatorName.isEmpty()) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + name.simpleName)
                }
                names[name] = navigatorName
            }
            return navigatorName
        }

        // Follows nested graphs through their start destinations and returns the last one reached
        fun findLastDestination(h: NavGraph): NavDestination {
            // From each graph the sequence moves to its start destination. It ends at a non-graph
            // node or when findNode returns null. For example, root graph to nested graph to
            // fragment destination returns the fragment destination, while a nested graph whose
            // start id is not found is itself returned.
            val it: Iterator<NavDestination> = generateSequence<NavDestination>(h) { node ->
                if (node is NavGraph) node.findNode(node.startDestinationId) else null
            }.iterator()
            if (!it.hasNext()) {
                throw java.util.NoSuchElementException("Sequence is empty.")
            }
            var element = it.next()
            while (it.hasNext()) {
                element = it.next()
            }
            return element
        }

        /**
         * Walks from the fragment up through its parents and returns the first NavHostFragment
         * found, either the fragment itself or its parent manager's primary navigation fragment.
         * Only if none is found does it fall back to views.
         */
        fun findNavController(fragment: Fragment): NavController {
            var findViewById: View? = null;
            var findFragment: Fragment? = fragment;
            while (findFragment != null) {
                if (findFragment is NavHostFragment) {
                    return findFragment.navController
                }
                val primaryNavFragment = findFragment.parentFragmentManager.primaryNavigationFragment
                if (primaryNavFragment is NavHostFragment) {
                    return primaryNavFragment.navController
                }
                findFragment = findFragment.parentFragment
            }
            val view: View? = fragment.view
            if (view != null) {
                // Navigation.findNavController searches this view and its ancestors, and throws if
                // no NavController is set on any of them.
                return Navigation.findNavController(view)
            }
            // Reached only when the fragment has no view. A DialogFragment's content sits in its
            // dialog's window, so the decor view is tried instead.
            if (fragment is DialogFragment) {
                val dialog: Dialog? = fragment.dialog
                if (dialog != null) {
                    val window: Window? = dialog.window
                    if (window != null) {
                        findViewById = window.decorView
                    }
                }
            }
            if (findViewById == null) {
                throw IllegalStateException("Fragment ${fragment} does not have a NavController set")
            }
            return Navigation.findNavController(findViewById)
        }

        /**
         * Events are forwarded only when the activity's lifecycle is a LifecycleRegistry, the type
         * that accepts events pushed from outside. Any other activity is ignored.
         */
        fun handleLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle: Lifecycle = (activity as LifecycleOwner).lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        /**
         * On API 29 and later, lifecycle callbacks are also registered on the activity. On every
         * version, a ReportFragment is added under a fixed tag.
         */
        fun initLifecycleDispatcher(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(ReportFragmentCallbacks())
            }
            val fragmentManager: FragmentManager = activity.getFragmentManager()
            // The tag lookup stops repeated calls from adding a second ReportFragment.
            // executePendingTransactions attaches the new fragment at once rather than on a later
            // pass.
            if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fragmentManager.beginTransaction().add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                fragmentManager.executePendingTransactions()
            }
        }

        /**
         * Converts each item into a Bundle with the BundleMapper, stores the list under key c and
         * flowController under key d, and returns the marshalled Parcel bytes of that bundle.
         * Every converted item must be a Bundle or the cast throws. An empty list yields a bundle
         * holding an empty list.
         */
        fun marshallBundles(flowController: Long, flows: List<*>): ByteArray {
            val converter = BundleMapper(9)
            val collectionSizeOrDefault = flows.size
            val destination = ArrayList<Bundle?>(collectionSizeOrDefault)
            for (flow in flows) {
                destination.add(converter.apply(flow) as Bundle)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", destination)
            bundle.putLong("d", flowController)
            val obtain = Parcel.obtain()
            obtain.writeBundle(bundle)
            val marshall = obtain.marshall()
            // marshall has already copied the bytes out, so recycling returns the Parcel to the
            // pool without affecting the result.
            obtain.recycle()
            return marshall
        }
    }

}
