// Stand-in for androidx.core's font style extractor (private in TypefaceCompatBaseImpl).
package I

interface q_2 {
    fun h(font: Any?): Boolean
    fun q(font: Any?): Int
}
