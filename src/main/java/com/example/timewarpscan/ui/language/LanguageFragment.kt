/*
 * Lets the user pick the app language from a fixed list, save it, and apply it as the app locale,
 * with interstitial and native ads around the flow. onViewCreated fills the shared languages list
 * and hands it to the adapter, and the Apply and Next buttons call getApply, which reads the
 * adapter's current languageCode and displayName. The stored "changeLanguage" code decides both
 * which language shows in the header and whether applying saves anything. Launch arguments
 * "isFromSplash" and "isFromSettings" change the back button, the toolbar title, the native ad
 * variant and where the screen goes after the ad.
 */
package com.example.timewarpscan.ui.language

import languages.LanguagesAdapter
import android.graphics.Color
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.billing2.BillingPrices
import androidx.activity.OnBackPressedCallback
import app.language.LanguageProvider
import app.language.LocaleApplyLambda
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.language.data.LanguagesModel
import app.config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.LanguageBinding
import extensions.gone
import extensions.visible
import ads.InterstitialAdManager
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ads.AdConfiguration
import helpers.PreferenceStore

@AndroidEntryPoint
class LanguageFragment : Fragment() {

    @Inject
    lateinit var pref: PreferenceStore

    var isHandled = false

    val binding: LanguageBinding by lazy { LanguageBinding.inflate(layoutInflater) }
    val navigator by lazy { LanguageProvider(this, 3)() as WindowInsetsControllerCompat? }
    /**
     * The adapter receives the same list object that onViewCreated clears and refills, so it shows
     * whatever that list holds when it is attached.
     */
    val viewModel: LanguagesAdapter by lazy { LanguagesAdapter(pref, languages) {} }

    val adapterHolder by lazy { LanguageProvider(this, 1)() as OnBackPressedCallback }

    val languages: ArrayList<LanguagesModel> by lazy { arrayListOf() }

    // Saves the selected language when it changed, then shows the interstitial ad
    fun getApply() {
        val ctx = activity ?: return
        // With no stored code, the device language counts as the current choice. The save branch
        // is skipped only when the selection equals the stored code and SHOW_PREF_SCREEN is
        // already false, so the first pass always saves, even without a change.
        if (pref.preferences.getString("changeLanguage", Locale.getDefault().language) == viewModel.languageCode
            && !pref.preferences.getBoolean("SHOW_PREF_SCREEN", true)
        ) {
            InterstitialAdManager.showInterstitial(ctx, AdConfig.languageInterstitialId) {
                // The ad callback can arrive after the fragment is detached, where
                // requireActivity() would throw, so isAdded guards it. From the splash there is
                // nothing to go back to: the screen hands on to onboarding.
                if (isAdded) { if (arguments?.getBoolean("isFromSplash") == true) LocaleApplyLambda(this, false)("") else requireActivity().onBackPressedDispatcher.onBackPressed() }
            }
        } else {
            // Storing these values and clearing SHOW_PREF_SCREEN makes a later apply of the same
            // language take the branch above, which does not recreate.
            pref.putString("changeLanguage", viewModel.languageCode)
            pref.putString("CHANGE_LANGUAGE_NAME", viewModel.displayName)
            pref.putBoolean("SHOW_PREF_SCREEN", false)
            // The stored code becomes the app's locale; recreate() below redraws the texts in it.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(viewModel.languageCode))
            InterstitialAdManager.showInterstitial(ctx, AdConfig.languageInterstitialId) {
                // recreate() runs only after the ad callback fires, so the new locale becomes
                // visible once the ad closes.
                if (isAdded) requireActivity().recreate()
            }
        }
    }

    /**
     * Ads show only when BillingPrices.ready is false and ads are enabled. From settings, the
     * alternate variant is used whenever it is switched on. Outside settings, the main variant is
     * preferred and the alternate is the fallback.
     */
    fun showNativeAdIfEnabled() {
        val isFromSettings = arguments?.getBoolean("isFromSettings") == true
        if (!BillingPrices.ready && AdConfig.adsEnabled) {
            if (!isFromSettings && AdConfig.showLanguageNative) {
                showNativeAd(false)
            } else if (AdConfig.showLanguageNativeAlt) {
                showNativeAd(true)
            }
        }
    }

