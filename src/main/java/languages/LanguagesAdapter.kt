package languages

import com.bumptech.glide.load.engine.DiskCacheStrategy

import androidx.core.content.ContextCompat as ContextCompatHelper

import helpers.PreferenceStore

import com.bumptech.glide.request.RequestOptions

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.language.data.LanguagesModel

import java.util.Locale

class LanguagesAdapter(
    val prefs: PreferenceStore,
    val languages: ArrayList<LanguagesModel>,
    val onLanguageSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row has been tapped yet. Rows then compare against the saved preference instead
     * of this index.
     */
    var selectedPosition = -1

    // Keep track of the displayed name and selected code
    var displayName: String = Locale.getDefault().displayName // Default display name
    var languageCode: String = Locale.getDefault().language // Default language code

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val language = languages[position]
        // This cast holds because onCreateViewHolder always returns a LanguageViewHolder.
        val viewHolder = holder as LanguageViewHolder

        // Glide usage for flag icon
        Glide.with(viewHolder.flagIcon)
            .load(language.drawable)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(viewHolder.flagIcon)

        // Set the name text
        val languageName = language.name
        viewHolder.nameText.text = languageName

        // Set click listener to update displayName and code when clicked
        holder.itemView.setOnClickListener(
            LanguageClickListener(
                this,
                language,
                position
            )
        )

        // Check for saved language code in preferences or use default
        val isLanguageSaved = if (selectedPosition != -1) {
            // A selection was made
            selectedPosition == position
        } else {
            // No selection made yet
            val savedLanguageCode = prefs.preferences.getString("changeLanguage", Locale.getDefault().language)
            // With no stored "changeLanguage" value, the device language is used, so the row for
            // that code shows as selected.
            savedLanguageCode == language.code
        }

        // Icon and tint are set in both branches because a recycled row still carries the previous
        // row's state.
        val selectionIconRes = if (isLanguageSaved) {
            R.drawable.icon_tick_circle_filled
        } else {
            R.drawable.icon_tick_circle
        }
        viewHolder.selectionIcon.setImageResource(selectionIconRes)

        // Set background color based on whether it's the selected language
        val backgroundTintRes = if (isLanguageSaved) {
            R.color.blue_bg
        } else {
            android.R.color.transparent
        }
        // The transparent tint clears a highlight left on a recycled row that was previously
        // selected.
        val backgroundColor = ContextCompatHelper.getColor(viewHolder.itemView.context, backgroundTintRes)
        viewHolder.itemView.backgroundTintList = ColorStateList.valueOf(backgroundColor)

        // Set text color
        val textColor = ContextCompatHelper.getColor(viewHolder.itemView.context, R.color.blue)
        viewHolder.nameText.setTextColor(textColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lan_item_layout, parent, false)
        return LanguageViewHolder(view)
    }
}
