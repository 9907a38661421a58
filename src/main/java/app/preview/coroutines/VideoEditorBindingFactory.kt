/*
 * Supplies, by kind, either the result of the fragment's discard dialog or a newly inflated
 * VideoEditorBinding. For any kind but 0 it inflates the layout with that resource id without a
 * parent, then looks up each required child by id in a fixed order. The id variable always holds
 * the id being looked up, so when a lookup fails the exception can name the missing view. Building
 * a binding has no effect on the fragment's own binding field.
 */
package app.preview.coroutines

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import databinding.VideoEditorBinding

internal class VideoEditorBindingFactory(
    private val fragment: VideoEditorFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Uses the fragment's existing binding for its context, so it must already be set.
        0 -> fragment.showDiscardDialog(
            fragment.binding.root.context,
        )
        else -> {
            // With a null parent, the layout parameters of the layout's root are not applied.
            val view = fragment.layoutInflater.inflate(2131558519, null, false)
            // Reassigned before each lookup, so after an early exit it still holds the id that
            // failed.
            var id = 2131361970
            // Each required child is looked up in turn; the first missing one is reported by name.
            val binding = run bind@{
                // return@bind null leaves only the run block, making binding null without throwing
                // here.
                val firstText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131362053
                val firstRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131362054
                // Some children are checked for presence only and are not passed on, yet a missing
                // one still fails the whole bind.
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = 2131362166
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
                id = 2131362181
                val firstIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = 2131362304
                val playerView = ViewBindings.findChildViewById<PlayerView>(view, id) ?: return@bind null
                id = 2131362377
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = 2131362408
                val secondIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = 2131362449
                val secondRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131362453
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = 2131362802
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131362821
                val playBtn = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = 2131362866
                val secondText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131362888
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131362889
                val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
                id = 2131362945
                val thirdText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131363026
                val thirdIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                // The root must be a ConstraintLayout or this cast throws; the twelve views go in
                // the constructor's order.
                VideoEditorBinding(
                    view as ConstraintLayout,
                    firstText,
                    firstRow,
                    firstIcon,
                    playerView,
                    secondIcon,
                    secondRow,
                    playBtn,
                    secondText,
                    innerLayout,
                    thirdText,
                    thirdIcon,
                )
            }
            // The message names the failed child, e.g. if the third lookup fails, id still holds
            // 2131362054.
            binding ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id),
            )
        }
    }
}
