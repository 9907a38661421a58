/*
 * Static helpers that create android.media.metrics PlaybackMetrics and TrackChangeEvent builders
 * and set one field per call, so a caller can fill a builder step by step. The setters mutate the
 * passed builder in place and return nothing, except the two with-methods, which stamp a fixed
 * player name or version string and return the builder for chaining. Values are passed to the
 * platform builder unchanged, with no range checks here. These platform classes exist only from
 * API level 31, so callers must guard calls on older devices.
 */
package media.metrics;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class PlaybackMetricsHelper {

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    /**
     * trackType is one of TrackChangeEvent's TRACK_TYPE constants for audio, video or text.
     */
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    public static void applyNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long millis) {
        // Value is in milliseconds, as the method name states.
        builder.setNetworkTransferDurationMillis(millis);
    }

    public static void applyDefaultTrackState(TrackChangeEvent.Builder builder) {
        // Sets the off state unconditionally; a later setTrackState call on the same builder
        // replaces it.
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        // A float value, so fractional rates are passed through without rounding.
        builder.setVideoFrameRate(frameRate);
    }

    public static void applyBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        // Returns the builder so it can be chained with withAppPlayerName.
        return builder.setPlayerVersion("1.4.1");
    }

    public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int framesDropped) {
        builder.setVideoFramesDropped(framesDropped);
    }

    public static void applyNetworkBytesRead(PlaybackMetrics.Builder builder, long bytesRead) {
        // A long value, so counts beyond the int range are kept.
        builder.setNetworkBytesRead(bytesRead);
    }

    public static void applyWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String region) {
        builder.setLanguageRegion(region);
    }

    public static void applyVideoFramesPlayed(PlaybackMetrics.Builder builder, int framesPlayed) {
        builder.setVideoFramesPlayed(framesPlayed);
    }

    public static void applyMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        // Value is in milliseconds, as the method name states.
        builder.setMediaDurationMillis(durationMillis);
    }

    public static PlaybackMetrics.Builder withAppPlayerName(PlaybackMetrics.Builder builder) {
        // Like withPlayerVersion, returns the builder for chaining.
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void applyHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void applyStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
        // Expects one of PlaybackMetrics' STREAM_SOURCE constants.
        builder.setStreamSource(streamSource);
    }

    public static void applyStreamType(PlaybackMetrics.Builder builder, int streamType) {
        // Expects one of PlaybackMetrics' STREAM_TYPE constants.
        builder.setStreamType(streamType);
    }

    public static void applyAudioSampleRate(TrackChangeEvent.Builder trackBuilder, int sampleRate) {
        trackBuilder.setAudioSampleRate(sampleRate);
    }

    public static void applyPlaybackType(PlaybackMetrics.Builder playbackMetricsBuilder, int playbackType) {
        // Expects one of PlaybackMetrics' PLAYBACK_TYPE constants.
        playbackMetricsBuilder.setPlaybackType(playbackType);
    }
}
