/*
 * Click listener that forwards a tap to its presenter's loader: action type 0 reports an error for
 * the target slot, and any other type reports the slot as closed. Both paths take the target and
 * the Android context from the clicked view, so the listener holds no state beyond its three final
 * fields.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

public final class BannerClickHandler implements View.OnClickListener {
    public final int actionType;
    public final AdPresenter owner;
    public final MediationAdLists target;

    public BannerClickHandler(AdPresenter owner, MediationAdLists target, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        AdPresenter adPresenter;
        MediationAdLists mediationAdLists;
        // Only 0 is special-cased, so every other actionType, negatives included, takes the close
        // path.
        switch (this.actionType) {
            case 0:
                adPresenter = this.owner;
                mediationAdLists = this.target;
                Context context = view.getContext();
                // The tid is always null and the error code always 1 here. The context is whatever
                // the clicked view was created with.
                adPresenter.loader.onBannerError(mediationAdLists, null, 1, context);
                return;
            default:
                adPresenter = this.owner;
                mediationAdLists = this.target;
                adPresenter.loader.onBannerClosed(mediationAdLists, view.getContext());
                return;
        }
    }
}
