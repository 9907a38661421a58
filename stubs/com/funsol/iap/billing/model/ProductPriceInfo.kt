// Stand-in for the billing-helper library's price record (the helper is not on a served registry).
// It is filled from the real billing client's ProductDetails.
package com.funsol.iap.billing.model

data class ProductPriceInfo(
    var subsKey: String = "",
    var productBasePlanKey: String = "",
    var productOfferKey: String = "",
    var title: String = "",
    var type: String = "",
    var duration: String = "",
    var price: String? = null,
    var productCompleteInfo: Any? = null,
)
