/*
 * Adapts a list of AdCard items to RecyclerView rows built by ViewOwner, binding the image, texts,
 * CTA text and either a domain or a star rating for each card. The first time a card is bound it
 * is remembered in renderedItems and its render stats are sent, so scrolling back to it does not
 * send them again. Recycled rows are unbound by passing null listeners and data.
 */
package ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.media.ImageData;
import ads.widgets.StarRatingView;

public final class CardAdapter extends RecyclerView.Adapter {

    public View.OnClickListener onCtaClick;

    public View.OnClickListener onItemClick;

    public final List items; // carousel slots

    public final ArrayList renderedItems; // items already tracked

    public final Context context;

    public final boolean isTablet;

    public CardAdapter(Context context, ArrayList list) {
        this.items = list;
        this.renderedItems = new ArrayList();
        this.context = context;
        // The low four bits are the screen size class; 3 and above mean large or extra-large
        // screens, which selects the tablet row layout.
        int i = context.getResources().getConfiguration().
        screenLayout & 0xF;
        boolean z = false;
        if (i >= 3) {
            z = true;
        }
        this.isTablet = z;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // View type 1 for the first position, 2 for the last, 0 otherwise; a single-item list gets
        // 1 because the first check wins.
        int i2 = 0;
        if (i == 0) {
            i2 = 1;
        } else if (i == this.items.size() - 1) {
            i2 = 2;
        }
        return i2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolderWrapper wrapper = (ViewHolderWrapper) holder;
        ViewOwner viewOwner = wrapper.owner;
        AdCard adCard = (AdCard) this.items.get(i);
        ArrayList list = this.renderedItems;
        // ArrayList.contains uses equals, so a card equal to one already bound counts as rendered.
        if (!list.contains(adCard)) {
            list.add(adCard);
            ArrayList stats = adCard.stats.getList("render");
            AdChoicesAnalytics.send(wrapper.itemView.getContext(), stats);
        }
        ImageData image = adCard.image;
        if (image != null) {
            SmartImageView imageView = viewOwner.getSmartImageView();
            int width = image.width;
            int height = image.height;
            // The placeholder size comes from the image's declared dimensions and is set before
            // loading starts.
            imageView.placeholderWidth = width;
            imageView.placeholderHeight = height;
            ViewControllerHolder.load(image, imageView, null);
        }
        viewOwner.getTitleTextView().setText(adCard.title);
        viewOwner.getDescriptionTextView().setText(adCard.description);
        viewOwner.getCtaButtonView().setText(adCard.getCtaText());
        TextView domainView = viewOwner.getDomainTextView();
        String domain = adCard.domain;
        StarRatingView ratingView = viewOwner.getRatingView();
        // Web cards show the domain and hide the rating; other cards hide the domain and show the
        // rating only when it is positive. Visibility 8 is GONE and 0 is VISIBLE.
        if ("web".equals(adCard.type)) {
            ratingView.setVisibility(8);
            domainView.setVisibility(0);
            domainView.setText(domain);
        } else {
            domainView.setVisibility(8);
            float rating = adCard.rating;
            if (rating > 0.0f) {
                ratingView.setVisibility(0);
                ratingView.setRating(rating);
            } else {
                ratingView.setVisibility(8);
            }
        }
        // Both adapter-wide listeners are passed with the card's click data, so changing them
        // affects only rows bound afterwards.
        viewOwner.bind(this.onCtaClick, adCard.clickData, this.onItemClick);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
        viewGroup, int i) {
        return new ViewHolderWrapper(new ViewOwner(this.context, this.isTablet));
    }

    /**
     * Binding nulls detaches the previous card's listeners and click data from the recycled row.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((ViewHolderWrapper) holder).owner.bind(null, null, null);
    }

    /** The card now shown (cleared when a video fails). */
    public Object currentItem;
}
