package app.billing2

/** The paywall plans; Weekly must stay first (its ordinal picks the 7-day period). */
enum class PlanType { Weekly, Monthly, OneTime }
