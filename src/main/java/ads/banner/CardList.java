/*
 * A section whose item count is the size of its entries list; lastUpdated starts at zero.
 */
package ads.banner;

import java.util.ArrayList;

public final class CardList extends AdSection {
    public final ArrayList entries = new ArrayList();

    public long lastUpdated = 0;

    @Override
    public final int getCount() {
        return entries.size();
    }

    public ViewUtils mediation;
}
