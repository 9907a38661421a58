// Stand-in for in-app-messaging campaign analytics (Firebase, not served): the event record and
// its enums; toByteArray writes the fields as one line of text.
package campaign

enum class DismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
enum class DismissEventType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
enum class RenderErrorReason { UNSPECIFIED_RENDER_ERROR, IMAGE_FETCH_ERROR, IMAGE_DISPLAY_ERROR, IMAGE_UNSUPPORTED_FORMAT }
enum class RenderErrorType { UNSPECIFIED_RENDER_ERROR, IMAGE_FETCH_ERROR, IMAGE_DISPLAY_ERROR, IMAGE_UNSUPPORTED_FORMAT }

class CampaignAnalytics(private val fields: List<Any?>) {
    fun toByteArray(): ByteArray = fields.joinToString("|").toByteArray()

    class Builder(private val campaignId: String?, private val installationId: String?) {
        private var event: Any? = null
        fun setDismissType(type: DismissEventType?) = apply { event = type }
        fun setRenderErrorReason(type: RenderErrorType?) = apply { event = type }
        fun build() = CampaignAnalytics(listOf(campaignId, installationId, event, System.currentTimeMillis()))
    }
}
