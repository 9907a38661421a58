// Stand-in for a shrunk null check (Kotlin Intrinsics-style) that app/datastore2/ActionHandler's
// last branch calls by its shrunk name.
package androidx.activity

object h_2 {
    @JvmStatic
    fun t(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
