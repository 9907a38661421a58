/*
 * Runs one of many unrelated actions picked by the integer kind, using two untyped arguments that
 * each case casts to the types it needs. Kind 0 resolves a preferences file. Kinds 1 to 6 and 8
 * run UI or service side effects through runAction and return Unit. Kind 7 builds an ExoPlayer,
 * kind 9 wraps a cached serializer, kinds 10 and 11 build descriptors, kind 12 builds a JSON
 * name-to-index map, and any other kind returns element names. Callers must pass first and second
 * of exactly the types the chosen case casts to, or a ClassCastException is thrown.
 */
package app.datastore2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import ads.AppOpenAdManager
import ads.InterstitialAdManager
import adapters.SavedFilesHolder
import adapters.ThumbnailHolder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.language.LanguageClickLambda
import app.language.TaskRunnable
import logging.ErrorLogger
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.network.NetworkStateCallback
import androidx.media3.exoplayer.ExoPlayer
import app.savedimages.ui.deleteFilesSafe
import app.serialization.DescriptorBuilderAction
import app.serialization.TypeSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.serialization.internal.CacheEntry
import app.serialization.internal.EnumTypeDescriptor
import app.serialization.internal.LazyDescriptorSerializer
import app.serialization.internal.SerializerCache
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import app.serialization.json.internal.JsonNameMaps
import data.SaveFileService
import app.main.listeners.InjectableActivity
import app.config.AdConfig
import app.util.DataStoreFiles
import app.video.feed.SingleVideoPlayerCallbacks
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.language.LanguageFragment
import com.example.timewarpscan.ui.previewVideo.PreviewBeforeSave
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.splash.SplashFragment
import com.example.timewarpscan.ui.views.ReelsRecyclerView
import java.io.File
import java.util.Locale
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
class ActionHandler(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {

    /**
     * Kind 10 reuses the serializer's overridden descriptor when it has one, and otherwise builds
     * an enum descriptor named by second. Any other kind, which is 11 when called from invoke,
     * builds an OBJECT descriptor named by first, with no type parameters, and the builder action
     * takes its elements from second.
     */
    private fun buildDescriptor(): SerialDescriptor = when (kind) {
        10 -> {
            val lazy = first as LazyDescriptorSerializer
            lazy.overriddenDescriptor ?: run {
                val clazz = second as String
                // The cast is unchecked, so a values array that holds something other than enum
                // constants fails only when an entry is read.
                val entries = @Suppress("UNCHECKED_CAST") (lazy.values as Array<Enum<*>>)
                val builder = EnumTypeDescriptor(clazz, entries.size)
                // Each constant's name becomes one element, in the order of the values array, so
                // an enum with three constants gives three elements.
                for (entry in entries) {
                    builder.addElement(entry.name, false)
                }
                builder
            }
        }
        else -> buildSerialDescriptor(first as String, StructureKind.OBJECT, *arrayOf<SerialDescriptor>(), builder = DescriptorBuilderAction(second as LazyDescriptorSerializer, 3))
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val context = first as Context
            val name = (second as PreferenceDataStoreDelegate).name
            // The file name is the delegate's name followed by the preferences extension. For
            // example, name "user" gives "user.preferences_pb".
            DataStoreFiles.dataStoreFile(context, "$name.preferences_pb")
        }
        // These kinds return Unit, because runAction returns nothing.
        1, 2, 3, 4, 5, 6, 8 -> runAction()
        7 -> {
            val context = first as Context
            val reel = second as ReelsRecyclerView
            // The media source factory comes from the reel's media manager, so the player loads
            // through the same queue holder as the reel.
            val queueHolder = ReelsRecyclerView.getMediaManagerOf(reel).queueHolder
            ExoPlayer.Builder(context).let { builder ->
                // The builder's own fields are private: setMediaSourceFactory checks it was not
                // built yet and keeps a supplier of the reel's factory.
                builder.setMediaSourceFactory(queueHolder)
                builder.build()
            }
        }
        9 -> {
            // The cache's compute function makes the serializer for the given class, and the
            // result must be a TypeSerializer for the cast to succeed.
            val serializer = (first as SerializerCache).compute.invoke(second as KClass<*>)
            CacheEntry(serializer as TypeSerializer)
        }
        10, 11 -> buildDescriptor()
        12 -> {
            val descriptor = first as SerialDescriptor
            val encoder = second as Json
            val result = LinkedHashMap<Any?, Any?>()
            // Lower-case mode needs both the case-insensitive enum setting and an enum descriptor.
            // With the setting on, a class descriptor still gives false.
            val lower = encoder.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
            val strategy = JsonNameMaps.namingStrategy(descriptor, encoder)
            for (elementIndex in 0 until descriptor.elementsCount) {
                val annotations = descriptor.getElementAnnotations(elementIndex) as Iterable<*>
                // the element's JsonAliases annotation, only if there is exactly one
                val matches = ArrayList<Any?>()
                for (annotation in annotations) if (annotation is JsonNames) matches.add(annotation)
                // If an element carries two JsonNames annotations, none of their names are
                // registered.
                val jsonNames = if (matches.size == 1) matches[0] as JsonNames? else null
                if (jsonNames != null) {
                    val names = jsonNames.names
                    if (names != null) {
                        for (name in names) {
                            // For example, alias "Red" is stored as "red" in lower-case mode and
                            // as "Red" otherwise.
                            val n = if (lower) name.lowercase(Locale.ROOT) else name
                            JsonNameMaps.putOrThrow(result, descriptor, n, elementIndex)
                        }
                    }
                }
                // In lower-case mode the element's own name is added lower-cased. Otherwise, with a
                // naming strategy, the strategy's name for the element is added.
                val lowerCased = when {
                    lower -> descriptor.getElementName(elementIndex).lowercase(Locale.ROOT)
                    strategy != null -> strategy.serialNameForJson(descriptor, elementIndex, descriptor.getElementName(elementIndex))
                    else -> null
                }
                // When neither lower-case mode nor a naming strategy applies, the element's own
                // name is not added to the map.
                if (lowerCased != null) {
                    JsonNameMaps.putOrThrow(result, descriptor, lowerCased, elementIndex)
                }
            }
            // If no alias or derived name was added, the shared empty map is returned instead of
            // the new LinkedHashMap. For example, a descriptor without JsonNames, strategy or
            // lower-case mode gives emptyMap().
            result.ifEmpty { emptyMap() }
        }
        else -> {
            // Returns an Array<String?> sized to the element count. For three elements, names[0]
            // to names[2] hold the element names.
            val descriptor = first as SerialDescriptor
            val count = descriptor.elementsCount
            val names = arrayOfNulls<String>(count)
            // One name per element, in index order.
            for (index in 0 until count) {
                names[index] = descriptor.getElementName(index)
                androidx.activity.h_2.t(second)
            }
            names
        }
    }

    private fun runAction(): Unit {
        when (kind) {
            6 -> {
                // The flag is set before navigating, so it is already true when the destination
                // runs.
                SplashFragment.sessionAdShown = true
                // The nullable Bundle from second is passed as the navigation arguments.
                AdConfig.safeNavigate(first as NavController, 2131362951, 2131361936, second as Bundle?, 8)
            }
            5 ->
                with(first as SavedFilesHolder) {
                    // With no files selected the whole list is redrawn, and otherwise only the
                    // tapped holder's position is. onSelectionChanged runs in both cases.
                    if (SavedFilesHolder.selectedFiles.isEmpty()) {
                        notifyDataSetChanged()
                    } else {
                        notifyItemChanged((second as ThumbnailHolder).bindingAdapterPosition)
                    }
                    onSelectionChanged()
                }
            4 -> {
                val owner = first as SaveFileFragment
                val files = second as List<*>
                @Suppress("UNCHECKED_CAST")
                owner.viewLifecycleOwner.lifecycleScope.launch { deleteFilesSafe(this, files as List<File>, owner) }
            }
            3 -> {
                val fragment = first as PreviewBeforeSave
                val context = fragment.context
                // A detached fragment has no context, so nothing happens. The cast to
                // InjectableActivity sits inside the try, so a mismatch is logged, not thrown.
                if (context != null) {
                    try {
                        PreviewBeforeSave.handleBackPress(fragment, context as InjectableActivity)
                    } catch (t: Throwable) {
                        ErrorLogger.log(t, "Logger")
                    }
                }
            }
            2 ->
                (first as LanguageFragment).let { fragment ->
                    val arguments = fragment.arguments
                    // Null arguments, or isFromSplash set to true, skip the whole action. A
                    // missing key reads as false.
                    if (arguments != null && !arguments.getBoolean("isFromSplash")) {
                        try {
                            val settingsArguments = fragment.arguments
                            // When opened from settings, going back shows a back interstitial if
                            // ads are enabled, or navigates directly if they are not.
                            if (settingsArguments != null && settingsArguments.getBoolean("isFromSettings")) {
                                if (AdConfig.adsEnabled) {
                                    fragment.activity?.let { InterstitialAdManager.showBackInterstitial(it, false, false, LanguageClickLambda(fragment, 1)) }
                                } else {
                                    AdConfig.safeNavigate(NavHostFragment.findNavController(fragment), 2131362433, 2131361878, null, 12)
                                }
                            } else {
                                // This is a press-twice-to-exit pattern. The first press sets
                                // isHandled, shows a toast and posts TaskRunnable after 2000 ms. A
                                // second press while isHandled is still true exits.
                                if (fragment.isHandled) {
                                    // Ad timers and flags are reset before finishAffinity closes
                                    // the task's activities.
                                    InterstitialAdManager.lastShownTime = 0L
                                    AppOpenAdManager.lastShownTime = 0L
                                    InterstitialAdManager.interstitialAd = null
                                    InterstitialAdManager.isLoadingInterstitial = false
                                    InterstitialAdManager.isShowingAd = false
                                    InterstitialAdManager.rewardedAdReady = true
                                    fragment.activity?.finishAffinity()
                                } else {
                                    fragment.isHandled = true
                                    Toast.makeText(fragment.getContext(), fragment.getString(2132017832), Toast.LENGTH_SHORT).show()
                                    Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(fragment, 0), 2000L)
                                }
                            }
                        } catch (t: Throwable) {
                            ErrorLogger.log(t, "Logger")
                        }
                    }
                }
            1 ->
                (first as SingleVideoPlayerFragment).let { it: SingleVideoPlayerFragment ->
                    val s = "bck_video_ply"
                    // The event is logged before the try, so it is recorded even if the navigation
                    // below fails.
                    AdConfig.logEvent(it, s)
                    try {
                        val activity = it.activity
                        // With no activity attached, neither the interstitial nor the navigation
                        // runs.
                        if (activity != null) {
                            if (AdConfig.adsEnabled) {
                                InterstitialAdManager.showBackInterstitial(activity, false, false, SingleVideoPlayerCallbacks(it, 0)::invoke)
                            } else {
                                val navController = NavHostFragment.findNavController(it)
                                AdConfig.navigateTo(navController, 2131362934)
                            }
                        }
                    } catch (t: Throwable) {
                        ErrorLogger.log(t, "Logger")
                    }
                }
            else -> {
                // This branch handles kind 8, the only kind routed here that has no case of its
                // own. It removes the service's network callback passed as second.
                val service = first as SaveFileService
                service.connectivityManager.unregisterNetworkCallback(second as NetworkStateCallback)
            }
        }
    }

}
