package app.nav

import android.util.Log
import kotlin.jvm.internal.Lambda

/**
 * One-argument function over a captured string; [mode] selects whether it compares,
 * logs a file deletion or prefixes the argument.
 */
class PathMatchLambda(private val value: String, private val mode: Int) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                // The captured value is non-null, so a null argument never matches.
                return (p1 as String?) == value
            }
            1 -> {
                val pair = p1 as Pair<*, *>
                // Only the pair's second component is compared; the first is ignored.
                return pair.second == value
            }
            2 -> {
                if (p1 as Boolean) {
                    Log.d("Logger", "File Delete (" + value + ")")
                }
                // Unit is returned so every mode shares the single Any result type.
                return Unit
            }
            else -> {
                val line = p1 as String
                return value + line
            }
        }
    }
}
