package app.premium

import app.billing2.BillingPrices

/** Label of the weekly plan: its price. */
object PlanLabelLambda {
    val defaultPlan: () -> String = { BillingPrices.getWeeklyPrice(false) }
}
