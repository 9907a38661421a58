/*
 * Small activity-level helpers: a network check that defers to AdConfig, a test that every listed
 * permission is granted, and a request for Google Play's in-app review card.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.config.AdConfig
import com.google.android.play.core.review.ReviewManagerFactory
import logging.ErrorLogger

fun isInternetAvailable(context: Context): Boolean = AdConfig.isNetworkAvailable(context)

/**
 * all is true for an empty array, so asking about no permissions reports them granted.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/** Asks Google Play for its in-app review card; nothing is shown when Play declines. */
fun showAppPrompt(activity: Activity) {
    // A finishing or destroyed activity cannot host the review flow. The request is asynchronous,
    // so the finishing check repeats in its callback.
    if (activity.isFinishing || activity.isDestroyed) return
    val manager = ReviewManagerFactory.create(activity)
    manager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful && !activity.isFinishing) {
            manager.launchReviewFlow(activity, request.result)
        } else {
            // A successful request on a finishing activity carries no exception, so nothing is
            // logged in that case.
            request.exception?.let { ErrorLogger.log(it, "Logger") }
        }
    }
}
