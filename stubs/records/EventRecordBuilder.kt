// Stand-in for the Datatransport event record builder (Firebase, not served).
package records

import transport.EncodedPayload
import transport.EventRecord

/**
 * A missing transportName or payload throws NullPointerException here, not AutoValue's
 * IllegalStateException.
 */
class EventRecordBuilder {
    var metadata: Map<String, String> = HashMap()
    var transportName: String? = null
    var eventMillis = 0L
    var uptimeMillis = 0L
    var code: Int? = null
    var productId: Int? = null
    var pseudonymousId: String? = null
    var experimentIdsClear: ByteArray? = null
    var experimentIdsEncrypted: ByteArray? = null
    private var payload: EncodedPayload? = null

    fun setPayload(payload: EncodedPayload) {
        this.payload = payload
    }

    fun build() = EventRecord(
        transportName!!, eventMillis, uptimeMillis, payload!!, code, productId, pseudonymousId,
        experimentIdsClear, experimentIdsEncrypted, metadata
    )
}
