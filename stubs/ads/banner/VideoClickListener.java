// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a tap on a native video (kind 2: after an error) starts it again;
// only the members the app's files call.
package ads.banner;

import android.view.View;

/**
 * A tap on a native video (kind 2: after an error) starts it again.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final VideoPlayer player;
    public final int kind;

    public VideoClickListener(VideoPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        player.isPlaying = true;
        if (player.playback != null) {
            player.playback.resume();
        }
    }
}
