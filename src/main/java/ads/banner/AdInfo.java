/*
 * Data holder adding a count, text fields and untyped extras to AdSlot.
 */
package ads.banner;

public final class AdInfo extends AdSlot {
      public int count;
      public String subtitle;
      public String title;
      public Object metaInfo;
      public String errorTag;
      public Object encodable;
}
