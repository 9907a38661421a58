// Stand-ins for the shrunk encoder types of app/compat/CompatWrapper's stream encoder (a copy of
// Glide's StreamEncoder): the options and the encoder callback.
package C2

import java.io.File

class k_2

interface c_2 {
    fun g(data: Any?, file: File, options: k_2?): Boolean
}
