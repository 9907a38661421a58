/*
 * Runs one of many unrelated click actions from a single listener class: the integer kind picks
 * the branch, and each branch casts target to the type it expects, so a kind paired with the wrong
 * target throws ClassCastException on click. Kind and target are fixed at construction and nothing
 * else is kept between clicks. Kinds 0 to 22 have their own branches; any other value, negative
 * ones included, falls through to the AdPresenter branch. Several branches change state held
 * elsewhere, such as view models, the shared saved-file selection and the player's track settings.
 */
package listeners

import ads.banner.AdChoicesMenuController
import ads.banner.AdContainer
import ads.banner.AdPresenter
import ads.banner.ViewClickCallback

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView

import app.billing2.BillingPrices
import app.imageviewer.ui.VideoViewHolder
import app.preview.coroutines.MediaPreviewFragment
import app.savedimages.ui.LoadAllFilesCoroutine
import app.savedimages.ui.LoadFilesByPredicateOneCoroutine
import app.savedimages.ui.LoadFilesByPredicateTwoCoroutine
import app.ui.prompts.SuggestionDialogFragment

import adapters.SavedFilesHolder

import inputfield.ClearTextAction
import inputfield.EndIconHandler
import inputfield.PasswordToggle

import views.ViewUtils


import util.CloseableUtil

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.google.android.material.datepicker.l_2
import com.inmobi.media.Y7_2
import com.inmobi.media.b2_2
import com.inmobi.media.z6_2

import app.config.AdConfig

import holders.ObjectHolder

import app.coroutine.launch.CoroutineLauncher
import androidx.lifecycle.lifecycleScope

import androidx.media3.common.Player

import androidx.navigation.fragment.NavHostFragment

import ui.ads.AdViewModel
import ui.ads.IntroVideoFragment
import ui.ads.OnboardingAdFragment
import ui.ads.ResultAdFragment


