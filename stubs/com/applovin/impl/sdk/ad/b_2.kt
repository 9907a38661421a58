// Stand-in for a shrunk AppLovin helper (not served): hands the value to the transformer.
package com.applovin.impl.sdk.ad

import com.applovin.impl.tl
import function.Transformer

class b_2 {
    companion object {
        @JvmStatic
        fun V(transformer: Transformer, value: tl): Any? = transformer.apply(value)
    }
}
