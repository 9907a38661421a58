package app.ui.prompts

/** Injector marker of the hand-written fragment component (app.di.FragmentComponentImpl implements it). */
interface PromptSheetInjector
