package app.compat

import B1.T_2
import B1.d0_2
import B1.t_2
import I.q_2
import I2.C_2
import L8.v0_2
import M.i_2
import Q.E_2
import Q.L0_2
import Q.x_2
import R.r_2
import S4.j_2
import W1.y_2
import android.content.res.AssetManager
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import h2.f_2
import j.G_2
import j.m_2
import j.o_2
import j.z_2
import k.m0_2
import k4.g_2
import k4.h_2
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

/**
 * Shared adapter: [kind] selects the role an instance plays and [delegate] holds the object it works on.
 */
open class CompatWrapper : m0_2, z_2, m_2, q_2, j_2, r_2, y_2, I2.y_2, I2.a_2, C2.c_2, x_2 {

    companion object {

        /**
         * Volatile so a value written on one thread is visible to readers on other threads.
         */
        @JvmField
        @Volatile
        var INSTANCE: CompatWrapper? = null
    }

    @JvmField
    var kind: Int

    @JvmField
    val delegate: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Default delegate per kind; any kind not listed gets an empty HashSet.
        delegate = when (kind) {
            12 -> SparseArray<Any?>()
            15 -> {
                val hintHandler = t_2()
                // The handler keeps a back-reference to this wrapper; a and b are the two holders
                // that hintFlowFor chooses between.
                hintHandler.e = this
                hintHandler.a = T_2()
                hintHandler.b = T_2()
                hintHandler.d = ReentrantLock()
                hintHandler
            }
            21 -> ArrayDeque<Any?>()
            23 -> e5.d_2(this, 18)
            25 -> f_2()
            27 -> ArrayList<Any?>()
            else -> HashSet<Any?>()
        }
    }

    constructor(source: B0.h_2) : this(source, 11)

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(view: View) {
        kind = 7
        // WindowInsetsController exists only from API 30, so older devices get Q.C_2 instead.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = E_2(view)
            controller.d = view
            delegate = controller
        } else {
            delegate = Q.C_2(view)
        }
    }

    constructor(insetsController: WindowInsetsController) {
        kind = 7
        val controller = E_2(null)
        controller.f = insetsController
        delegate = controller
    }

    constructor(textView: TextView) {
        kind = 10
        com.bumptech.glide.c_2.N(textView, "textView cannot be null")
        delegate = g0.i_2(textView)
    }

    constructor(data: ByteArray, length: Int) {
        kind = 26
        // The buffer shares data without copying and reads big-endian. Bytes at or past length are
        // out of reach: with 10 bytes and length 6, only 6 remain.
        delegate = (ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(length) as ByteBuffer
    }

    final override fun a(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    final override fun b(menu: o_2?, allMenusAreClosing: Boolean) {
        // A G_2 menu runs k().c(false) before the close is forwarded to g, if g is set.
        if (menu is G_2) {
            menu.k().c(false)
        }
        val callback = (delegate as k.o_2).g
        if (callback != null) {
            callback.b(menu, allMenusAreClosing)
        }
    }

    /** Reads a big-endian short at [offset], or -1 if fewer than two bytes remain there. */
    fun readShort(offset: Int): Short {
        // Example: with 6 remaining, offset 4 reads bytes 4 and 5, and offset 5 gives -1. A stored
        // 0xFFFF also reads as -1.
        return if ((delegate as ByteBuffer).remaining() - offset >= 2) delegate.getShort(offset) else (-1).toShort()
    }

    final override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface {
        return o9.b_2.m(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    final override fun d(menu: o_2?) {
        val presenter = (delegate as Toolbar).b.v
        // Providers are told only when there is no presenter or its m() is false.
        if (presenter == null || !presenter.m()) {
            for (provider in (delegate as Toolbar).I.b as CopyOnWriteArrayList<*>) {
                (provider as androidx.fragment.app.T_2).a.s(menu)
            }
        }
    }

    fun hintFlowFor(loadType: d0_2): v0_2 {
        val ordinal = loadType.ordinal
        val flow: v0_2
        // Only ordinal 1, which reads a, and ordinal 2, which reads b, are accepted; any other
        // load type throws.
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw IllegalArgumentException("invalid load type for hints")
            }
            flow = ((delegate as t_2).b as T_2).b
        } else {
            flow = ((delegate as t_2).a as T_2).b
        }
        return flow
    }

    final override fun f(view: View?, insets: L0_2): L0_2 {
        val dialog = delegate as h_2
        // The old callback is removed first, so W never keeps a stale one; the contains check
        // prevents adding it twice.
        val oldCallback = dialog.o
        if (oldCallback != null) {
            dialog.h.W.remove(oldCallback)
        }
        dialog.o = g_2(dialog.k, insets)
        dialog.o.e(dialog.window)
        val behavior = dialog.h
        val newCallback = dialog.o
        val callbacks = behavior.W
        if (!callbacks.contains(newCallback)) {
            callbacks.add(newCallback)
        }
        return insets
    }

    final override fun g(data: Any?, file: File, options: C2.k_2?): Boolean {
        val input = data as InputStream
        // The 64 KiB buffer is borrowed from the pool and always returned in finally, even when
        // writing fails.
        val buffer = (delegate as F2.h_2).c(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside try makes a failed flush count as failure; the second close in
            // finally then ignores its own error.
            output.close()
            success = true
        } catch (e: IOException) {
            // On failure this returns false and logs only if DEBUG is loggable for the tag. The
            // input stream is not closed here.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            (delegate as F2.h_2).g(buffer)
        }
        return success
    }

    final override fun getStatics(): StaticsBoundaryInterface {
        return o9.b_2.m(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    final override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return o9.b_2.m(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    final override fun h(font: Any?): Boolean {
        return (font as i_2).d
    }

    final override fun i(manager: AssetManager, path: String): com.bumptech.glide.load.data.k_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 1)
    }

    final override fun k(subMenu: o_2?): Boolean {
        val presenter = delegate as k.o_2
        val rootMenu = presenter.d
        if (subMenu == rootMenu) {
            // The root menu returns false before A is changed.
            return false
        }
        presenter.A = (subMenu as G_2).A.a
        val callback = presenter.g
        return if (callback != null) callback.k(subMenu) else false
    }

    final override fun o(menu: o_2?, item: MenuItem?): Boolean {
        return false
    }

    final override fun onFailure(t: Throwable) {
        throw NullPointerException()
    }

    final override fun onSuccess(result: Any?) {
        throw NullPointerException()
    }

    final override fun q(font: Any?): Int {
        return (font as i_2).c
    }

    final override fun s(view: View): Boolean {
        val pager = view as ViewPager2
        val provider = delegate as U1.j_2
        // Moves one page forward with smooth scrolling, and only when target.t is set. It returns
        // true either way.
        val nextItem = pager.currentItem + 1
        val target = provider.h
        if (target.t) {
            target.c(nextItem, true)
        }
        return true
    }

    final override fun u(factory: C_2): I2.x_2 {
        // Kind 22 expects an AssetManager delegate, and 23 expects the e5.d_2 made by the kind
        // constructor. Every other kind is cast to f_2, which matches kind 25.
        return when (kind) {
            22 -> I2.b_2(delegate as AssetManager, this)
            23 -> I2.e_2(delegate as e5.d_2, 1)
            else -> J2.a_2(delegate as f_2)
        }
    }
}