/** Click listener whose action is chosen by [kind]. */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // This runs only when a player is attached and reports command 29 as available.
                // The current track parameters are copied, overrides of track type 1 are removed
                // and that type is re-enabled. The result is written back before the settings
                // window closes.
                val dialogFragment = (target as TrackOptionsAdapter).panel
                if (dialogFragment.player != null && (dialogFragment.player as Player).isCommandAvailable(29)) {
                    val parameters = (dialogFragment.player as Player).trackSelectionParameters
                    val builder = parameters.buildUpon()
                    builder.clearOverridesOfType(1)
                    builder.setTrackTypeDisabled(1, false)
                    (dialogFragment.player as Player).trackSelectionParameters = builder.build()
                    dialogFragment.settingsAdapter.subtexts[1] = dialogFragment.resources.getString(R.string.speed_1)
                    dialogFragment.settingsWindow.dismiss()
                }
            }

            1 -> {
                // bindingAdapterPosition is -1 when the holder is not bound, which falls to the
                // dismiss branch, as does any row past index 1.
                var index = ((target as SettingViewHolder).bindingAdapterPosition)
                val presenter = target.panel
                val view = presenter.settingsButton
                if (index == 0) {
                    presenter.showSettingsWindow(presenter.speedAdapter, view)
                } else if (index == 1) {
                    presenter.showSettingsWindow(presenter.audioTrackAdapter, view)
                } else {
                    presenter.settingsWindow.dismiss()
                }
            }

            2 -> {
                val dialogFragment = (target as TrackOptionsAdapter).panel
                // Same guard as kind 0, but here overrides of track type 3 are cleared and the
                // ignored text selection flags are set to -3; no subtext is updated.
                if (dialogFragment.player != null && (dialogFragment.player as Player).isCommandAvailable(29)) {
                    val parameters = (dialogFragment.player as Player).trackSelectionParameters
                    val builder = parameters.buildUpon()
                    builder.clearOverridesOfType(3)
                    builder.setIgnoredTextSelectionFlags(-3)
                    (dialogFragment.player as Player).trackSelectionParameters = builder.build()
                    dialogFragment.settingsWindow.dismiss()
                }
            }

            3 -> {
                MaxNativeAdView.b(target as MaxNativeAd, v)
            }

            4 -> {
                val suggestionDialogFragment = target as SuggestionDialogFragment
                // v must be a TextView. The event name is its text lowercased with spaces turned
                // into underscores, so a button reading "Old Face" logs "old_face".
                val s: String = (v as TextView).text.toString()
                AdConfig.logEvent(
                    suggestionDialogFragment,
                    s.lowercase().replace(" ", "_")
                )
                val values = suggestionDialogFragment.suggestionResult
                // When the value already equals the tapped text, it becomes an empty string;
                // otherwise it becomes the text.
                values.value = if (values.value == s) "" else s
            }

            5 -> {
                val binding = (target as FeedbackFragment).binding
                // Focus is cleared while the container cannot take focus in touch mode, then the
                // flag is set back so the container can take focus again later.
                binding.container.isFocusableInTouchMode = false
                binding.container.clearFocus()
                binding.container.isFocusableInTouchMode = true
            }

            6 -> {
                val videoViewHolder = target as VideoViewHolder
                val holderBinding = videoViewHolder.binding
                // Tapping while the video is already playing does nothing; otherwise the video
                // view is shown, the thumbnail and play button are hidden, and playback starts.
                if (!holderBinding.videoView.isPlaying) {
                    val videoView = videoViewHolder.videoView
                    ViewUtils.show(videoView)
                    ViewUtils.hide(holderBinding.thumbnail)
                    ViewUtils.hide(holderBinding.playBtn)
                    videoView.start()
                }
            }

            7 -> {
                val onboarding1Fragment = target as OnboardingAdFragment
                AdConfig.logEvent(onboarding1Fragment, "onboarding1_next_clicked")
                val currentValue =
                    onboarding1Fragment.viewModel.currentPage.value
                // A null current page leaves the value untouched; page 0 becomes 1.
                val nextValue = currentValue?.plus(1)
                if (nextValue != null) {
                    onboarding1Fragment.viewModel.currentPage.value = nextValue
                }
            }

            8 -> {
                val fullNativeAdFragment = target as ResultAdFragment
                AdConfig.logEvent(
                    fullNativeAdFragment,
                    "fullNativeAdScreen_next_clicked"
                )
                // Sets page 2 directly, whatever the current page is.
                fullNativeAdFragment.viewModel.currentPage.value = 2
            }

            9 -> {
                val onboarding2Fragment = target as IntroVideoFragment
                AdConfig.logEvent(onboarding2Fragment, "onboarding2_next_clicked")
                // Logs first, then passes the fragment's nav controller and both destination ids
                // to AdConfig.navigate.
                AdConfig.navigate(
                    NavHostFragment.findNavController(onboarding2Fragment),
                    R.id.onboardingFragment,
                    R.id.onboarding3Fragment
                )
            }

            10 -> {
                val fragment = target as VideoEditorFragment
                // Both the fragment's own field and the view model are cleared, so the two don't
                // disagree about the chosen sound.
                fragment.soundModel = null
                fragment.viewModel.setSound(null)
            }

            11 -> {
                val fragment = target as MediaPreviewFragment
                // The player helper is released before the dialog is dismissed.
                fragment.mediaPlayerHelper.release()
                fragment.dismiss()
            }

            12 -> {
                val fragment = target as SaveFileFragment
                // adShown works as a toggle: both branches empty the shared selection and zero its
                // count, then flip the flag.
                if (fragment.adShown) {
                    SavedFilesHolder.selectedFiles.clear()
                    SavedFilesHolder.selectedCount.value = 0
                    // The premium icon comes back only when billing prices are not ready and
                    // premiumOfferMode is nonzero.
                    if (!BillingPrices.ready && AdConfig.premiumOfferMode != 0) {
                        ViewUtils.show(fragment.binding.premiumIcon)
                    }
                    ViewUtils.hide(fragment.binding.ivDelete)
                    ViewUtils.hide(fragment.binding.ivShare)
                    fragment.adShown = false
                } else {
                    SavedFilesHolder.selectedFiles.clear()
                    SavedFilesHolder.selectedCount.value = 0
                    // Reloads the list for the checked filter on the view lifecycle scope. An id
                    // that matches none of the three radios launches nothing, yet the flag still
                    // becomes true.
                    when (fragment.binding.buttonLinearLayout.checkedRadioButtonId) {
                        R.id.radioAll -> {
                            CoroutineLauncher.launch(
                                fragment.viewLifecycleOwner.lifecycleScope, null, 0,
                                block = LoadAllFilesCoroutine(fragment, null), mask = 3
                            )
                        }

                        R.id.radioImages -> {
                            CoroutineLauncher.launch(
                                fragment.viewLifecycleOwner.lifecycleScope, null, 0,
                                block = LoadFilesByPredicateOneCoroutine(fragment, null), mask = 3
                            )
                        }

                        R.id.radioVideos -> {
                            CoroutineLauncher.launch(
                                fragment.viewLifecycleOwner.lifecycleScope, null, 0,
                                block = LoadFilesByPredicateTwoCoroutine(fragment, null), mask = 3
                            )
                        }
                    }
                    fragment.adShown = true
                }

                // Runs in both branches, so every row is redrawn without its selection.
                fragment.adapter.notifyDataSetChanged()
            }

            13 -> {
                val picker = target as l_2
                picker.d()
            }

            14 -> {
                val action = target as ClearTextAction
                val editText = action.editText
                // Nothing happens when the field is null; its text may be null too, hence the safe
                // call before clear.
                if (editText != null) {
                    val result = editText.text
                    result?.clear()
                    action.refreshClearIcon()
                }
            }

            15 -> (target as EndIconHandler).onEndIconClick()

            16 -> {
                val toggle = target as PasswordToggle
                val editText = toggle.passwordField
                if (editText != null) {
                    // The cursor end is saved before the switch so it can be put back afterwards;
                    // a value below 0 means there is none, and it is skipped.
                    val selectionEnd = editText.selectionEnd
                    val editText2 = toggle.passwordField
                    // The field is read again here: a field showing dots becomes plain text, and
                    // any other state becomes dots.
                    if (editText2 != null && editText2.transformationMethod is PasswordTransformationMethod) {
                        toggle.passwordField.transformationMethod = null
                    } else {
                        toggle.passwordField.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        toggle.passwordField.setSelection(selectionEnd)
                    }
                    toggle.refreshToggleIcon()
                }
            }

            17 -> {
                Y7_2.a(target as Y7_2, v)
            }

            18 -> {
                b2_2.a(target as b2_2, v)
            }

            19 -> {
                z6_2.a(target as z6_2, v)
            }

            20 -> {
                val e = target as ObjectHolder
                val context = v.context
                val viewProvider = e.handler as AdChoicesMenuController?
                if (viewProvider == null) {
                    val link = e.link as String?
                    if (link != null) {
                        CloseableUtil.open(link, null, null, null, context)
                    }
                } else if (!viewProvider.handleClick()) {
                    viewProvider.open(context)
                }
            }

            // Reports the click to the container's interaction listener with code 1.
            21 -> {
                (target as AdContainer).interactionListener.onInteraction(v, 1)
            }

            22 -> {
                val button: ViewClickCallback = target as ViewClickCallback
                val buttonId = v.id
                // The view whose id is R.id.button is reported with code 2; any other id gets 1.
                button.onViewAction(
                    v,
                    if (buttonId != R.id.button) 1 else 2
                )
            }

            else -> {
                val presenter = (target as AdPresenter)
                // Notifies only when a click listener is set; with a null one the click does
                // nothing.
                presenter.clickListener?.notifyClick()
            }
        }
    }
}
