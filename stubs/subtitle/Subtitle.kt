// Stand-in for Media3's subtitle extractor internals (private in SubtitleExtractor): the encoded
// samples waiting for output, and their output.
package subtitle

class EncodedSample(@JvmField val timeUs: Long, @JvmField val data: ByteArray)

abstract class CueCollector {
    @JvmField val pendingSamples: MutableList<EncodedSample> = ArrayList()
    @JvmField var outputStartTimeUs: Long = -9223372036854775807L

    abstract fun output(sample: EncodedSample)
}
