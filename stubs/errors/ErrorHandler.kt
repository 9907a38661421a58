// Stand-in for a Media3 internal error callback (outside code).
package errors

fun interface ErrorHandler {
    fun handleError(error: Exception)
}
