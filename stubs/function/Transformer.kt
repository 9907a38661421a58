// Stand-in for an ad SDK's value transformer callback (AppLovin internal, not served).
package function

fun interface Transformer {
    fun apply(value: Any?): Any?
}
