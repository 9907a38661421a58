// Stand-in for the shrunk asset path fetcher app/compat/CompatWrapper builds (kind 1: stream).
package com.bumptech.glide.load.data

import android.content.res.AssetManager

class k_2(@JvmField val manager: AssetManager, @JvmField val path: String, @JvmField val kind: Int)
