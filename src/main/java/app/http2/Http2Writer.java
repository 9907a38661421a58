package app.http2;

import androidx.recyclerview.widget.B_2;

import bytestring.g_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Writes HTTP/2 frames; as the protocol requires, the connection preface must go out before any
 * other frame.
 */
public interface Http2Writer extends Closeable {
   void applySettings(B_2 settings) throws IOException;

   void connectionPreface() throws IOException;

   void data(int streamId, int byteCount, g_2 source, boolean outFinished) throws IOException;

   void flush() throws IOException;

   void goAway(Http2ErrorCode errorCode, byte[] debugData) throws IOException;

   void headers(boolean outFinished, int streamId, List headerBlock) throws IOException;

   int maxDataLength();

   /**
    * The two ints together form the 8-byte PING payload.
    */
   void ping(boolean ack, int payload1, int payload2) throws IOException;

   void rstStream(int streamId, Http2ErrorCode errorCode) throws IOException;

   void sendSettings(B_2 settings) throws IOException;

   void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
}
