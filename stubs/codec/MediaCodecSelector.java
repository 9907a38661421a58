// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) that the copied MultiModeHelper
// implements or calls: a codec-selection role with no member of its own.
package codec;

public interface MediaCodecSelector {
}
