package app.billing2;

import app.audio.ErrorLogger;

import app.billing.AnalyticsHelper;

import android.util.Log;

import androidx.fragment.app.I_2;
import androidx.lifecycle.V_2;

import com.funsol.iap.billing.model.ProductPriceInfo;

/**
 * Every price getter returns "" instead of null in four cases: billingClient is unset, no price
 * info exists, the price is null, or any exception is thrown.
 */
public final class BillingPrices {
    public static AnalyticsHelper billingClient;
    public static boolean ready;
    public static boolean active;
    public static final V_2 loading = new V_2(Boolean.FALSE);

    public static String getDefaultPrice() {
        try {
            if (billingClient != null) {
                // The call is static. billingClient only gates whether it runs at all.
                ProductPriceInfo defaultPrice = AnalyticsHelper.getDefaultPriceInfo();
                if (defaultPrice != null) {
                    String finalPrice = defaultPrice.getPrice();
                    if (finalPrice != null) {
                        return finalPrice;
                    }
                }
                return "";
            }
            return "";
        } catch (Exception ignored) {
            Log.d("Logger", String.valueOf(ignored));
            return "";
        }
    }

    public static String getMonthlyGoldPrice() {
        try {
            if (billingClient != null) {
                // Base plan "monthly-gold" with an empty offer id.
                ProductPriceInfo price = AnalyticsHelper.getPriceInfo("monthly-gold", "");
                String finalPrice = price != null ? price.getPrice() : "";
                if (finalPrice == null) {
                    return "";
                }
                return finalPrice;
            }
            return "";
        } catch (Exception ignored) {
            Log.d("Logger", String.valueOf(ignored));
            return "";
        }
    }


    public static String getWeeklyPrice(boolean isOffer) {
        if (isOffer) {
            try {
                if (billingClient != null) {
                    // The offer price comes from offer id "weekly50off" on the same "weekly-sub"
                    // product.
                    ProductPriceInfo offerPrice = AnalyticsHelper.getPriceInfo("weekly-sub", "weekly50off");
                    if (offerPrice != null) {
                        String finalPrice = offerPrice.getPrice();
                        if (finalPrice != null) {
                            return finalPrice;
                        }
                    }
                    return "";
                }
                return "";
            } catch (Exception ignored) {
                Log.d("Logger", String.valueOf(ignored));
                return "";
            }
        }
        try {
            if (billingClient != null) {
                ProductPriceInfo price = AnalyticsHelper.getPriceInfo("weekly-sub", "");
                if (price != null) {
                    String finalPrice = price.getPrice();
                    if (finalPrice != null) {
                        return finalPrice;
                    }
                }
                return "";
            }
            return "";

        } catch (Exception ignored) {
            Log.d("Logger", String.valueOf(ignored));
            return "";
        }
    }


    /**
     * Does nothing until billingClient is set. Any Throwable is logged and not rethrown.
     */
    public static void openPaywall(I_2 activity) {
        try {
            if (billingClient != null) {
                AnalyticsHelper.showSubscriptions(activity);
            }
        } catch (Throwable th) {
            ErrorLogger.logError(th, "Logger");
        }
    }

    /**
     * Offer id choice: offer gives "weekly50off", and wins when both flags are true. onlyMonthly
     * alone gives "weekly-trial-3". Otherwise the offer id is empty. purchaseProductId is passed
     * through unchanged.
     */
    public static void startPurchase(I_2 activity, String purchaseProductId, boolean onlyMonthly, boolean offer) {
        try {
            if (onlyMonthly || offer) {
                if (offer) {
                    if (billingClient != null) {
                        AnalyticsHelper.purchase(activity, purchaseProductId, "weekly50off");
                    }
                } else if (billingClient != null) {
                    AnalyticsHelper.purchase(activity, purchaseProductId, "weekly-trial-3");
                }
            } else if (billingClient != null) {
                AnalyticsHelper.purchase(activity, purchaseProductId, "");
            }
        } catch (Throwable th) {
            ErrorLogger.logError(th, "Logger");
        }
    }
}
