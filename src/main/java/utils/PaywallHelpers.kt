package utils

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.config.AdConfig

/** Click handlers that ignore repeated taps within a second. */
fun View.setOnSafeClick(action: () -> Unit) = AdConfig.setSafeClickListener(this) { action() }

fun View.clickWithDebounce(action: () -> Unit) = AdConfig.setSafeClickListener(this) { action() }

fun View.debounceClick(action: () -> Unit) = AdConfig.setSafeClickListener(this) { action() }

/**
 * Follows [navId] (an action or destination) when the current destination lies in [resId] (a
 * graph or destination id); [clearStack] pops everything up to the graph's start first.
 */
fun NavController.navigate(resId: Int, navId: Int, bundle: Bundle? = null, clearStack: Boolean = false) {
    val current = currentDestination ?: return
    if (current.id != resId && current.parent?.id != resId) return
    val options = if (clearStack) NavOptions.Builder().setPopUpTo(graph.id, true).build() else null
    navigate(navId, bundle, options)
}

/** Follows [actionId] when the current destination is [fromId]. */
fun navigate(nav: NavController, fromId: Int, actionId: Int) = AdConfig.navigate(nav, fromId, actionId)
