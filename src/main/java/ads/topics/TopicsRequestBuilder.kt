/*
 * Maps this package's TopicsRequest onto the platform GetTopicsRequest for TopicsServiceBase,
 * copying the SDK name and the observation flag unchanged.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

class TopicsRequestBuilder(manager: TopicsManager): TopicsServiceBase(manager)  {
    override fun buildRequest(request: ads.topics.TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
