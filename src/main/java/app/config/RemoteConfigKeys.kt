package app.config

import android.Manifest
import android.os.Build
import com.example.timewarpscan.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote Config keys of the feature switches, and the permission sets the screens ask for. */
object RemoteConfigKeys {
    const val BOOST_REDIRECT = "boost_redirect"
    const val CAMERA_ACCESS = "camera_access"
    const val PREVIEW_EXPORT = "preview_export"
    const val RESUME_FLAG = "resume_flag"
    const val SAVED_FILES_ADS = "saved_files_ads"
    const val camera = "saved_files_camera"
    const val loadingDialogOnFilterKey = "loading_dialog_on_filter"

    /** Filters usable without premium: the comma-separated Remote Config list "free_filter_names". */
    val freeFilterNames: List<String>
        get() = FirebaseRemoteConfig.getInstance().getString("free_filter_names")
            .split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** Asked for before the camera opens. */
    @JvmField
    val appPermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        else arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Asked for before the saved files are listed (below Android 13). */
    @JvmField
    val storagePermissions: Array<String> =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Destinations shown without the bottom layout (splash, premium, onboarding, language, feedback). */
    val noBottomBarDestinations: IntArray = intArrayOf(
        R.id.splashFragment, R.id.premiumFragmentBlack, R.id.premiumTrialFragment, R.id.premiumFragment,
        R.id.premiumWeeklyFragment, R.id.onboardingFragment, R.id.languageFragment, R.id.feedbackFragment
    )
}
