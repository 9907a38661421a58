/*
 * Receives an ad result object through onResult and a completion signal through onComplete.
 */
package ads.banner;

public interface AdEventListener {
   void onComplete();

   void onResult(Object ad);
}
