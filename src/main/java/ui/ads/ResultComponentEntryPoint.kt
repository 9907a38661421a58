package ui.ads

/** Injector marker of the hand-written fragment component (app.di.FragmentComponentImpl implements it). */
interface ResultComponentEntryPoint
