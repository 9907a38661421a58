package app.preview.coroutines;

import databinding.ItemSoundBinding;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindableHolder;

public final class SoundViewHolder extends RecyclerView.ViewHolder implements BindableHolder {
    public final SoundAdapter adapter;
    public final ItemSoundBinding binding;

    public SoundViewHolder(SoundAdapter soundAdapter, ItemSoundBinding binding) {
        // binding.root becomes the item view. The binding is kept so that binding.progress can be
        // reached later.
        super(binding.root);
        this.adapter = soundAdapter;
        this.binding = binding;
    }
}
