// Stand-ins for the DataStore corruption failure and its handler in shrunk, non-suspending form
// (the library's handler is internal).
package app.datastore

class FailureException(message: String, cause: Throwable? = null) : java.io.IOException(message, cause)

interface FailureHandler {
    fun handleFailure(failure: FailureException): Any?
}
