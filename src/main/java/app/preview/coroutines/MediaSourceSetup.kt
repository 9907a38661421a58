/*
 * Builds the playback pipeline for a recorded video and writes each result into the Ref holders
 * given by the caller, who reads them after setUp returns. The video file is exposed through a
 * FileProvider Uri and wrapped in an MP4 MediaItem. When the view model has a song, a
 * CacheDataSource factory over the process-wide SimpleCache backs progressive sources for the
 * song's audio_file and for the video item. A new ExoPlayer is then assigned to the preview. Any
 * failure is logged, and the holders stay filled only up to the failing step.
 */
package app.preview.coroutines

import android.net.Uri
import androidx.annotation.OptIn
import androidx.core.content.FileProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.example.timewarpscan.ui.previewVideo.PreviewBeforeSave
import java.io.File
import kotlin.jvm.internal.Ref

// One cache per folder per process: a second SimpleCache on the same folder throws.
private var songCache: SimpleCache? = null

/**
 * [MediaSourceSetup] prepares the media item of the recorded video, the progressive media
 * sources and the player of [PreviewBeforeSave]. When a song is selected, the sources read
 * through a disk cache.
 */
class MediaSourceSetup(
    private val preview: PreviewBeforeSave,
    private val cacheHolder: Ref.ObjectRef<CacheDataSource.Factory?>,
    private val uriHolder: Ref.ObjectRef<Uri?>,
    private val sourceHolder: Ref.ObjectRef<MediaItem?>,
    private val sourceHolder2: Ref.ObjectRef<MediaSource?>,
    private val playerHolder: Ref.ObjectRef<MediaSource?>
) {

    /**
     * The Media3 cache and source classes used here are marked UnstableApi.
     */
    @OptIn(UnstableApi::class)
    suspend fun setUp() {
        runCatching {
            // audio file
            val song = preview.saveViewModel.song

            runCatching {
                // Caching is configured only when a song is selected; otherwise cacheHolder keeps
                // whatever it held before.
                if (song != null) {
                    // Set up audio file caching
                    val cache = songCache ?: SimpleCache(
                        File(preview.binding.root.context.cacheDir, "media_cache"),
                        NoOpCacheEvictor(),
                        StandaloneDatabaseProvider(preview.binding.root.context)
                    ).also { songCache = it }
                    // The factory below reads the cache back from preview.downloadCache, so this
                    // assignment must come first.
                    preview.downloadCache = cache

                    // Writes bytes fetched upstream into the cache.
                    val mCacheSinkFactory = CacheDataSink.Factory().setCache(cache)
                    // DefaultDataSource reads file and content Uris itself and uses the HTTP
                    // factory for network Uris.
                    val upstreamFactory = DefaultDataSource.Factory(
                        preview.binding.root.context,
                        DefaultHttpDataSource.Factory()
                    )
                    // Reads already cached spans from the cache files.
                    val cacheReadFactory = FileDataSource.Factory()

                    // FLAG_IGNORE_CACHE_ON_ERROR makes reads go upstream, bypassing the cache,
                    // after a cache error.
                    cacheHolder.element = CacheDataSource.Factory()
                        .setCache(preview.downloadCache)
                        .setCacheWriteDataSinkFactory(mCacheSinkFactory)
                        .setCacheReadDataSourceFactory(cacheReadFactory)
                        .setUpstreamDataSourceFactory(upstreamFactory)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                }

                // file provider
                uriHolder.element = FileProvider.getUriForFile(
                    preview.binding.root.context,
                    preview.binding.root.context.packageName + ".provider",
                    File(preview.videoPath)
                )
                // The MIME type is set explicitly, since the content Uri carries no file
                // extension.
                sourceHolder.element = MediaItem.Builder()
                    .setMimeType(MimeTypes.APPLICATION_MP4)
                    .setUri(uriHolder.element)
                    .build()

                // Both sources are built only when a song is set; with no song, sourceHolder2 and
                // playerHolder keep their earlier values. A null cacheHolder falls back to a plain
                // HTTP factory.
                if (preview.saveViewModel.song != null) {
                    sourceHolder2.element =
                        ProgressiveMediaSource.Factory(cacheHolder.element ?: DefaultHttpDataSource.Factory())
                            .createMediaSource(
                                MediaItem.fromUri(Uri.parse(preview.saveViewModel.song?.audio_file))
                            )

                    // The video item goes through the same factory as the audio, so its content
                    // Uri is read by the upstream DefaultDataSource.
                    playerHolder.element =
                        ProgressiveMediaSource.Factory(cacheHolder.element ?: DefaultHttpDataSource.Factory())
                            .createMediaSource(sourceHolder.element!!)
                }

                // A new player is assigned on every call; this method sets no media on it and does
                // not prepare it.
                preview.exoPlayer = ExoPlayer.Builder(
                    preview.binding.root.context).build()
            }.onFailure {
                e ->  android.util.Log.d("Logger", e.toString())

            }
        }.onFailure { e -> android.util.Log.d("Logger", e.toString()) }
    }

}
