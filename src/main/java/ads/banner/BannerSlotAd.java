package ads.banner;

public final class BannerSlotAd extends AdSection {
   public BannerSection banner;

   @Override
   public final int getCount() {
      // The count is one while a banner is set, and zero otherwise.
      return this.banner == null ? 0 : 1;
   }
}
