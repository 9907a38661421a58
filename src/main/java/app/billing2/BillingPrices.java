/*
 * Keeps premium state and product prices in static fields and wraps price lookups and purchase
 * launches. Each lookup and purchase checks that billingClient is non-null, then calls static
 * AnalyticsHelper methods with hard-coded product and offer IDs. Failures never escape: price
 * getters return an empty string and purchase calls log the throwable.
 */
package app.billing2;

import logging.ErrorLogger;

import app.billing.AnalyticsHelper;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.ProductDetails;

import com.funsol.iap.billing.model.ProductPriceInfo;

public final class BillingPrices {
    /**
     * Only its null-ness is checked here; the calls themselves go through AnalyticsHelper statics.
     * Until it is assigned, every price getter returns "" and every purchase call does nothing.
     */
    public static AnalyticsHelper billingClient;
    /**
     * The premium state: ready (read directly; active is the same state under its other name) and
     * loading (observed) are set together by setPremium.
     */
    public static boolean ready;
    public static boolean active;
    public static final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    /** Turns true once the product prices have been queried. */
    public static final MutableLiveData<Boolean> onPricePrepared = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Starts empty and is not written by any method of this class.
     */
    public static String weeklyPlanPrice = "";
    public static String yearlyPlanPrice = "";
    /**
     * getYearlyBlackPrice returns "" until this is assigned.
     */
    public static ProductDetails yearlyBlackDetails;

    public static void setPremium(boolean premium) {
        ready = premium;
        active = premium;
        // setValue is allowed only on the main thread; elsewhere postValue queues the update. In
        // that case observers of loading may see the change after ready and active already hold
        // it.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            loading.setValue(premium);
        } else {
            loading.postValue(premium);
        }
    }

    /**
     * Returns "" when the client is missing, when no default price info exists, when its price is
     * null, or when a lookup throws.
     */
    public static String getDefaultPrice() {
        try {
            if (billingClient != null) {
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
                ProductPriceInfo price = AnalyticsHelper.getPriceInfo("monthly-gold", "");
                // A missing price info and a null price both end in "", so callers never receive
                // null.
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


    /**
     * With isOffer the "weekly-sub" product is looked up with the "weekly50off" offer; otherwise
     * it is looked up with an empty offer ID.
     */
    public static String getWeeklyPrice(boolean isOffer) {
        if (isOffer) {
            try {
                if (billingClient != null) {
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


    public static void openPaywall(FragmentActivity activity) {
        try {
            if (billingClient != null) {
                AnalyticsHelper.showSubscriptions(activity);
            }
        } catch (Throwable th) {
            ErrorLogger.logError(th, "Logger");
        }
    }

    /**
     * offer takes precedence over onlyMonthly: offer=true uses "weekly50off" whatever onlyMonthly
     * is; onlyMonthly=true with offer=false uses "weekly-trial-3"; both false pass an empty offer
     * ID.
     */
    public static void startPurchase(FragmentActivity activity, String purchaseProductId, boolean onlyMonthly, boolean offer) {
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

    public static String getGoldPrice(boolean isOffer) {
        // The offer price comes from the weekly product, not from the monthly one.
        return isOffer ? getWeeklyPrice(true) : getMonthlyGoldPrice();
    }

    public static String getYearlyBlackPrice() {
        try {
            if (billingClient != null && yearlyBlackDetails != null) {
                ProductPriceInfo price = AnalyticsHelper.getPriceInfo(yearlyBlackDetails.getProductId(), "");
                // The price is read twice, so a null second read is still possible only if
                // getPrice can change between calls; both reads must be non-null to return it.
                if (price != null && price.getPrice() != null) {
                    return price.getPrice();
                }
            }
            return "";
        } catch (Exception ignored) {
            Log.d("Logger", String.valueOf(ignored));
            return "";
        }
    }

    /** Buys the given product details (its first offer); productId is unused when details are given. */
    public static void startPurchase(FragmentActivity activity, String productId, ProductDetails details) {
        try {
            if (billingClient != null) {
                AnalyticsHelper.purchase(activity, details);
            }
        } catch (Throwable th) {
            ErrorLogger.logError(th, "Logger");
        }
    }
}
