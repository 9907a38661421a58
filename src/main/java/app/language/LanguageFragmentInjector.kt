package app.language

/** Injector marker of the hand-written fragment component (app.di.FragmentComponentImpl implements it). */
interface LanguageFragmentInjector
