// Stand-in for Media3's track selector internals (the candidate factory of DefaultTrackSelector
// is not public).
package trackselection

import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList

open class SelectionParameters

class TrackCandidate(
    @JvmField val rendererIndex: Int,
    @JvmField val group: TrackGroup,
    @JvmField val trackIndex: Int,
    @JvmField val parameters: SelectionParameters,
    @JvmField val support: Int
)

fun interface TrackCandidateFactory {
    fun create(rendererIndex: Int, group: TrackGroup, supports: IntArray): ImmutableList<Any?>
}
