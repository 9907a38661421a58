package app.http2;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2Reader;
import okio.BufferedSource;

/** HTTP/2 frame reading helpers: OkHttp's frame logger, the 24-bit length and protocol errors. */
final class Http2Frames {
   static final Logger logger = Http2Reader.Companion.getLogger();

   private Http2Frames() {}

   static int readMedium(BufferedSource source) throws IOException {
      return Util.readMedium(source);
   }

   static void protocolError(String format, Object... args) throws IOException {
      throw new IOException(String.format(format, args));
   }
}
