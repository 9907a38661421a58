/*
 * Carries a session identifier; equality and hashing depend on sessionId alone.
 */
package app.session

data class SessionDetails(
    val sessionId: String,
)
