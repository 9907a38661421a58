package app.video.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One video of the feed. */
public class VideoFeedViewHolder extends RecyclerView.ViewHolder {
  public VideoFeedViewHolder(View itemView) {
    super(itemView);
  }
}
