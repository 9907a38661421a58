// Stand-in for Datatransport event records (Firebase, not served).
package transport

import encoding.Encoding

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

class TransportContext(@JvmField val backendName: String, @JvmField val priority: Priority, @JvmField val extras: ByteArray?)

class EncodedPayload(@JvmField val encoding: Encoding, bytes: ByteArray?) {
    @JvmField val bytes: ByteArray = bytes ?: throw NullPointerException("Null bytes")
}

class EventRecord(
    @JvmField val transportName: String,
    @JvmField val eventMillis: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val payload: EncodedPayload,
    @JvmField val code: Int?,
    @JvmField val productId: Int?,
    @JvmField val pseudonymousId: String?,
    @JvmField val experimentIdsClear: ByteArray?,
    @JvmField val experimentIdsEncrypted: ByteArray?,
    @JvmField val metadata: Map<String, String>
)
