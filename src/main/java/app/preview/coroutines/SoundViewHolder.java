package app.preview.coroutines;

import databinding.ItemSoundBinding;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindableHolder;

public final class SoundViewHolder extends RecyclerView.ViewHolder implements BindableHolder {
    public final SoundAdapter this$0;
    public final ItemSoundBinding binding;

    public SoundViewHolder(SoundAdapter soundAdapter, ItemSoundBinding binding) {
        // binding.a must be a LinearLayout, because it becomes the item view. The binding is kept
        // so that binding.d can be reached later.
        super((LinearLayout) binding.a);
        this.this$0 = soundAdapter;
        this.binding = binding;
    }
}
