/*
 * Adds short Kotlin extension aliases that forward to ViewUtils, AdConfig, Glide and Firebase
 * Remote Config. Several names share one target: show, visible and showView call ViewUtils.show,
 * and hide, gone and hideView call ViewUtils.hide. The three click names all call
 * AdConfig.setSafeClickListener, and the three navigate names all call AdConfig.navigate. Changing
 * behaviour means changing the target, since each alias holds no logic.
 */
package extensions

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.config.AdConfig
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import views.ViewUtils

fun View.show() = ViewUtils.show(this)
fun View.hide() = ViewUtils.hide(this)
fun View.visible() = ViewUtils.show(this)
fun View.gone() = ViewUtils.hide(this)
fun View.showView() = ViewUtils.show(this)
fun View.hideView() = ViewUtils.hide(this)

/** Debounced click (see AdConfig.setSafeClickListener). */
fun View.setOnSafeClickListener(action: (View) -> Any?) = AdConfig.setSafeClickListener(this, action)
/**
 * Same debounced listener as setOnSafeClickListener under another name.
 */
fun View.setClickAction(action: (View) -> Any?) = AdConfig.setSafeClickListener(this, action)

/** Loads a web address or a file path into the image. */
fun ImageView.loadImageFromUrlOrPath(source: String) {
    // Glide.with(this) ties the request to the lifecycle of the screen holding this view. load
    // takes the string as either a web address or a file path.
    Glide.with(this).load(source).into(this)
}

fun Context.isNetworkAvailable(): Boolean = AdConfig.isNetworkAvailable(this)

/**
 * Reads the value from the singleton Remote Config instance, which returns false for a key with no
 * fetched or default value. The Context receiver is not used.
 */
fun Context.isRemoteConfigEnabled(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

/**
 * The four logEvent forms differ only in the owner they pass on; the event name goes through
 * unchanged.
 */
fun Fragment.logEvent(name: String) = AdConfig.logEvent(this, name)
fun Fragment.logFirebaseEvent(name: String) = AdConfig.logEvent(this, name)
fun Context.logEvent(name: String) = AdConfig.logEvent(this, name)
fun logEvent(owner: Any?, name: String) = AdConfig.logEvent(owner, name)

/**
 * Passes both the expected current destination and the action to AdConfig.navigate.
 */
fun NavController.navigateSafe(fromId: Int, actionId: Int, args: Bundle? = null) = AdConfig.navigate(this, fromId, actionId, args)
fun NavController.navigateSafely(fromId: Int, actionId: Int, args: Bundle? = null) = AdConfig.navigate(this, fromId, actionId, args)
fun NavController.safeNavigate(fromId: Int, actionId: Int, args: Bundle? = null) = AdConfig.navigate(this, fromId, actionId, args)
/**
 * Passes the expected current destination, with no destination to pop to.
 */
fun NavController.popBackStackSafely(fromId: Int) = AdConfig.popBackStack(this, fromId)

/**
 * A third alias of the same debounced click listener.
 */
fun View.setOnSingleClickListener(action: (View) -> Any?) = AdConfig.setSafeClickListener(this, action)
