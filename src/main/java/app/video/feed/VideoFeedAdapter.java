package app.video.feed;

import androidx.recyclerview.widget.RecyclerView;

/** The video feed list: a tap on an item plays that video. */
public abstract class VideoFeedAdapter extends RecyclerView.Adapter<VideoFeedViewHolder> {
  /** Plays the video at {@code url}, the item at {@code position} of the feed. */
  public abstract void onVideoClick(String url, int position);
}
