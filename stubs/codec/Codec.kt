// Stand-in for Media3's codec lookup internals (package-private in MediaCodecUtil): the codec
// info a score is computed for, and the score callback.
package codec

import androidx.media3.common.Format

interface CodecInfo {
    val mimeType: String
    fun isFormatSupported(format: Format, checkPerformance: Boolean): Boolean
}

fun interface CodecScoreProvider {
    fun getScore(item: Any?): Int
}
