/*
 * Adapts one object to many callback interfaces: kind picks the role, and delegate holds the
 * object, either built by the kind-only constructor or passed in by the caller. Each interface
 * method casts delegate to the type it expects, so a method only works on an instance whose kind
 * and delegate match it, and a wrong pairing fails with ClassCastException. Menu callbacks forward
 * to a presenter's g. The WebView factory methods cast the delegate's results across the boundary,
 * and u picks the type it returns by kind.
 */
package app.compat

import B1.T_2
import androidx.paging.LoadType
import B1.t_2
import I.q_2
import I2.C_2
import kotlinx.coroutines.flow.Flow
import androidx.core.provider.FontsContractCompat
import Q.E_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import R.r_2
import com.google.common.util.concurrent.FutureCallback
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
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import k.m0_2
import k4.g_2
import k4.h_2
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import androidx.core.util.Preconditions
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import android.app.Application
import app.di.SingletonComponentImpl
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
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
open class CompatWrapper : m0_2, MenuPresenter.Callback, MenuBuilder.Callback, q_2, FutureCallback<Any?>, r_2, y_2, I2.y_2, I2.a_2, C2.c_2,
    OnApplyWindowInsetsListener, ComponentSupplier {

    companion object {

        /**
         * Volatile, so a value written by one thread is seen by reads on any other thread; nothing
         * in this class assigns it.
         */
        @JvmField
        @Volatile
        var INSTANCE: CompatWrapper? = null
    }

    /**
     * Mutable, unlike delegate; u switches on it, so changing it changes what u builds.
     */
    @JvmField
    var kind: Int

    @JvmField
    val delegate: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Only the listed kinds get a specific container; any other kind, for example 99, gets an
        // empty HashSet.
        delegate = when (kind) {
            12 -> SparseArray<Any?>()
            15 -> {
                // Kind 15 builds a t_2 whose e points back at this wrapper, with separate T_2
                // objects in a and b that hintFlowFor reads, and a ReentrantLock in d.
                val hintHandler = t_2()
                hintHandler.e = this
                hintHandler.a = T_2()
                hintHandler.b = T_2()
                hintHandler.d = ReentrantLock()
                hintHandler
            }
            21 -> ArrayDeque<Any?>()
            // The wrapper passes itself along with 18; u later wraps this same object for kind 23.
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
        // From API 30 the E_2 path keeps the view in d; older levels wrap the view in Q.C_2
        // instead, and both use kind 7.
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
        // Same kind 7 as the View constructor, but E_2 gets no view and keeps the given controller
        // in f.
        val controller = E_2(null)
        controller.f = insetsController
        delegate = controller
    }

    constructor(textView: TextView) {
        kind = 10
        // Throws NullPointerException with this message when a Java caller passes a null view.
        Preconditions.checkNotNull(textView, "textView cannot be null")
        delegate = EmojiTextViewHelper(textView)
    }

    constructor(data: ByteArray, length: Int) {
        kind = 26
        // The limit caps readable bytes at length, so readShort treats bytes past length as
        // absent; big-endian order decides how its two bytes combine.
        delegate = (ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(length) as ByteBuffer
    }

    final override fun a(): Array<String> {
        // Needs delegate to be a WebViewProviderFactoryBoundaryInterface, as do createWebView,
        // getStatics and getWebkitToCompatConverter.
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    final override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // A submenu closes its root menu (without closing all menus) before the close is forwarded
        // to g, if g is set.
        if (menu is SubMenuBuilder) {
            menu.rootMenu.close(false)
        }
        // Delegate must be a k.o_2; when its g is null, the close goes nowhere else.
        val callback = (delegate as k.o_2).g
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    /** Reads a big-endian short at [offset], or -1 if fewer than two bytes remain there. */
    fun readShort(offset: Int): Short {
        // remaining() counts from position 0 up to length, while getShort reads at an absolute
        // index. With length 10, offset 8 gives 10 - 8 = 2 and reads bytes 8 and 9; offset 9 gives
        // 1 and returns -1, which is also what stored bytes FF FF read as.
        return if ((delegate as ByteBuffer).remaining() - offset >= 2) delegate.getShort(offset) else (-1).toShort()
    }

    final override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    final override fun onMenuModeChange(menu: MenuBuilder) {
        // Toolbar keeps its presenter and menu host private: the public overflow check stands for
        // "no presenter or its overflow is not showing", and the toolbar's menu host tells each of
        // its menu providers to prepare the menu.
        if (!(delegate as Toolbar).isOverflowMenuShowing) {
            ToolbarMenuHost.of(delegate as Toolbar).onPrepareMenu(menu)
        }
    }

    fun hintFlowFor(loadType: LoadType): Flow<Any?> {
        val ordinal = loadType.ordinal
        val flow: Flow<Any?>
        // LoadType ordinals run REFRESH 0, PREPEND 1, APPEND 2. PREPEND takes the flow from a,
        // APPEND takes it from b, and REFRESH reaches the exception.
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

    final override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = delegate as h_2
        val oldCallback = dialog.o
        if (oldCallback != null) {
            // Removing the previous callback first keeps W from collecting one callback per insets
            // pass.
            dialog.h.W.remove(oldCallback)
        }
        // A fresh g_2 is built from k and the new insets each time, then given the dialog's window
        // through e before it is registered.
        dialog.o = g_2(dialog.k, insets)
        dialog.o.e(dialog.window)
        val behavior = dialog.h
        val newCallback = dialog.o
        val callbacks = behavior.W
        if (!callbacks.contains(newCallback)) {
            callbacks.add(newCallback)
        }
        // Insets are returned unchanged, so this listener consumes none of them.
        return insets
    }

    final override fun g(data: Any?, file: File, options: C2.k_2?): Boolean {
        val input = data as InputStream
        // A 65536-byte array comes from the delegate's c and goes back through g in finally,
        // whether the copy succeeds or fails.
        val buffer = (delegate as F2.h_2).c(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            // Copies until read returns -1; only the bytes read each time are written, so a short
            // final read writes no stale data.
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            // success becomes true only after the close in the try succeeds; any IOException
            // leaves it false, and the file may be partly written.
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closed again here to cover the failure path, with errors from this close ignored;
            // the input stream is left open for the caller.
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
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    final override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    final override fun h(font: Any?): Boolean {
        // h and q read the italic flag and the weight straight from a FontInfo; any other argument
        // type fails the cast.
        return (font as FontsContractCompat.FontInfo).isItalic
    }

    final override fun i(manager: AssetManager, path: String): com.bumptech.glide.load.data.k_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 1)
    }

    final override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val presenter = delegate as k.o_2
        val rootMenu = presenter.d
        // Opening the presenter's own root menu d is refused. Any other menu must be a
        // SubMenuBuilder, and its item id is saved in A before the open is forwarded to g, with
        // false when g is null.
        if (subMenu == rootMenu) {
            return false
        }
        presenter.A = (subMenu as SubMenuBuilder).item.itemId
        val callback = presenter.g
        return if (callback != null) callback.onOpenSubMenu(subMenu) else false
    }

    final override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // Returning false leaves every selection unhandled by this callback.
        return false
    }

    final override fun onFailure(t: Throwable) {
        throw NullPointerException()
    }

    final override fun onSuccess(result: Any?) {
        throw NullPointerException()
    }

    final override fun q(font: Any?): Int {
        return (font as FontsContractCompat.FontInfo).weight
    }

    final override fun s(view: View): Boolean {
        val pager = view as ViewPager2
        val provider = delegate as U1.j_2
        // The next index comes from the pager passed in, while the smooth-scrolling move is made
        // on provider's h.
        val nextItem = pager.currentItem + 1
        val target = provider.h
        // ViewPager2's input flag and internal setter are private: their public forms.
        if (target.isUserInputEnabled) {
            target.setCurrentItem(nextItem, true)
        }
        // Returns true whether or not user input allowed the move.
        return true
    }

    final override fun u(factory: C_2): I2.x_2 {
        // Kind 22 needs an AssetManager delegate, and kind 23 needs the e5.d_2 from the kind-only
        // constructor; any other kind, such as 25 with its f_2, goes to J2.a_2.
        return when (kind) {
            22 -> I2.b_2(delegate as AssetManager, this)
            23 -> I2.e_2(delegate as e5.d_2, 1)
            else -> J2.a_2(delegate as f_2)
        }
    }

    /** Kind 28: Hilt's component supplier for the application in [delegate]. */
    override fun get(): Any = SingletonComponentImpl(ApplicationContextModule(delegate as Application))
}
