/*
 * Holds the tick, name and flag views of one language row, looked up once by id when the adapter
 * inflates the row.
 */
package languages

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.timewarpscan.R

class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val selectionIcon: ImageView = view.findViewById(R.id.languageTick)
    val nameText: TextView = view.findViewById(R.id.language)
    val flagIcon: ImageView = view.findViewById(R.id.languageFlag)
}
