// Stand-in for Media3 extractor seek internals (FLAC seek table and its timestamp converter).
package extract

class SampleSeekMap(@JvmField val sampleRate: Int, @JvmField val sampleCount: Long)

fun interface TimeConverter {
    fun convert(timeUs: Long): Long
}
