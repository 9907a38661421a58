// Stand-ins for media3's codec adapter in its shrunk form (the real SynchronousMediaCodecAdapter
// constructor is private): the adapter over a started MediaCodec and its factory.
package app.codec

import android.media.MediaCodec
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter

interface CodecAdapter {
    fun release()
}

class SynchronousCodecAdapter(@JvmField val codec: MediaCodec) : CodecAdapter {
    override fun release() {
        codec.release()
    }
}

interface CodecAdapterFactory {
    fun createAdapter(codecInfo: MediaCodecAdapter.Configuration): CodecAdapter
}
