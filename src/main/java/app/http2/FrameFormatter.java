package app.http2;

import okhttp3.internal.http2.Http2;

/** One log line for a frame header, as OkHttp writes it. */
final class FrameFormatter {
   private FrameFormatter() {}

   static String format(boolean inbound, int streamId, int length, int type, int flags) {
      return Http2.INSTANCE.frameLog(inbound, streamId, length, type, flags);
   }
}
