package app.preview.coroutines;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindableHolder;

public final class SoundViewHolder extends RecyclerView.ViewHolder implements BindableHolder {
    public final SoundAdapter this$0;
    public final android.support.v4.media.d_2 binding;

    public SoundViewHolder(SoundAdapter soundAdapter, android.support.v4.media.d_2 binding) {
        // binding.a must be a LinearLayout, because it becomes the item view. The binding is kept
        // so that binding.d can be reached later.
        super((LinearLayout) binding.a);
        this.this$0 = soundAdapter;
        this.binding = binding;
    }
}
