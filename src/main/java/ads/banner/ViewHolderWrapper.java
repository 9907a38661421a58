/*
 * Wraps a ViewOwner as a RecyclerView item holder and keeps a typed reference to it.
 */
package ads.banner;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderWrapper extends RecyclerView.ViewHolder {
    public final ViewOwner owner;

    public ViewHolderWrapper(ViewOwner owner1) {
        super(owner1);
        this.owner = owner1;
    }
}
