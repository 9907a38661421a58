/*
 * A result holding at most one banner. count is 1 only when banner is set.
 */
package ads.banner;

public final class SingleBannerResult extends AdExtras {
    public AdInfo banner;

    public boolean hasMediation;

    public ViewUtils mediation;

    @Override
    public final int count() {
        return this.banner == null ? 0 : 1;
    }
}
