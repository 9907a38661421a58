// Stand-in for mobile-ffmpeg's Config (the library is not served): instead of the bundled native
// FFmpeg it runs the same arguments through the host's `ffmpeg` binary (Debian package `ffmpeg`)
// and returns its exit code, as the native call does: 0 success, 255 cancelled (ffmpeg stopped by
// a signal), anything else an error.
package com.arthenica.mobileffmpeg

import java.io.File
import java.io.IOException

object Config {

    @JvmStatic
    fun ffmpegExecute(executionId: Long, arguments: Array<String>): Int {
        val process = try {
            ProcessBuilder(listOf("ffmpeg", "-nostdin", "-loglevel", "error") + arguments)
                .redirectInput(File("/dev/null"))
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .start()
        } catch (e: IOException) {
            return 1
        }
        return process.waitFor()
    }
}
