/*
 * Okio Source that streams the payload of an HTTP/2 header block split over a frame and any
 * CONTINUATION frames after it. The public fields hold the current frame's state. Once remaining
 * reaches zero, read skips the padding and stops if END_HEADERS is set. Otherwise it parses the
 * next frame header and checks the frame type and stream id.
 */
package app.http2;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.Buffer;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

/**
 * Reads a header block that may continue over CONTINUATION frames.
 */
public final class ContinuationSource implements Source {
   public short padding;
   public final BufferedSource source;
   public int length;
   public byte flags;
   public int remaining;
   public int streamId;

   public ContinuationSource(BufferedSource source) {
      this.source = source;
   }

   @Override
   public final long read(Buffer sink, long byteCount) throws IOException {
      // A loop, not an if: a zero-length CONTINUATION frame leaves remaining at 0, so the next
      // header is read at once.
      while(this.remaining == 0) {
         this.source.skip((long)this.padding);
         this.padding = 0;
         // END_HEADERS flag: no more continuation frames follow
         if ((this.flags & 4) != 0) {
            return -1L;
         }

         this.readContinuationHeader();
      }

      // Caps the read at the frame's remaining bytes. For example, byteCount 8192 with remaining
      // 100 reads at most 100, so padding or the next header never leaks into the block.
      long read = this.source.read(sink, Math.min(byteCount, (long)this.remaining));
      if (read == -1L) {
         return -1L;
      } else {
         this.remaining -= (int)read;
         return read;
      }
   }

   private void readContinuationHeader() throws IOException {
      int previousStreamId = this.streamId;
      int frameLength = Http2Frames.readMedium(this.source);
      this.length = frameLength;
      this.remaining = frameLength;
      byte type = (byte)(this.source.readByte() & 255);
      this.flags = (byte)(this.source.readByte() & 255);
      Logger logger = Http2Frames.logger;
      if (logger.isLoggable(Level.FINE)) {
         logger.fine(FrameFormatter.format(true, this.streamId, this.length, type, this.flags));
      }
      // The top bit is reserved, so masking keeps the 31-bit stream id.
      this.streamId = this.source.readInt() & Integer.MAX_VALUE;
      // Only a CONTINUATION frame on the same stream may carry the block on.
      if (type != 9) {
         Http2Frames.protocolError("%s != TYPE_CONTINUATION", type);
         throw null;
      } else if (this.streamId != previousStreamId) {
         Http2Frames.protocolError("TYPE_CONTINUATION streamId changed");
         throw null;
      }
   }

   @Override
   public final Timeout timeout() {
      return this.source.timeout();
   }

   @Override
   public final void close() {
   }
}
