/*
 * Shows audio as a row of rounded spikes that also works as a seek bar. setSampleFrom decodes the
 * file's first audio track on the IO dispatcher into one peak per decoded buffer. onDraw spreads
 * those peaks over as many spikes as fit the padded width and paints them through a shader over an
 * offscreen bitmap, which the DrawSegments task draws into with the progress x. Touches map x back
 * to progress through progressFromEvent. A detach cancels an unfinished decode, and the next
 * attach starts it again.
 */
package com.example.timewarpscan.ui.views.waveseekbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.selvanix.tasks.DrawSegments
import app.selvanix.tasks.HandleTouchMove
import app.selvanix.tasks.HandleTouchProgress
import app.selvanix.tasks.InvalidateView
import app.selvanix.tasks.InvalidateViewAlt
import app.selvanix.tasks.SetDataMapAndInvalidate
import app.selvanix.tasks.SetIntArrayAndUpdateMax
import app.selvanix.tasks.SetProgressAndNotify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.max

/**
 * Seek bar drawn as a waveform: one rounded spike per slot, coloured by a two-band progress canvas
 * (played part in [onPlayerProgressColor], the rest in [progressColor]). Its setter, touch and draw
 * bodies are the tasks in app/selvanix/tasks, run here in place.
 */
class WaveformSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    /**
     * Main-thread scope of the decode and the tasks. onDetachedFromWindow cancels only its
     * children, so the scope can be reused after reattaching.
     */
    private val viewScope = MainScope()
    /**
     * File whose decode is running; it is cleared when that decode finishes, unless a newer file
     * has replaced it.
     */
    private var pendingFile: File? = null
    private var interruptedFile: File? = null

    @JvmField var progressValue = 0f
    /**
     * Peaks read by onDraw. Spike heights are scaled by maxSample and stay at spikeMinHeight while
     * it is 0.
     */
    @JvmField var samples: IntArray? = null
    @JvmField var maxSample = 0
    @JvmField var spikesData: HashMap<Float, String>? = null
    /**
     * With density 2, a spike is 4 px wide plus a 2 px gap, a 6 px step.
     */
    @JvmField var spikeWidth = 2f * density
    @JvmField var spikeGap = 1f * density
    @JvmField var spikeMinHeight = 1f * density
    @JvmField var spikeCornerRadius = 1f * density
    @JvmField var spikeColor = 0xFFFFFFFF.toInt()
    @JvmField var spikeBackgroundColor = 0x33FFFFFF
    @JvmField var onPlayerProgressColor = 0xFF17AA75.toInt()
    @JvmField var progressColor = 0xFFB0B0C0.toInt()
    /**
     * View bounds minus padding, set in onSizeChanged; drawing and touch mapping both use it.
     */
    @JvmField val canvasRect = RectF()
    @JvmField var touchDownX = 0f
    @JvmField val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var onProgressChanged: OnProgressChanged? = null

    var maxProgress = 100f
        private set

    var progress: Float
        get() = progressValue
        set(value) {
            progressValue = value
            // Setting progress stores the value and runs the InvalidateView task in viewScope.
            InvalidateView(this, null).invoke(viewScope, null)
        }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val spikePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10f * density }
    /**
     * View-sized bitmap behind progressCanvas. spikePaint's shader reads it, so each spike shows
     * whatever was painted at the same pixels.
     */
    private var progressBitmap: Bitmap? = null
    private var progressCanvas = Canvas()
    private val spikeRect = RectF()

    fun setMaxProgress(max: Long) {
        maxProgress = max.toFloat()
        InvalidateViewAlt(this, null).invoke(viewScope, null)
    }

    /** Markers keyed by progress position (same units as [progress]). */
    fun setMarker(markers: Map<Float, String>) {
        // The map is copied into a new HashMap before the task gets it.
        SetDataMapAndInvalidate(this, HashMap(markers), null).invoke(viewScope, null)
    }

    /** Decodes the audio of [file] off the main thread and shows its peaks. */
    fun setSampleFrom(file: File) {
        // Recorded before launching, so a detach during the decode can keep the file as
        // interruptedFile.
        pendingFile = file
        viewScope.launch {
            // Any failure yields an empty array. Passing isActive lets readPeaks end its loop once
            // the scope is cancelled.
            val peaks = withContext(Dispatchers.IO) { runCatching { readPeaks(file) { isActive } }.getOrDefault(IntArray(0)) }
            // Cleared only if no later call has replaced it.
            if (pendingFile == file) pendingFile = null
            SetIntArrayAndUpdateMax(this@WaveformSeekBar, peaks, null).invoke(this, null)
        }
    }

    /** Sets the progress from a touch and tells the listener. */
    fun updateProgressFromEvent(event: MotionEvent) {
        SetProgressAndNotify(this, progressFromEvent(event), null).invoke(viewScope, null)
    }

    private fun progressFromEvent(event: MotionEvent): Float {
        // With left padding 16, width 300 and maxProgress 100, a touch at x 166 gives 150 / 300 *
        // 100 = 50; an x outside the bar is clamped to its ends.
        val x = (event.x - canvasRect.left).coerceIn(0f, canvasRect.width())
        return if (canvasRect.width() <= 0f) 0f else x / canvasRect.width() * maxProgress
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        canvasRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), (w - paddingRight).toFloat(), (h - paddingBottom).toFloat())
        // The old bitmap is recycled before a new one is made. With a zero size no bitmap is made,
        // and onDraw returns early.
        progressBitmap?.recycle()
        progressBitmap = if (w > 0 && h > 0) Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) else null
        progressBitmap?.let {
            progressCanvas = Canvas(it)
            spikePaint.shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progressBitmap == null) return
        // Progress 30 of 120 over 400 px gives x 100; DrawSegments gets the absolute x, with the
        // left padding included.
        val progressX = if (maxProgress > 0f) progressValue / maxProgress * canvasRect.width() else 0f
        DrawSegments(this, canvasRect.left + progressX, null).invoke(viewScope, null)
        val step = spikeWidth + spikeGap
        // A 300 px width with a 6 px step fits 50 spikes.
        val count = (canvasRect.width() / step).toInt()
        val data = samples
        for (i in 0 until count) {
            val left = canvasRect.left + i * step
            spikeRect.set(left, canvasRect.top, left + spikeWidth, canvasRect.bottom)
            markerPaint.color = spikeBackgroundColor
            canvas.drawRoundRect(spikeRect, spikeCornerRadius, spikeCornerRadius, markerPaint)
            // Each spike shows the loudest peak of its share of the samples.
            var peak = 0
            if (data != null && data.isNotEmpty()) {
                // 1000 samples over 50 spikes give spike i the samples 20i to 20i + 19. With 30
                // samples over 50 spikes, to is raised to from + 1, so every spike reads at least
                // one sample.
                val from = i * data.size / count
                val to = max(from + 1, (i + 1) * data.size / count).coerceAtMost(data.size)
                for (j in from until to) peak = max(peak, data[j])
            }
            // A peak of 16384 against a maxSample of 32768 on a 100 px bar gives 50 px, never less
            // than spikeMinHeight.
            val height = if (maxSample > 0) max(spikeMinHeight, peak.toFloat() / maxSample * canvasRect.height()) else spikeMinHeight
            val top = canvasRect.centerY() - height / 2
            spikeRect.set(left, top, left + spikeWidth, top + height)
            canvas.drawRoundRect(spikeRect, spikeCornerRadius, spikeCornerRadius, spikePaint)
        }
        // Markers are drawn after the spikes so they sit on top, in spikeColor.
        markerPaint.color = spikeColor
        spikesData?.forEach { (position, label) ->
            val x = canvasRect.left + if (maxProgress > 0f) position / maxProgress * canvasRect.width() else 0f
            canvas.drawLine(x, canvasRect.top, x, canvasRect.bottom, markerPaint)
            if (label.isNotEmpty()) canvas.drawText(label, x, canvasRect.bottom, markerPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar returns false, so the touch is not consumed. Otherwise the true returned
        // for the down keeps move and up events coming.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchDownX = event.x
            MotionEvent.ACTION_MOVE -> HandleTouchMove(event, this, null).invoke(viewScope, null)
            MotionEvent.ACTION_UP -> HandleTouchProgress(event, this, null).invoke(viewScope, null)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        interruptedFile?.let { interruptedFile = null; setSampleFrom(it) }
    }

    override fun onDetachedFromWindow() {
        // Saved before the decode is cancelled, so onAttachedToWindow can start it again.
        interruptedFile = pendingFile
        viewScope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic fun getProgressPaint(bar: WaveformSeekBar): Paint = bar.progressPaint
        @JvmStatic fun getProgressCanvas(bar: WaveformSeekBar): Canvas = bar.progressCanvas
        /**
         * Returns the right edge of the drawing area, not its width.
         */
        @JvmStatic fun getCanvasWidth(bar: WaveformSeekBar): Float = bar.canvasRect.right
        @JvmStatic fun getProgressFromEvent(bar: WaveformSeekBar, event: MotionEvent): Float = bar.progressFromEvent(event)

        /** Peak (absolute 16-bit PCM) of each decoded buffer of the file's first audio track. */
        private fun readPeaks(file: File, active: () -> Boolean): IntArray {
            val extractor = MediaExtractor()
            var codec: MediaCodec? = null
            var started = false
            val peaks = ArrayList<Int>()
            try {
                extractor.setDataSource(file.path)
                // First track whose MIME type starts with audio/. A file with none gives an empty
                // array, and finally still releases the extractor.
                val track = (0 until extractor.trackCount).firstOrNull {
                    extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
                } ?: return IntArray(0)
                extractor.selectTrack(track)
                val format = extractor.getTrackFormat(track)
                codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
                codec.configure(format, null, null, 0)
                codec.start()
                started = true
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                var outputDone = false
                // Input and output share one loop, which runs until the end-of-stream buffer comes
                // out or the caller's scope is cancelled.
                while (!outputDone && active()) {
                    if (!inputDone) {
                        // Waits at most 10 ms, since the timeout is in microseconds; a negative
                        // index skips feeding for this round.
                        val index = codec.dequeueInputBuffer(10_000)
                        if (index >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(index)!!, 0)
                            // A negative size means the track is exhausted, so an empty buffer
                            // carries the end-of-stream flag.
                            if (size < 0) {
                                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    val out = codec.dequeueOutputBuffer(info, 10_000)
                    if (out >= 0) {
                        // Output is read as little-endian 16-bit samples, so samples -20000 and
                        // 1500 give a peak of 20000.
                        val pcm = codec.getOutputBuffer(out)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                        var peak = 0
                        while (pcm.hasRemaining()) peak = max(peak, abs(pcm.get().toInt()))
                        if (info.size > 0) peaks.add(peak)
                        codec.releaseOutputBuffer(out, false)
                        outputDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    }
                }
            } finally {
                // stop is only valid after start. release and the extractor's release always run,
                // including after the early return.
                codec?.run {
                    if (started) stop()
                    release()
                }
                extractor.release()
            }
            return peaks.toIntArray()
        }
    }
}
