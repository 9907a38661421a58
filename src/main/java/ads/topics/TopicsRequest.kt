package ads.topics

/**
 * Request to get topics from the [TopicsManager] service.
 */

class TopicsRequest(
    /**
     * Name of the ads SDK passed on to the platform request.
     */
    val adsSdkName: String,

    /**
     * Whether the platform request should record the observation.
     */
    val shouldRecordObservation: Boolean,
) {
    /**
     * Two requests are equal only when both the SDK name and the record flag match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else if (other !is TopicsRequest) {
            false
        } else {
            this.adsSdkName == other.adsSdkName && this.shouldRecordObservation == other.shouldRecordObservation
        }
    }

    /**
     * Combines both fields that equals compares, so equal requests share a hash.
     */
    override fun hashCode(): Int {
        return 31 * this.adsSdkName.hashCode() + this.shouldRecordObservation.hashCode()
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=" + this.adsSdkName + ", shouldRecordObservation=" + this.shouldRecordObservation
    }
}
