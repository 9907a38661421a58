package util.sequence

import com.example.timewarpscan.data.others.AppRepository
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * What an FFmpeg run belongs to, read by FFmpegCommandTask when it ends: the caller's scope,
 * the repository, the source video path to delete on success and the output file.
 */
class FFmpegVideoJob(val scope: CoroutineScope, val repository: AppRepository, val sourceVideoPath: String, val outputFile: File)
