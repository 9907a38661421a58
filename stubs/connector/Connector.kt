// Stand-in for in-app-messaging connector internals (Firebase, not served): the deferred
// analytics registration and the metrics logger that sends campaign events.
package connector

import analytics.EventRegistration
import campaign.CampaignAnalytics
import campaign.DismissEventType
import campaign.DismissType
import campaign.RenderErrorReason
import campaign.RenderErrorType
import inapp.InAppMessage

/** Registration made once the analytics connector arrives; names asked for earlier wait here. */
class DeferredRegistration {
    @JvmField var registration: EventRegistration? = null
    @JvmField var pendingNames: Set<String> = HashSet()

    companion object {
        /** Marks that analytics will never be available. */
        @JvmField val UNAVAILABLE = EventRegistration { }
    }
}

fun interface EventTransport {
    fun send(bytes: ByteArray)
}

class MetricsLogger(@JvmField val transport: EventTransport) {
    fun newAnalyticsBuilder(message: InAppMessage?, installationId: String?) =
        CampaignAnalytics.Builder(message?.campaignId, installationId)

    companion object {
        @JvmField val DISMISS_TYPES: Map<DismissType?, DismissEventType> =
            DismissType.values().associateWith<DismissType?, DismissEventType> { DismissEventType.valueOf(it!!.name) }
        @JvmField val RENDER_ERRORS: Map<RenderErrorReason?, RenderErrorType> =
            RenderErrorReason.values().associateWith<RenderErrorReason?, RenderErrorType> { RenderErrorType.valueOf(it!!.name) }
    }
}
