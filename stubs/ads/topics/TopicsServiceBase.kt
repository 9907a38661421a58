// Stand-in for the privacy-sandbox Topics manager base (internal in androidx.privacysandbox
// ads-adservices): holds the platform TopicsManager and turns a request into the platform's form.
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

abstract class TopicsServiceBase(protected val manager: TopicsManager) {
    abstract fun buildRequest(request: TopicsRequest): GetTopicsRequest
}
