/*
 * Implements a zero-argument function whose behaviour is picked by the integer kind stored with a
 * target object. invoke switches on kind, casts target to the type that branch expects, and
 * returns what it builds or computes. The branches claim a DataStore file path in a shared
 * registry, build and restore a NavController for a NavHostFragment, read the first cached paging
 * event, create helpers and paging sources, inflate layouts into view bindings while checking
 * required child views, measure display width and build a polymorphic serial descriptor. Kinds 1,
 * 7, 8, 22 and 25 only cause side effects: invoke hands them to invokeAction and returns Unit.
 * Both kind and target are fixed at construction, so a given instance runs the same branch on
 * every call.
 */
package app.datastore

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.f_2
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.j_2
import androidx.lifecycle.p0_2
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment

import androidx.viewbinding.ViewBindings

import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.BlankFragment
import com.example.timewarpscan.ui.dialogs.ExitDialogBottomSheet
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.previewVideo.FeedbackDialogBottomSheet
import com.example.timewarpscan.ui.previewVideo.PreviewBeforeSave
import com.example.timewarpscan.ui.views.ReelsRecyclerView

import java.io.File

import kotlin.jvm.internal.Lambda

import adapter.ItemAdapter
import ui.ads.IntroVideoFragment
import ui.ads.OnboardingAdFragment
import ui.ads.ResultAdFragment
import databinding.ExitDialogBinding
import databinding.FeedbackDialogBinding
import databinding.FragmentBlankBinding
import databinding.IntroVideoBinding
import databinding.OnboardingAdBinding
import databinding.PermissionDialogBinding
import databinding.PreviewBeforeSaveBinding
import databinding.ResultAdBinding
import databinding.SingleVideoPlayerBinding
import databinding.SuggestionDialogBinding
import descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import fragments.DisplayFragment
import media.MediaPlayerHelper
import helpers.PreferenceStore
import app.iterators.ArrayIterator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import navigation.NavBackStackEntryState
import app.nav.NavController
import app.nav.NavControllerViewModel
import androidx.navigation.NavDeepLink
import navigation.NavHostController
import androidx.navigation.NavInflater
import paging.InsertEvent
import androidx.paging.LoadType
import paging.PageEvent
import paging.PageEventCache
import paging.PagingTrigger
import paging.ReplayFlow
import preview.MediaPreviewHelper
import app.preview.coroutines.MediaPreviewFragment
import app.ui.prompts.PermissionDialogFragment
import app.ui.prompts.SuggestionDialogFragment
import kotlinx.coroutines.Job
import kotlinx.serialization.PolymorphicSerializer
import serializers.SerializerLambda
import trending.Args
import app.trending2.TrendingVideoPagingSource
import widgets.CustomView
import widgets.CustomViewRunnable

/**
 * The Lambda arity of 0 matches Function0, so an instance can be passed wherever a no-argument
 * lambda is expected. A target whose runtime type does not match what its kind casts to fails with
 * ClassCastException at the first cast in that branch.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
/**
 * Several small lambda bodies merged into one class; [kind] selects the body that runs on [target].
 */
class ViewFactoryLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Returns the branch result as Any?, so callers cast it back to the type they know their kind
     * produces. For the side-effect kinds that type is Unit.
     */
    override fun invoke(): Any? {
        // Branches 0 to 27 are listed explicitly; any other value, negative ones included, falls
        // to the serial descriptor branch at the end.
        return when (kind) {
            0 -> {
                // The file comes from the store's own produceFile function and is resolved here,
                // once for each call of this branch.
                val file = (this.target as DataStoreImpl).produceFile.invoke() as File
                // The absolute path is the registry key, so two File objects naming the same
                // location by different relative paths still collide.
                val absolutePath = file.absolutePath
                // Holding the shared lock makes the contains check and the add one atomic step, so
                // two threads that open the same path at once cannot both pass the check.
                synchronized(DataStoreImpl.activeFilesLock) {
                    val activeFiles = DataStoreImpl.activeFiles
                    // Example: if one store has already claimed the absolute path of its file, a
                    // second store that resolves to that same path throws here and leaves the
                    // registry unchanged.
                    if (activeFiles.contains(absolutePath)) {
                        val message = ("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString()
                        throw IllegalStateException(message)
                    }
                    // The path stays claimed after this branch returns; nothing in this class
                    // removes it from the set.
                    activeFiles.add(absolutePath)
                }
                // The File itself, not the path string, is the result of this kind.
                file
            }
            // Kinds 1, 7, 8, 22 and 25 carry no return value of their own; invokeAction does the
            // work and the branch yields Unit so the Function0 contract still returns something.
            1 -> {
                invokeAction()
                Unit
            }
            2 -> p0_2.e(this.target as ViewModelStoreOwner)
            // The inflater reads both the controller's context and its navigator provider, so a
            // navigator added to that provider later is still visible through the same provider
            // object.
            3 -> {
                val navController = this.target as NavController
                NavInflater(navController.context, navController.navigatorProvider)
            }
            // Only the URI pattern is given.
            4 -> NavDeepLink(this.target as String)
            // Builds the controller for a NavHostFragment. The steps run in a fixed order:
            // lifecycle owner, view model, navigators, restored state, state providers, and only
            // then the graph.
            5 -> {
                val fragment = this.target as NavHostFragment
                val context = fragment.context
                // Precondition: the fragment must be attached, because its context feeds the
                // controller, the navigators and the class loader used for restored state.
                if (context == null) {
                    throw IllegalStateException("NavController cannot be created before the fragment is attached")
                }
                val navController: NavController = NavHostController(context)
                // Moves the controller's lifecycle observer to the fragment. Removing it from any
                // earlier owner first means the observer is registered on one lifecycle at a time.
                if (fragment != navController.lifecycleOwner) {
                    val previousOwner = navController.lifecycleOwner
                    val lifecycleObserver = navController.lifecycleObserver
                    if (previousOwner != null) {
                        val lifecycle = previousOwner.lifecycle
                        if (lifecycle != null) {
                            lifecycle.removeObserver(lifecycleObserver)
                        }
                    }
                    navController.lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(lifecycleObserver)
                }

                // Attach the NavController view model stored in the fragment's ViewModelStore
                val viewModelStore = fragment.viewModelStore
                // The controller's view model must be the one held in the fragment's
                // ViewModelStore so that controller state lives as long as that store.
                val currentViewModel = navController.viewModel
                val factory = NavControllerViewModel.FACTORY
                val defaultCreationExtras = CreationExtras.Empty
                // CreationExtras.Empty is passed because the factory is given explicitly and needs
                // no extra inputs here.
                val provider = ViewModelProvider(viewModelStore, factory, defaultCreationExtras)
                val modelClass = NavControllerViewModel::class
                // A null qualifiedName means a local or anonymous class, which cannot be used to
                // form the store key, so it is rejected before any lookup.
                val className = modelClass.qualifiedName
                if (className == null) {
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
                // The key "androidx.lifecycle.ViewModelProvider.DefaultKey:" followed by the class
                // name is the one ViewModelProvider uses for an unkeyed get, so this finds the
                // instance another default lookup on the same store would return.
                if (currentViewModel != provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass.java) as NavControllerViewModel) {
                    // The view model may only be swapped while the back stack is still empty; once
                    // entries exist they are tied to the old view model, so the branch throws
                    // instead of replacing it.
                    if (!navController.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    // A second provider over the same store, factory and key is built, and its
                    // result is what gets stored on the controller.
                    val newProvider = ViewModelProvider(viewModelStore, factory, defaultCreationExtras)
                    val newModelClass = NavControllerViewModel::class
                    val newClassName = newModelClass.qualifiedName
                    if (newClassName == null) {
                        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    }
                    navController.viewModel = newProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + newClassName, newModelClass.java) as NavControllerViewModel
                }

                // The dialog navigator and the fragment navigator both use the fragment's child
                // FragmentManager, so their fragments are children of this host rather than of the
                // activity.
                val dialogContext = fragment.requireContext()
                val dialogFragmentManager = fragment.childFragmentManager
                val dialogNavigator = DialogFragmentNavigator(dialogContext, dialogFragmentManager)
                val navigatorProvider = navController.navigatorProvider
                navigatorProvider.addNavigator(dialogNavigator)
                val fragmentContext = fragment.requireContext()
                val fragmentManager = fragment.childFragmentManager
                val id = fragment.id
                // An id of 0 or -1 means the fragment has no usable container id, so a fixed
                // resource id from the app's resources is used instead. Example: a fragment with
                // id 0 gets the fallback, while a fragment with a real id uses that id.
                val containerId = if (id == 0 || id == -1) 2131362752 else id
                // Both navigators are registered with the provider before setGraph is called
                // further down.
                navigatorProvider.addNavigator(FragmentNavigator(fragmentContext, fragmentManager, containerId))

                // consumeRestoredStateForKey hands over the saved bundle only once, so a later
                // call with this key returns null.
                val navControllerState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (navControllerState != null) {
                    // The bundle's class loader is set to the context's before any Parcelable is
                    // read, so the back stack entries inside it can be unparcelled.
                    navControllerState.classLoader = context.classLoader
                    // Navigator state and the back stack are only stored on the controller here,
                    // to be restored later; nothing is navigated at this point.
                    navController.navigatorStateToRestore = navControllerState.getBundle("android-support-nav:controller:navigatorState")
                    navController.backStackToRestore = navControllerState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.backStackStates
                    // Clearing first makes the restored saved-stack map replace, not merge with,
                    // whatever the controller held before.
                    backStackStates.clear()
                    val backStackDestIds = navControllerState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = navControllerState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Destination ids and string ids are paired only when both arrays were saved.
                    if (backStackDestIds != null && backStackIds != null) {
                        var index = 0
                        // Pairs each destination id with the string at the same index in the
                        // second list. Example: dest ids [10, 20] and ids ["a", "b"] map 10 to "a"
                        // and 20 to "b".
                        for (destId in backStackDestIds) {
                            navController.backStackMap.put(destId, backStackIds.get(index))
                            index++
                        }
                    }
                    // Each listed state id names its own parcelable array under the key prefix
                    // plus that id; an id whose array is absent is skipped without error.
                    val backStackStateIds = navControllerState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStateIds != null) {
                        for (stateId in backStackStateIds) {
                            val parcelableArray = navControllerState.getParcelableArray("android-support-nav:controller:backStackStates:" + stateId)
                            if (parcelableArray != null) {
                                // The deque is sized to the array and filled front to back, so
                                // entries keep the order in which they were saved.
                                val states = ArrayDeque<NavBackStackEntryState>(parcelableArray.size)
                                val iterator = ArrayIterator.of(parcelableArray)
                                while (iterator.hasNext()) {
                                    val parcelable = iterator.next() as Parcelable
                                    states.addLast(parcelable as NavBackStackEntryState)
                                }
                                backStackStates.put(stateId, states)
                            }
                        }
                    }
                    // getBoolean returns false when the key is absent, so a bundle without this
                    // entry marks the deep link as not handled.
                    navController.deepLinkHandled = navControllerState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // The provider is registered under the same key that was just consumed, so the
                // state written on the next save is what this branch reads on the next restore.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", f_2(navController, 3))
                // The restored graph id overrides the fragment's current value before that value
                // is read to choose a graph.
                val graphIdState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphIdState != null) {
                    fragment.graphId = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                // As with the controller state, the graph id is saved under the key it is restored
                // from.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", f_2(fragment, 4))
                // A nonzero graph id, from the fragment or from restored state, wins over the
                // arguments and is set with no start destination arguments.
                val graphId = fragment.graphId
                if (graphId != 0) {
                    navController.setGraph(navController.navInflater.value.inflate(graphId), null)
                } else {
                    // Otherwise the graph id and start destination arguments come from the
                    // fragment's arguments. When both ids are 0, or there are no arguments, no
                    // graph is set and the controller is returned without one.
                    val arguments = fragment.arguments
                    var argumentGraphId = 0
                    var startDestinationArgs: Bundle? = null
                    if (arguments != null) {
                        argumentGraphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    if (arguments != null) {
                        startDestinationArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (argumentGraphId != 0) {
                        navController.setGraph(navController.navInflater.value.inflate(argumentGraphId), startDestinationArgs)
                    }
                }
                navController
            }
            // Looks only at the first event in a snapshot of the replay buffer. An empty buffer,
            // an event of another type, or an insert whose load type is not REFRESH all give null.
            6 -> {
                // The snapshot is a separate list, so reading its first element here does not
                // depend on what the buffer holds afterwards.
                val value = ((this.target as PageEventCache).source.flow as ReplayFlow).buffer.snapshot().firstOrNull() as PageEvent?
                if (value != null && value is InsertEvent && value.loadType == LoadType.REFRESH) value else null
            }
            7 -> {
                invokeAction()
                Unit
            }
            8 -> {
                invokeAction()
                Unit
            }
            // The paging source is built from the context and service carried in the Args target.
            // Each call makes a new source.
            9 -> {
                val args = this.target as Args
                TrendingVideoPagingSource(args.context, args.service)
            }
            // Each call makes a new PreferenceStore around the application target.
            10 -> PreferenceStore(this.target as MyApplication)
            // Kinds 11 to 20 inflate a layout with the target fragment's layoutInflater and no
            // parent (attachToRoot false), then wrap the root and its children in a binding class.
            11 -> {
                // Only the root is checked here; the cast to FrameLayout throws if the layout's
                // root has another type.
                val view = (this.target as BlankFragment).layoutInflater.inflate(2131558499, null, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The binding holds just the root view, so there are no child lookups and no
                // missing-id report for this kind.
                FragmentBlankBinding(view as FrameLayout)
            }
            12 -> {
                val view = (this.target as ExitDialogBottomSheet).layoutInflater.inflate(2131558481, null, false)
                // Reports the first required view that the layout lacks
                var missingId = 2131362253
                run bind@{
                    // Each lookup returns from the bind block as soon as a child is absent,
                    // leaving missingId on that child's id. A child that exists but has the wrong
                    // type throws ClassCastException from the cast instead.
                    val textView = ViewBindings.findChildViewById<View>(view, 2131362253) as TextView? ?: return@bind
                    missingId = 2131362349
                    // This child is only checked for presence; it is not passed to the binding.
                    ViewBindings.findChildViewById<View>(view, 2131362349) as ImageView? ?: return@bind
                    missingId = 2131362731
                    val adView = ViewBindings.findChildViewById<View>(view, 2131362731) as NativeAdView? ?: return@bind
                    return ExitDialogBinding(textView, view as ConstraintLayout, adView)
                }
                // Reached only when a lookup returned null. getResourceName turns missingId into
                // its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Same pattern as kind 12: five children are required, but the binding keeps only the
            // root, the first image and the first text view of them.
            13 -> {
                val view = (this.target as PermissionDialogFragment).layoutInflater.inflate(2131558657, null, false)
                var missingId = 2131362100
                run bind@{
                    val imageView = ViewBindings.findChildViewById<View>(view, 2131362100) as ImageView? ?: return@bind
                    missingId = 2131362374
                    ViewBindings.findChildViewById<View>(view, 2131362374) as ImageView? ?: return@bind
                    missingId = 2131363073
                    val textView = ViewBindings.findChildViewById<View>(view, 2131363073) as TextView? ?: return@bind
                    missingId = 2131363101
                    ViewBindings.findChildViewById<View>(view, 2131363101) as TextView? ?: return@bind
                    missingId = 2131363117
                    ViewBindings.findChildViewById<View>(view, 2131363117) as TextView? ?: return@bind
                    return PermissionDialogBinding(view as ConstraintLayout, imageView, textView)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Fourteen children are required. The second image and two of the text views are only
            // checked, and the rest are passed to the binding in lookup order.
            14 -> {
                val view = (this.target as SuggestionDialogFragment).layoutInflater.inflate(2131558448, null, false)
                var missingId = 2131362409
                run bind@{
                    val imageView = ViewBindings.findChildViewById<View>(view, 2131362409) as ImageView? ?: return@bind
                    missingId = 2131362418
                    ViewBindings.findChildViewById<View>(view, 2131362418) as ImageView? ?: return@bind
                    missingId = 2131362462
                    val constraintLayout = ViewBindings.findChildViewById<View>(view, 2131362462) as ConstraintLayout? ?: return@bind
                    missingId = 2131363087
                    ViewBindings.findChildViewById<View>(view, 2131363087) as TextView? ?: return@bind
                    missingId = 2131363095
                    val textView = ViewBindings.findChildViewById<View>(view, 2131363095) as TextView? ?: return@bind
                    missingId = 2131363096
                    val textView2 = ViewBindings.findChildViewById<View>(view, 2131363096) as TextView? ?: return@bind
                    missingId = 2131363107
                    val textView3 = ViewBindings.findChildViewById<View>(view, 2131363107) as TextView? ?: return@bind
                    missingId = 2131363109
                    val textView4 = ViewBindings.findChildViewById<View>(view, 2131363109) as TextView? ?: return@bind
                    missingId = 2131363112
                    val textView5 = ViewBindings.findChildViewById<View>(view, 2131363112) as TextView? ?: return@bind
                    missingId = 2131363113
                    val textView6 = ViewBindings.findChildViewById<View>(view, 2131363113) as TextView? ?: return@bind
                    missingId = 2131363118
                    val textView7 = ViewBindings.findChildViewById<View>(view, 2131363118) as TextView? ?: return@bind
                    missingId = 2131363120
                    ViewBindings.findChildViewById<View>(view, 2131363120) as TextView? ?: return@bind
                    missingId = 2131363121
                    val textView8 = ViewBindings.findChildViewById<View>(view, 2131363121) as TextView? ?: return@bind
                    missingId = 2131363126
                    val textView9 = ViewBindings.findChildViewById<View>(view, 2131363126) as TextView? ?: return@bind
                    // The constructor arguments follow the lookup order, so reordering the lookups
                    // above changes which view lands in which binding field.
                    return SuggestionDialogBinding(view as LinearLayout, imageView, constraintLayout, textView,
                            textView2, textView3, textView4, textView5, textView6,
                            textView7, textView8, textView9)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The image lookup casts to ImageFilterView and the list lookup to ReelsRecyclerView,
            // so a plain ImageView or RecyclerView in the layout throws ClassCastException rather
            // than reporting a missing id.
            15 -> {
                val view = (this.target as SingleVideoPlayerFragment).layoutInflater.inflate(2131558515, null, false)
                var missingId = 2131362408
                run bind@{
                    val imageFilterView = ViewBindings.findChildViewById<View>(view, 2131362408) as ImageFilterView? ?: return@bind
                    missingId = 2131362731
                    val adView = ViewBindings.findChildViewById<View>(view, 2131362731) as NativeAdView? ?: return@bind
                    missingId = 2131362865
                    val reelsView = ViewBindings.findChildViewById<View>(view, 2131362865) as ReelsRecyclerView? ?: return@bind
                    return SingleVideoPlayerBinding(view as ConstraintLayout, imageFilterView, adView, reelsView)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Kinds 16 and 18 look up the same ids in the same order but inflate different layouts
            // and build different binding classes.
            16 -> {
                val view = (this.target as IntroVideoFragment).layoutInflater.inflate(2131558670, null, false)
                var missingId = 2131362732
                run bind@{
                    val adView = ViewBindings.findChildViewById<View>(view, 2131362732) as NativeAdView? ?: return@bind
                    missingId = 2131362921
                    ViewBindings.findChildViewById<View>(view, 2131362921) as ImageView? ?: return@bind
                    missingId = 2131363009
                    ViewBindings.findChildViewById<View>(view, 2131363009) as TextView? ?: return@bind
                    missingId = 2131363010
                    ViewBindings.findChildViewById<View>(view, 2131363010) as TextView? ?: return@bind
                    missingId = 2131363011
                    val textView = ViewBindings.findChildViewById<View>(view, 2131363011) as TextView? ?: return@bind
                    missingId = 2131363141
                    val playerView = ViewBindings.findChildViewById<View>(view, 2131363141) as PlayerView? ?: return@bind
                    return IntroVideoBinding(view as ConstraintLayout, adView, textView, playerView)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            17 -> {
                val view = (this.target as ResultAdFragment).layoutInflater.inflate(2131558522, null, false)
                var missingId = 2131362155
                run bind@{
                    val imageView = ViewBindings.findChildViewById<View>(view, 2131362155) as ImageView? ?: return@bind
                    missingId = 2131362455
                    ViewBindings.findChildViewById<View>(view, 2131362455) as TextView? ?: return@bind
                    missingId = 2131362732
                    val adView = ViewBindings.findChildViewById<View>(view, 2131362732) as NativeAdView? ?: return@bind
                    return ResultAdBinding(imageView, view as ConstraintLayout, adView)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Mirrors kind 16 with the onboarding fragment's layout and binding; a change to one
            // branch's id list does not carry over to the other.
            18 -> {
                val view = (this.target as OnboardingAdFragment).layoutInflater.inflate(2131558671, null, false)
                var missingId = 2131362732
                run bind@{
                    val adView = ViewBindings.findChildViewById<View>(view, 2131362732) as NativeAdView? ?: return@bind
                    missingId = 2131362921
                    ViewBindings.findChildViewById<View>(view, 2131362921) as ImageView? ?: return@bind
                    missingId = 2131363009
                    ViewBindings.findChildViewById<View>(view, 2131363009) as TextView? ?: return@bind
                    missingId = 2131363010
                    ViewBindings.findChildViewById<View>(view, 2131363010) as TextView? ?: return@bind
                    missingId = 2131363011
                    val textView = ViewBindings.findChildViewById<View>(view, 2131363011) as TextView? ?: return@bind
                    missingId = 2131363141
                    val playerView = ViewBindings.findChildViewById<View>(view, 2131363141) as PlayerView? ?: return@bind
                    return OnboardingAdBinding(view as ConstraintLayout, adView, textView, playerView)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Twelve children are required; three of the text views are only checked for presence
            // and are not stored in the binding.
            19 -> {
                val view = (this.target as FeedbackDialogBottomSheet).layoutInflater.inflate(2131558447, null, false)
                var missingId = 2131362409
                run bind@{
                    val imageView = ViewBindings.findChildViewById<View>(view, 2131362409) as ImageView? ?: return@bind
                    missingId = 2131362462
                    val constraintLayout = ViewBindings.findChildViewById<View>(view, 2131362462) as ConstraintLayout? ?: return@bind
                    missingId = 2131363071
                    val textView = ViewBindings.findChildViewById<View>(view, 2131363071) as TextView? ?: return@bind
                    missingId = 2131363074
                    val textView2 = ViewBindings.findChildViewById<View>(view, 2131363074) as TextView? ?: return@bind
                    missingId = 2131363075
                    val textView3 = ViewBindings.findChildViewById<View>(view, 2131363075) as TextView? ?: return@bind
                    missingId = 2131363079
                    val textView4 = ViewBindings.findChildViewById<View>(view, 2131363079) as TextView? ?: return@bind
                    missingId = 2131363081
                    val textView5 = ViewBindings.findChildViewById<View>(view, 2131363081) as TextView? ?: return@bind
                    missingId = 2131363087
                    ViewBindings.findChildViewById<View>(view, 2131363087) as TextView? ?: return@bind
                    missingId = 2131363094
                    val textView6 = ViewBindings.findChildViewById<View>(view, 2131363094) as TextView? ?: return@bind
                    missingId = 2131363098
                    val textView7 = ViewBindings.findChildViewById<View>(view, 2131363098) as TextView? ?: return@bind
                    missingId = 2131363119
                    ViewBindings.findChildViewById<View>(view, 2131363119) as TextView? ?: return@bind
                    missingId = 2131363120
                    ViewBindings.findChildViewById<View>(view, 2131363120) as TextView? ?: return@bind
                    return FeedbackDialogBinding(view as LinearLayout, imageView, constraintLayout, textView,
                            textView2, textView3, textView4, textView5, textView6, textView7)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The largest check: twenty children are required, and eleven views, the root
            // included, go into the binding.
            20 -> {
                val view = (this.target as PreviewBeforeSave).layoutInflater.inflate(2131558512, null, false)
                var missingId = 2131361970
                run bind@{
                    val textView = ViewBindings.findChildViewById<View>(view, 2131361970) as TextView? ?: return@bind
                    missingId = 2131362165
                    ViewBindings.findChildViewById<View>(view, 2131362165) as ConstraintLayout? ?: return@bind
                    missingId = 2131362304
                    val playerView = ViewBindings.findChildViewById<View>(view, 2131362304) as PlayerView? ?: return@bind
                    missingId = 2131362372
                    val textView2 = ViewBindings.findChildViewById<View>(view, 2131362372) as TextView? ?: return@bind
                    missingId = 2131362377
                    ViewBindings.findChildViewById<View>(view, 2131362377) as ImageView? ?: return@bind
                    missingId = 2131362378
                    ViewBindings.findChildViewById<View>(view, 2131362378) as ImageView? ?: return@bind
                    missingId = 2131362408
                    val imageView = ViewBindings.findChildViewById<View>(view, 2131362408) as ImageView? ?: return@bind
                    missingId = 2131362449
                    val linearLayout = ViewBindings.findChildViewById<View>(view, 2131362449) as LinearLayout? ?: return@bind
                    missingId = 2131362453
                    ViewBindings.findChildViewById<View>(view, 2131362453) as ImageView? ?: return@bind
                    // The root is cast partway through the lookups, so a root of the wrong type
                    // throws ClassCastException before the remaining children are checked.
                    val rootLayout = view as ConstraintLayout
                    missingId = 2131362731
                    val adView = ViewBindings.findChildViewById<View>(view, 2131362731) as NativeAdView? ?: return@bind
                    missingId = 2131362802
                    ViewBindings.findChildViewById<View>(view, 2131362802) as LinearLayout? ?: return@bind
                    missingId = 2131362821
                    val imageView2 = ViewBindings.findChildViewById<View>(view, 2131362821) as ImageView? ?: return@bind
                    missingId = 2131362848
                    ViewBindings.findChildViewById<View>(view, 2131362848) as TextView? ?: return@bind
                    missingId = 2131362849
                    ViewBindings.findChildViewById<View>(view, 2131362849) as ConstraintLayout? ?: return@bind
                    missingId = 2131362866
                    val textView3 = ViewBindings.findChildViewById<View>(view, 2131362866) as TextView? ?: return@bind
                    missingId = 2131362888
                    ViewBindings.findChildViewById<View>(view, 2131362888) as TextView? ?: return@bind
                    missingId = 2131362889
                    val constraintLayout = ViewBindings.findChildViewById<View>(view, 2131362889) as ConstraintLayout? ?: return@bind
                    missingId = 2131363026
                    val imageView3 = ViewBindings.findChildViewById<View>(view, 2131363026) as ImageView? ?: return@bind
                    missingId = 2131363039
                    ViewBindings.findChildViewById<View>(view, 2131363039) as ConstraintLayout? ?: return@bind
                    return PreviewBeforeSaveBinding(rootLayout, textView, playerView, textView2,
                            imageView, linearLayout, adView, imageView2, textView3,
                            constraintLayout, imageView3)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Measures the default display's width in pixels as a Float for the DisplayFragment
            // target.
            21 -> {
                val metrics = DisplayMetrics()
                val activity = (this.target as DisplayFragment).activity
                // When the fragment has no activity, or the window manager or display is null, the
                // metrics stay as constructed and the result is 0.0.
                if (activity != null) {
                    val windowManager = activity.windowManager
                    if (windowManager != null) {
                        val defaultDisplay = windowManager.defaultDisplay
                        if (defaultDisplay != null) {
                            defaultDisplay.getMetrics(metrics)
                        }
                    }
                }
                // Example: on a display 1080 pixels wide this returns 1080.0.
                metrics.widthPixels.toFloat()
            }
            22 -> {
                invokeAction()
                Unit
            }
            // Each call builds a new helper; nothing is cached in this class.
            23 -> MediaPlayerHelper(this.target as Context)
            24 -> MediaPreviewHelper(this.target as MediaPreviewFragment)
            25 -> {
                invokeAction()
                Unit
            }
            // Wraps the target array in an iterator. The cast is unchecked for the element type,
            // so any object array is accepted.
            26 -> ArrayIterator.of(this.target as Array<Any?>)
            // Returns the target unchanged, which turns a stored value into a no-argument supplier
            // of itself.
            27 -> this.target
            else -> {
                // Kinds outside 0 to 27 build a polymorphic descriptor for a PolymorphicSerializer
                // target: OPEN kind, no type parameters, and the serial name
                // "kotlinx.serialization.Polymorphic".
                val polymorphicKind = PolymorphicKind.OPEN
                val typeParameters = arrayOf<SerialDescriptor>()
                val serializer = this.target as PolymorphicSerializer<*>
                // The builder runs while the descriptor is built; it is handed the serializer so
                // it can read from it.
                val descriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic", polymorphicKind, *typeParameters, builder = SerializerLambda(serializer, 1))
                val baseClass = serializer.baseClass
                // Wrapping the descriptor with the serializer's base class keeps that class
                // attached to what is returned.
                ContextDescriptor(descriptor, baseClass)
            }
        }
    }

    /**
     * Holds the bodies of the side-effect kinds; invoke calls it for 1, 7, 8, 22 and 25 and
     * discards any value.
     */
    fun invokeAction() {
        val target = this.target
        when (kind) {
            1 -> {
                (target as j_2).m = null
            }
            // Passing null as the cause cancels the job with the default cancellation exception.
            7 -> {
                (target as Job).cancel(null)
            }
            8 -> {
                (target as PagingTrigger).events.emit(Unit)
            }
            // The adapter is refreshed before onChanged fires, so a listener that reads the
            // adapter sees the new data set.
            22 -> {
                val adapter = target as ItemAdapter
                adapter.notifyDataSetChanged()
                adapter.onChanged.invoke()
            }
            else -> {
                val view = target as CustomView
                // The runnable is posted to the view instead of run inline, so it runs after
                // invokeAction has returned.
                view.post(CustomViewRunnable(view, 3))
            }
        }
    }
}
