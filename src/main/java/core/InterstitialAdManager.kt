package core

import helpers.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block the suggestion sheet launches when it opens: records that the prompt was shown, so
 * the store keeps a count of it.
 */
class InterstitialAdManager(
    private val sp: PreferenceStore,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sp.preferences.edit().putInt(KEY_SHOWN, sp.preferences.getInt(KEY_SHOWN, 0) + 1).apply()
    }

    companion object {
        const val KEY_SHOWN = "suggestion_prompt_shown"
    }
}
