// Stand-in for a shrunk immutable string list (Guava-style) app/parcel/ParcelCreator builds.
package lists

class PageIndex private constructor(private val items: List<String>) : List<String> by items {
    companion object {
        @JvmStatic
        fun fromArray(values: Array<String>): PageIndex = PageIndex(values.toList())
    }
}
