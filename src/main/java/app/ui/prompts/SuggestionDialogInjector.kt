package app.ui.prompts

/** The fragment component's injector for the suggestion sheet (sets its PreferenceStore). */
interface SuggestionDialogInjector {
    fun injectSuggestionDialogFragment(fragment: SuggestionDialogFragment)
}
