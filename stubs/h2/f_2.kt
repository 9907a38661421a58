// Stand-in for the shrunk model cache (Glide-style) app/compat/CompatWrapper kind 25 holds.
package h2

class f_2 {
    @JvmField val entries = LinkedHashMap<Any?, Any?>()
}
