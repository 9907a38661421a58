// Stand-ins for recyclerview's saved states in their shrunk forms (the real ones keep these fields
// package-private): a linear layout state (K_2), a staggered-grid full-span item (D0_2) and the
// staggered-grid state (E0_2).
package androidx.recyclerview.widget

import app.parcel.ParcelPayload

class K_2 : ParcelPayload(null) {
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = false
}

class D0_2 : ParcelPayload(null) {
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d: IntArray? = null
    @JvmField var f = false
}

class E0_2 : ParcelPayload(null) {
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = 0
    @JvmField var f: IntArray? = null
    @JvmField var g = 0
    @JvmField var h: IntArray? = null
    @JvmField var i: List<*>? = null
    @JvmField var j = false
    @JvmField var k = false
    @JvmField var l = false
}
