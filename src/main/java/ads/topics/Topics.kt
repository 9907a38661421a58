/*
 * Wraps a list of topics with order-insensitive equality: same size and same distinct elements, so
 * [a, a, b] equals [a, b, b].
 */
package ads.topics

import java.util.Objects

class Topics(val topics: List<*>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Topics) {
            return false
        }

        if (topics.size != other.topics.size) {
            return false
        }

        // Comparing as sets ignores the order of the topics.
        return HashSet(topics) == HashSet(other.topics)
    }

    /**
     * Hashes the distinct elements only, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
