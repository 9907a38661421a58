/*
 * Static helpers share one companion object: Logcat output under a fixed tag, a lazy ViewModel, a
 * theme attribute lookup, a capacity growth rule and a single shared loading dialog. debugEnabled
 * and loadingDialog are mutable state read on every call, so setting debugEnabled affects debug
 * and error logging everywhere at once.
 */
package app.core

import B4.t_2
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import logging.ErrorLogger
import com.example.timewarpscan.R
import kotlin.reflect.KClass

/**
 * Logging helpers and miscellaneous utilities.
 */
abstract class MyTargetLog {

    companion object {
        var logger: n5.c_2? = null
        /**
         * False by default, so logDebug and logError print nothing until it is set; logInfo
         * ignores it.
         */
        var debugEnabled: Boolean = false
        @JvmStatic
        var loadingDialog: Dialog? = null

        /**
         * A null tag drops the prefix and a null message becomes a placeholder: ("Ads", null)
         * gives "Ads: <empty log>", (null, "hi") gives "hi".
         */
        fun formatLogMessage(tag: String?, message: String?): String {
            val prefix = tag?.let { "$it: " } ?: ""
            val msg = message ?: "<empty log>"
            return "$prefix$msg"
        }

        @JvmStatic
        fun logDebug(tag: String?, message: String?) {
            if (debugEnabled) {
                Log.d("[myTarget]", formatLogMessage(tag, message))
            }
        }

        @JvmStatic
        fun logInfo(message: String?) {
            Log.i("[myTarget]", formatLogMessage(null, message))
        }

        @JvmStatic
        fun logError(tag: String?, message: String?) {
            if (debugEnabled) {
                Log.e("[myTarget]", formatLogMessage(tag, message))
            }
        }

        /**
         * The ViewModel is created on the first read of the returned lazy value, through the
         * supplied factory and store.
         */
        fun <VM : ViewModel> Fragment.createViewModelFactory(
            viewModelClass: KClass<VM>,
            viewModelStoreProducer: () -> ViewModelStore,
            extrasProducer: () -> CreationExtras,
            factoryProducer: () -> ViewModelProvider.Factory
        ) = ViewModelLazy(
            viewModelClass,
            viewModelStoreProducer,
            factoryProducer,
            extrasProducer
        )

        fun isNullOrEmpty(provider: String?): Boolean {
            return provider == null || provider.isEmpty()
        }

        fun getThemeResourceId(attribute: Int, context: Context): Int {
            val typedArray = context.obtainStyledAttributes(
                android.R.style.Animation_Activity, intArrayOf(attribute)
            )
            val resourceId = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return resourceId
        }

        /**
         * A negative minCapacity signals an overflowed request and is rejected; otherwise capacity
         * grows by half plus one, so 10 becomes 16 when 12 is needed.
         */
        fun growCapacity(oldCapacity: Int, minCapacity: Int): Int {
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            } else {
                var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
                if (newCapacity < minCapacity) {
                    // When growing by half is too little, doubles the highest set bit of
                    // minCapacity - 1: old 10, min 40 gives 16 < 40, highestOneBit(39) = 32,
                    // result 64.
                    val hb = Integer.highestOneBit(minCapacity - 1)
                    newCapacity = hb shl 1
                }

                // A shift past the sign bit yields a negative value, which is clamped to
                // Int.MAX_VALUE.
                return if (newCapacity < 0) {
                    Int.MAX_VALUE
                } else {
                    newCapacity
                }
            }
        }


        @JvmStatic
        fun showLoadingDialog(context: Activity, message: String?) {
            if (context.isFinishing || context.isDestroyed) {
                // Activity is either finishing or already destroyed, so do nothing
                return
            }

            // A held dialog that was left behind (hidden, or of a finished activity) is let go
            loadingDialog?.let {
                // The dialog's context may be a wrapper, so ContextWrapper layers are peeled off
                // until an Activity is found or none remain.
                var owner: Context? = it.context
                while (owner !is Activity && owner is android.content.ContextWrapper) owner = owner.baseContext
                // A dialog still showing on a live activity is kept, and this call then neither
                // shows a new one nor applies the message.
                if (!it.isShowing || owner !is Activity || owner.isFinishing || owner.isDestroyed) {
                    loadingDialog = null
                }
            }

            // Create and show the dialog only if none exists yet
            if (loadingDialog == null) {
                loadingDialog = Dialog(context).apply {
                    // The window feature must be requested before setContentView, which must
                    // precede the findViewById below.
                    requestWindowFeature(Window.FEATURE_NO_TITLE) // Remove title bar
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Transparent background
                    setCancelable(false) // Make the dialog non-cancelable
                    setContentView(R.layout.dialog_loading) // Set the layout of loading dialog

                    // Set the message in the dialog (dynamic message)
                    val tvMessage = findViewById<TextView>(R.id.tvMessage)
                    message?.let {
                        tvMessage?.text = it
                    }
                }

                // Show the loading dialog
                try {
                    // If show throws, the error is logged and the dialog stays held but not
                    // showing, so the next call discards it and builds another.
                    loadingDialog?.show()
                } catch (e: Throwable) {
                    ErrorLogger.log(e, "Logger")
                }
            }
        }


    }

    abstract fun animateTo(lastY: Float, dragYDelta: Float, action: t_2)
    abstract fun copyWith(m: Any?): MyTargetLog

}
