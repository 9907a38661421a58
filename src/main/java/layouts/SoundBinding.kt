package layouts

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

/** Hand-written view binding of layout frag_sound (SoundFragment looks the views up itself). */
class SoundBinding(
    val root: ConstraintLayout,
    val btnDone: TextView,
    val radioOne: AppCompatRadioButton,
    val radioTwo: AppCompatRadioButton,
    val radioGroup: RadioGroup,
    val ivBack: ImageView,
    val soundRoot: ConstraintLayout,
    val viewPager: ViewPager2,
    val searchSound: EditText,
    val layout: LinearLayout,
)
