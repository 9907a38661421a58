package util.sequence

import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * What an FFmpeg run belongs to, read by FFmpegCommandTask when it ends: the caller's scope (b),
 * the repository (c), the source video path to delete on success (d) and the output file (f).
 */
class FFmpegVideoJob(val b: CoroutineScope, val c: Any, val d: String, val f: File)
