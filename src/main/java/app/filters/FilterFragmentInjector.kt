package app.filters

/** Marks the fragment component that injects FilterFragment (app.di.FragmentComponentImpl). */
interface FilterFragmentInjector
