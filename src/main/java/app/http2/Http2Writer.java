/*
 * Writes HTTP/2 frames for one connection, with one method per frame kind, flush to push buffered
 * output and close to end the writer.
 */
package app.http2;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Settings;
import okio.Buffer;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface Http2Writer extends Closeable {
   void applySettings(Settings settings) throws IOException;

   void connectionPreface() throws IOException;

   /**
    * Sends byteCount bytes taken from source on the stream. outFinished marks the last frame the
    * sender writes on that stream.
    */
   void data(int streamId, int byteCount, Buffer source, boolean outFinished) throws IOException;

   void flush() throws IOException;

   void goAway(ErrorCode errorCode, byte[] debugData) throws IOException;

   void headers(boolean outFinished, int streamId, List headerBlock) throws IOException;

   int maxDataLength();

   /**
    * The two ints together form the 8-byte opaque payload of an HTTP/2 PING.
    */
   void ping(boolean ack, int payload1, int payload2) throws IOException;

   void rstStream(int streamId, ErrorCode errorCode) throws IOException;

   void sendSettings(Settings settings) throws IOException;

   /**
    * HTTP/2 window increments are 31-bit values, narrower than this long.
    */
   void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
}
