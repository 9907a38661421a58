/*
 * Checks the language list's selection. The adapter reads the current code from PreferenceStore's
 * "changeLanguage" key to tick its row. A tap on another row passes that row's code to the
 * callback and updates languageCode and displayName. The filled tick moves to the tapped row. Rows
 * are bound again after the click so each holder shows the adapter's current choice.
 */
package com.example.timewarpscan.languages

import android.app.Application
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.language.data.LanguagesModel
import helpers.PreferenceStore
import languages.LanguageViewHolder
import languages.LanguagesAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguagesAdapterTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    private fun adapter(picked: MutableList<String>): LanguagesAdapter {
        // Both rows share one flag drawable; only the names and codes differ.
        val flag = context.getDrawable(R.drawable.eng)
        val list = arrayListOf(LanguagesModel("English", "en", flag), LanguagesModel("Français", "fr", flag))
        return LanguagesAdapter(PreferenceStore(context), list) { picked += it }
    }

    private fun bound(adapter: LanguagesAdapter, position: Int): LanguageViewHolder {
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0) as LanguageViewHolder
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun tappingARowReportsItsCodeAndMovesTheTick() {
        // Storing "en" before the adapter is built makes row 0 the ticked row.
        PreferenceStore(context).putString("changeLanguage", "en")
        val picked = mutableListOf<String>()
        val adapter = adapter(picked)
        // createdFromResId tells which drawable resource the icon was set from.
        assertEquals(R.drawable.icon_tick_circle_filled, shadowOf(bound(adapter, 0).selectionIcon.drawable).createdFromResId)

        bound(adapter, 1).itemView.performClick()

        assertEquals(listOf("fr"), picked)
        assertEquals("fr", adapter.languageCode)
        assertEquals("Français", adapter.displayName)
        // Bound again, row 0 now shows the empty tick and row 1 the filled one.
        assertEquals(R.drawable.icon_tick_circle, shadowOf(bound(adapter, 0).selectionIcon.drawable).createdFromResId)
        assertEquals(R.drawable.icon_tick_circle_filled, shadowOf(bound(adapter, 1).selectionIcon.drawable).createdFromResId)
    }
}
