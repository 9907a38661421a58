// Stand-ins for the shrunk model-loader types app/compat/CompatWrapper names (a copy of Glide's
// loader factories; the shrunk forms differ from Glide's public ones): the factory, the loaders
// it builds, and the asset fetcher factory.
package I2

import android.content.res.AssetManager

class C_2

interface x_2

fun interface y_2 {
    fun u(factory: C_2): x_2
}

fun interface a_2 {
    fun i(manager: AssetManager, path: String): com.bumptech.glide.load.data.k_2
}

/** Loads assets through [factory]'s fetchers. */
class b_2(@JvmField val assetManager: AssetManager, @JvmField val factory: a_2) : x_2

class e_2(@JvmField val source: e5.d_2, @JvmField val kind: Int) : x_2
