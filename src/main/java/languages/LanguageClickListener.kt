/*
 * Handles a tap on a language row by passing its code to the adapter's callback, then storing the
 * row's position, name and code in the adapter.
 */
package languages

import android.view.View

import com.example.timewarpscan.ui.language.data.LanguagesModel

class LanguageClickListener(
    val adapter: LanguagesAdapter,
    val language: LanguagesModel,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val adapter = adapter
        val language = language
        adapter.onLanguageSelected(language.code)
        adapter.selectedPosition = position
        adapter.displayName = language.name
        adapter.languageCode = language.code
        // Rebinds every row so the old tick clears and only the tapped row shows as selected.
        adapter.notifyDataSetChanged()
    }
}
