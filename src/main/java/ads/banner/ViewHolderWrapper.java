package ads.banner;

import androidx.recyclerview.widget.w0_2;

/**
 * Keeps the ViewOwner that was passed to the superclass in a typed field.
 */
public final class ViewHolderWrapper extends w0_2 {
    public final ViewOwner owner;

    public ViewHolderWrapper(ViewOwner owner1) {
        super(owner1);
        this.owner = owner1;
    }
}
