/*
 * Ad section holding at most one banner slot; getCount reports 1 when the slot is set, otherwise
 * 0.
 */
package ads.banner;

public final class BannerSlotAd extends AdSection {
   public AdSlot banner;
   public ViewUtils mediation;

   @Override
   public final int getCount() {
      return this.banner == null ? 0 : 1;
   }
}
