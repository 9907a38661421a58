/*
 * Collects JSON elements by key in a mutable map, then wraps that map as a JSON object on build.
 */
package com.bumptech.glide

import kotlinx.serialization.json.JsonElement as Element
import kotlinx.serialization.json.JsonObject as ElementMap

class g_2 {

    @JvmField
    val map: HashMap<String, Element>

    constructor() {
        // 8 / 0.75 + 1 = 11.67, truncated to 11, so eight entries fit at the default 0.75 load
        // factor without a resize.
        map = LinkedHashMap((8f / 0.75f + 1f).toInt())
    }

    // kind 3 keeps insertion order, every other kind uses a plain hash map
    constructor(kind: Int) {
        map = when (kind) {
            1 -> HashMap()
            3 -> LinkedHashMap()
            else -> HashMap()
        }
    }

    fun build(): ElementMap {
        return ElementMap(map)
    }

    fun addElement(key: String, element: Element): Element? {
        return map.put(key, element)
    }
}
