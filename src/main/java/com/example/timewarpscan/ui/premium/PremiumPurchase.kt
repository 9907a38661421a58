package com.example.timewarpscan.ui.premium

import androidx.fragment.app.FragmentActivity
import app.billing.AnalyticsHelper

/** Product and offer ids the offer screens buy. */
object Constants {
    const val yearlySubId = "yearly-sub"
    const val BLACK_FRIDAY_YEAR_TOKEN = "yearly50off"
    const val premiumDefaultSubId = "weekly-sub"
    const val premiumOffer = "weekly50off"
}

/** Starts the purchase of [productId] with the offer [offerToken] (an offer id). */
fun FragmentActivity.launchPremiumPurchase(productId: String, offerToken: String) {
    AnalyticsHelper.purchase(this, productId, offerToken)
}
