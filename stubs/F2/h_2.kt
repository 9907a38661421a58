// Stand-in for the shrunk array pool app/compat/CompatWrapper's stream encoder borrows from
// (Glide-style ArrayPool: c = get, g = put).
package F2

interface h_2 {
    fun c(size: Int, type: Class<*>): Any
    fun g(array: Any)
}