    private fun showNativeAd(isBottom: Boolean) {
        val ctx = activity ?: return
        (ctx as? MainActivity)?.let { mainActivity ->
            // Build the config

            val adParent    = binding.nativeMain.adParentWithPlaceHolder
            val shimmer     = binding.nativeMain.adFrame


            // When useLanguageAdUnit is true, the screen-specific unit is primary and there is no
            // secondary. Otherwise the default unit is primary and the screen-specific unit
            // becomes the secondary.
            val adUnitId = if (pref.useLanguageAdUnit()) {
                if (arguments?.getBoolean("isFromSettings") == true) AdConfig.settingsLanguageNativeId
                else AdConfig.languageNativeId
            }
            else AdConfig.defaultNativeId
            val adUnitIdBackUp =
                if (pref.useLanguageAdUnit()) null else if (arguments?.getBoolean("isFromSettings") == true) AdConfig.settingsLanguageNativeId else AdConfig.languageNativeId

            // Only a radius strictly between 0 and 1 is kept. For example, 0.5 stays 0.5, while 0,
            // a negative value, or 1.0 becomes 0.2.
            val radius = AdConfig.nativeButtonRadius
            val cfg = AdConfiguration(
                adParentWithPlaceholder = adParent,
                shimmerContainer = shimmer,
                adStyle = if (!isBottom) AdConfig.adStyleOf(AdConfig.languageNativeStyle) else AdConfig.adStyleOf(AdConfig.languageNativeAltStyle),
                adUnitIdPrimary = adUnitId,
                adUnitIdSecondary = adUnitIdBackUp,
                nativeBckgroundBlack = ContextCompat.getColor(ctx, R.color.colorAccent),
                textcolorstart = ContextCompat.getColor(ctx, R.color.colorPrimary),
                textColorEnd = ContextCompat.getColor(ctx, R.color.colorPrimary),
                buttonColor = (if (!isBottom) AdConfig.colorOf(AdConfig.languageNativeButtonColor) else AdConfig.colorOf(AdConfig.languageNativeAltButtonColor)) ?: Color.parseColor("#ff8c19"),
                buttonRadius = if (radius > 0f && radius < 1f) radius else 0.2f,
                isUnifiedMediumVariant = if (!isBottom) AdConfig.languageNativeMedium else AdConfig.languageNativeAltMedium
            )

            val adActivityNativeAdManager = mainActivity.adManager
            // An ad already held by the activity's manager is reused. Otherwise the manager loads
            // one, and the callback populates the views from cachedAd, doing nothing if it is
            // still null.
            val cachedAd = adActivityNativeAdManager.cachedAd
            if (cachedAd != null) {
                    adActivityNativeAdManager.populateAd(cachedAd, cfg, applyDarkMode = false)
            } else {
                adActivityNativeAdManager.loadNativeAd(cfg, applyDarkMode = false) {
                    adActivityNativeAdManager.cachedAd?.let {
                        adActivityNativeAdManager.populateAd(it, cfg, applyDarkMode = false)
                    }
                }
            }

            // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
            // On a failed load it hides the whole placeholder rather than leaving an empty slot.
            mainActivity.adManager.loadState.observe(viewLifecycleOwner) { failed ->
                if (failed == true && isAdded && !ctx.isFinishing) {
                    cfg.adParentWithPlaceholder.gone()
                }
            }


        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AdConfig.logEvent(this, "language_activity_onCreate")

        // Hide the back button when opened from splash

        arguments?.let {
            val isFromSplash = it.getBoolean("isFromSplash")
            if (isFromSplash) {
                binding.ivBack.gone()
            }
        }

        // Build the list of supported languages
        binding.rvLanguages.context.apply {
            // Names come from getString in the locale that is active now, so both the labels and
            // the sort order below follow it.
            val languageList = mutableListOf(
                LanguagesModel(getString(R.string.english), "en", resources.getDrawable(R.drawable.eng, theme)),
                LanguagesModel(getString(R.string.arabic), "ar", resources.getDrawable(R.drawable.arabic_imgg, theme)),
                LanguagesModel(getString(R.string.russian), "ru", resources.getDrawable(R.drawable.russian, theme)),
                LanguagesModel(getString(R.string.indonesian), "in", resources.getDrawable(R.drawable.indonesian, theme)),
                LanguagesModel(getString(R.string.bengali), "bn", resources.getDrawable(R.drawable.bengali, theme)),
                LanguagesModel(getString(R.string.hindi), "hi", resources.getDrawable(R.drawable.hindi, theme)),
                LanguagesModel(getString(R.string.ukrainian), "uk", resources.getDrawable(R.drawable.ukrainian, theme)),
                LanguagesModel(getString(R.string.vietnamese), "vi", resources.getDrawable(R.drawable.vietnamese, theme)),
                LanguagesModel(getString(R.string.korean), "ko", resources.getDrawable(R.drawable.korean, theme)),
                LanguagesModel(getString(R.string.japanese), "ja", resources.getDrawable(R.drawable.japanese, theme)),
                LanguagesModel(getString(R.string.chinese), "zh", resources.getDrawable(R.drawable.chineese, theme)),
                LanguagesModel(getString(R.string.swedish), "sv", resources.getDrawable(R.drawable.swedish, theme)),
                LanguagesModel(getString(R.string.polish), "pl", resources.getDrawable(R.drawable.polish, theme)),
                LanguagesModel(getString(R.string.malay), "ms", resources.getDrawable(R.drawable.malay, theme)),
                LanguagesModel(getString(R.string.french), "fr", resources.getDrawable(R.drawable.french, theme)),
                LanguagesModel(getString(R.string.italian), "it", resources.getDrawable(R.drawable.italian, theme)),
                LanguagesModel(getString(R.string.persian), "fa", resources.getDrawable(R.drawable.persian, theme)),
                LanguagesModel(getString(R.string.turkish), "tr", resources.getDrawable(R.drawable.turkish, theme)),
                LanguagesModel(getString(R.string.thai), "th", resources.getDrawable(R.drawable.thai, theme)),
                LanguagesModel(getString(R.string.portuguese), "pt", resources.getDrawable(R.drawable.portuguese, theme)),
                LanguagesModel(getString(R.string.spanish), "es", resources.getDrawable(R.drawable.spanish, theme)),
                LanguagesModel(getString(R.string.german), "de", resources.getDrawable(R.drawable.german, theme)),
                LanguagesModel(getString(R.string.dutch), "nl", resources.getDrawable(R.drawable.dutch, theme)),
                LanguagesModel(getString(R.string.tamil), "ta", resources.getDrawable(R.drawable.hindi, theme)),
                LanguagesModel(getString(R.string.czech), "cs", resources.getDrawable(R.drawable.ceh, theme)),
                LanguagesModel(getString(R.string.urdu), "ur", resources.getDrawable(R.drawable.urdu, theme))
            )
            // Use a sorting comparator to sort the languages alphabetically
            if (languageList.size > 1) {
                // Sorting uses the localized name strings as plain strings, so the order is by
                // character value, not by locale collation.
                languageList.sortWith(compareBy<LanguagesModel> { it.name })
            }
            // Clearing first keeps a repeated onViewCreated on this fragment instance from adding
            // every language twice.
            languages.clear()
            for (language in languageList) {

                // The current language goes to the header and is left out of the list. For
                // example, with "fr" stored the header shows French and 25 languages remain in the
                // list. If the stored code matches none of the 26 entries, the header stays unset
                // and all 26 are listed.
                if (pref.preferences.getString(
                        "changeLanguage",
                        Locale.getDefault().language
                    ) == language.code
                ) {
                    binding.tvLang.text = language.name
                    // Disk caching is turned off because the source is an already loaded drawable
                    // resource, not a file or URL.
                    Glide.with(binding.ivIcon)
                        .asDrawable()
                        .load(language.drawable)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(binding.ivIcon)
                } else languages.add(language)
            }

        }

        // Attaching the adapter here is the first access of viewModel, so the lazy adapter is
        // built after the list has been filled.
        binding.rvLanguages.adapter = viewModel
        // Exactly one of the two apply buttons is made visible, chosen by the remote flag. Both
        // end in getApply.
        if (AdConfig.showApplyButton) {
            binding.btnApply.visible()
        } else {
            binding.nextBtnBottomNew.visible()
        }

        AdConfig.setSafeClickListener(binding.ivBack) {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back action.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.tvLang.setOnClickListener {
            // Tapping the header swaps the current-language panel for the list container.
            binding.llRoot.visible()
            binding.clLanguage.gone()
        }
        // Unlike the other two buttons, this one uses a plain click listener, so rapid taps can
        // call getApply more than once.
        binding.nextBtnBottom.setOnClickListener {
           getApply()
        }

        AdConfig.setSafeClickListener(binding.nextBtnBottomNew) {
            getApply()
        }
        AdConfig.setSafeClickListener(binding.btnApply) {
            getApply()
        }


        // When opened from settings, change the toolbar title
        arguments?.let {
            val isFromSettings = it.getBoolean("isFromSettings")
            if (isFromSettings) {
                // The toolbar title is replaced only when the flag is true. A missing argument
                // leaves the default title.
                binding.toolbarText.text = getString(R.string.document_back)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt code generation here, so the @Inject field is filled on attach, with the same
        // preference file the app's PreferenceStore singleton reads.
        if (!::pref.isInitialized) pref = PreferenceStore(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ad code uses binding views. Because binding is lazy, the first access inflates the
        // layout, which is the same root returned below, so the ad views belong to the displayed
        // hierarchy.
        viewLifecycleOwner.lifecycleScope.launch {
            showNativeAdIfEnabled()
        }

        AdConfig.logEvent(this, "language_fragment_on_create")
        // The returned root comes from the lazy binding, so the fragment keeps this one inflated
        // view rather than inflating from the given inflater and container.
        return binding.root
    }

}
