package app.preview.coroutines;

import databinding.ItemSoundBinding;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindableHolder;

public final class SoundViewHolder extends RecyclerView.ViewHolder implements BindableHolder {
    public final SoundAdapter this$0;
    public final ItemSoundBinding binding;

    public SoundViewHolder(SoundAdapter soundAdapter, ItemSoundBinding binding) {
        // binding.root becomes the item view. The binding is kept so that binding.progress can be
        // reached later.
        super(binding.root);
        this.this$0 = soundAdapter;
        this.binding = binding;
    }
}
