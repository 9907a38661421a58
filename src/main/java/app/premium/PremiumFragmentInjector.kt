package app.premium

/** Entry point of the fragment component for a premium screen (the fragment component implements it). */
interface PremiumFragmentInjector
