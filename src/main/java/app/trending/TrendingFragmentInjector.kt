package app.trending

/** Marks the fragment component that injects the trending screen (app.di.FragmentComponentImpl). */
interface TrendingFragmentInjector
