/*
 * Runs one posted task chosen by id and casts target to the type that id requires; a target of
 * another type fails with ClassCastException when the task runs. Most ids delegate to a method on
 * the target or to a static helper. A few contain their own logic: the splash progress ticker that
 * posts its runnable again, the side-sheet settling step, the key flush from a file cache, and the
 * preference queue saved as one joined string. Id 7 has no branch of its own and falls to the last
 * one.
 */
package app.language

import android.content.SharedPreferences
import android.util.Log
import android.webkit.WebView
import app.billing2.BillingPrices
import app.executor.TaskExecutor
import app.keys.FileCache
import app.flags.ToggleFlag
import app.keys.KeysMap
import app.keys.MetadataStore
import app.messaging.ServiceRequest
import app.prefs.PreferenceQueue
import app.scheduler.DeferredWork
import app.session.WriteTarget
import app.sheet.SettleTracker
import app.sync.StatusController
import app.tasks.WorkTask
import app.textfield.DropdownIconDelegate
import app.textfield.EndIconDelegate
import com.example.timewarpscan.ui.language.LanguageFragment
import com.example.timewarpscan.ui.premium.PremiumFragmentPager
import com.example.timewarpscan.ui.shader_new.camera_recorder.CameraRecorder
import com.example.timewarpscan.ui.shader_new.capture.MediaEncoder
import com.example.timewarpscan.ui.splash.SplashFragment
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A2_2
import com.inmobi.media.C1_2
import com.inmobi.media.G0_2
import com.inmobi.media.N_2
import com.inmobi.media.Q3_2
import com.inmobi.media.S1_2
import com.inmobi.media.S9
import com.inmobi.media.W9
import com.inmobi.media.X0_2
import com.inmobi.media.b1_2
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/** Runs one of several posted tasks; [id] selects the task and the type of [target]. */
class TaskRunnable(
    private val target: Any,
    private val id: Int,
) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                with(target as LanguageFragment) {
                    isHandled = false
                }
            }
            1 -> {
                with(target as PremiumFragmentPager) {
                    // Moves to page 1 without a smooth-scroll animation.
                    binding.premiumViewPager.setCurrentItem(1, false)
                }
            }
            2 -> {
                CameraRecorder.runPostedTask(target as CameraRecorder)
            }
            3 -> {
                MediaEncoder.runPostedTask(target as MediaEncoder)
            }
            4 -> {
                (target as SplashFragment).apply {
                    // Each run adds one step. With a progressMax of 100 and no ad ready, for
                    // example, the bar needs about 100 runs spaced 100 ms apart, roughly ten
                    // seconds, before the ad shows.
                    core_ad_views.progressBar.progress += 1
                    // Once progress reaches progressMax or BillingPrices.ready turns true, ticking
                    // stops and the ad is shown if a context exists.
                    if (core_ad_views.progressBar.progress < progressMax && !BillingPrices.ready) {
                        // When an ad was requested and is ready, the bar jumps to full and the ad
                        // shows at once instead of waiting out the count.
                        if (adLoadRequested && adReady) {
                            core_ad_views.progressBar.progress = progressMax
                            // Without a context the ad is not shown, and this branch posts no
                            // further runs either.
                            if (context != null) showAdWithFade()
                        } else {
                            handler.postDelayed(runnable, 100)
                        }
                    } else if (context != null) showAdWithFade()
                }
            }
            5 -> {
                with(target as DeferredWork) {
                    val task = WorkTask(this, 4)
                    (executor as TaskExecutor).execute(task)
                }
            }
            6 -> {
                (target as CarouselLayoutManager).requestLayout()
            }
            8 -> {
                (target as SettleTracker).apply {
                    continuing = false
                    val sheetBehavior = behavior as SideSheetBehavior<*>
                    val dragHelper = this.dragHelper
                    // While the drag helper still has motion left, settleTo is called again for
                    // the same target state. Once it stops, a sheet still marked STATE_SETTLING is
                    // set directly to targetState.
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        settleTo(targetState)
                    } else if (sheetBehavior.state == SideSheetBehavior.STATE_SETTLING) {
                        sheetBehavior.state = targetState
                    }
                }
            }
            9 -> {
                (target as EndIconDelegate).animateIcon(true)
            }
            10 -> {
                with(target as DropdownIconDelegate) {
                    // The popup state is read once, so the icon's checked state and the stored
                    // flag always agree.
                    val popupShowing = autoCompleteView.isPopupShowing
                    setEndIconChecked(popupShowing)
                    dropdownPopupShowing = popupShowing
                }
            }
            11 -> {
                with(target as TextInputLayout) {
                    editText?.requestLayout()
                }
            }
            12 -> {
                with(target as FileCache) {
                    var snapshot: Map<String, String>? = null
                    (pendingWrite as AtomicReference<Any?>).set(null)
                    synchronized(this) {
                        val markableRef = keysReference as AtomicMarkableReference<KeysMap>
                        // The map is copied only when the mark is set, and the mark is cleared
                        // after copying. A later run therefore writes nothing unless the mark has
                        // been set again.
                        if (markableRef.isMarked) {
                            val keysMap = markableRef.reference
                            synchronized(keysMap) {
                                // The copy is taken under the map's own lock and wrapped
                                // read-only, so the write below uses a stable snapshot without
                                // holding either lock.
                                snapshot = Collections.unmodifiableMap(HashMap(keysMap.keys))
                            }
                            markableRef.set(markableRef.reference, false)
                        }
                    }
                    // A null snapshot means the mark was not set, so nothing is written.
                    if (snapshot != null) {
                        val writeTarget = target as WriteTarget
                        (writeTarget.store as MetadataStore).writeKeys(writeTarget.id as String, snapshot, isInternal)
                    }
                }
            }
            13 -> {
                with(target as ToggleFlag) {
                    val wasEnabled = enabled
                    // Enabled and locked gives false, disabled gives false, and enabled and
                    // unlocked gives true. A run can turn the flag off or leave it on, but never
                    // turns a disabled flag on.
                    enabled = if (wasEnabled && locked || !wasEnabled) false else true
                }
            }
            14 -> {
                (target as StatusController).setActive(false)
            }
            15 -> {
                with(target as PreferenceQueue) {
                    // The lock keeps the queue from changing while it is joined; commit writes
                    // synchronously. Each item is followed by the separator, so items a and b with
                    // separator "," are stored as "a,b,", and an empty queue stores "".
                    synchronized(queue as ArrayDeque<*>) {
                        (preferences as SharedPreferences).edit()
                            .putString(key as String, (queue as ArrayDeque<*>).joinToString("") { "$it${separator as String}" })
                            .commit()
                    }
                }
            }
            16 -> {
                with(target as ServiceRequest) {
                    // Completes the pending result with null after logging; trySetResult leaves an
                    // already completed result untouched.
                    Log.w("FirebaseMessaging", "Service took too long to process intent: ${intent.action} finishing.")
                    completion.trySetResult(null)
                }
            }
            17 -> {
                // Ids 17 to 28 each pass target to a static helper of an ad library. Ids 23 and 26
                // pass a WebView and a String rather than the helper's own type.
                InMobiAudio.a(target as InMobiAudio)
            }
            18 -> {
                A2_2.a(target as A2_2)
            }
            19 -> {
                C1_2.a(target as C1_2)
            }
            20 -> {
                G0_2.a(target as G0_2)
            }
            21 -> {
                N_2.a(target as N_2)
            }
            22 -> {
                Q3_2.a(target as Q3_2)
            }
            23 -> {
                S1_2.a(target as WebView)
            }
            24 -> {
                S9.a(target as S9)
            }
            25 -> {
                W9.a(target as W9)
            }
            26 -> {
                X0_2.b(target as String)
            }
            27 -> {
                X0_2.b(target as com.inmobi.media.k_2)
            }
            28 -> {
                com.inmobi.media.b_2.b(target as com.inmobi.media.b_2)
            }
            else -> {
                // Id 7, and any id not matched above, reaches this branch and must carry a b1_2
                // target.
                b1_2.a(target as b1_2)
            }
        }
    }
}
