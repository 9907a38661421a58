/*
 * Sets up Firebase Remote Config at startup: it applies fetch settings, builds a string map of
 * in-app defaults from an XML resource, hands that map to setDefaultsAsync, then starts
 * fetchAndActivate. run does not await the settings and defaults tasks before the fetch starts.
 * Parse problems are logged, never thrown, so a bad or missing XML leaves a partial or empty
 * defaults map and the fetch still goes ahead. Both fetch outcomes report through AdResultListener
 * to the action-6 callback built first.
 */
package app.di

import android.util.Log
import ads.AdResultListener
import app.nav.ScreenActionCallback
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.HashMap

class RemoteConfigInit(
    private val application: MyApplication
) {

    fun run() {

        // Built before any Firebase work so that the success and failure listeners below can share
        // it.
        val callback =
            ScreenActionCallback(
                action = 6,
                target = application,
                domain = StartupState
            )

        val remoteConfig =
            FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance())

        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(60L)
                .setMinimumFetchIntervalInSeconds(1L)
                .build()
        )

        val defaultConfigsMap =
            HashMap<String, String>()

        try {

            val context =
                FirebaseApp.getInstance().applicationContext

            val resources =
                context.resources

            // Without resources no XML is read, and the empty map is still set as defaults.
            if (resources == null) {

                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )

            } else {

                val xmlDefaults =
                    resources.getXml(
                        R.xml.remote_config_defaults
                    )

                try {

                // Key and value are gathered per entry and committed at its end tag; currentTag
                // records whose text is being read.
                var entryKey: String? = null
                var entryValue: String? = null
                var currentTag: String? = null

                var eventType =
                    xmlDefaults.eventType

                while (eventType != XmlPullParser.END_DOCUMENT) {

                    when (eventType) {

                        XmlPullParser.START_TAG -> {

                            currentTag = xmlDefaults.name
                        }

                        XmlPullParser.END_TAG -> {

                            if (xmlDefaults.name == "entry") {

                                // An entry missing either text is dropped with a warning, and a
                                // repeated key overwrites the earlier value; for example
                                // <entry><key>a</key><value>1</value></entry> yields a → 1.
                                if (entryKey != null && entryValue != null) {

                                    defaultConfigsMap[entryKey] = entryValue

                                } else {

                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                }

                                entryKey = null
                                entryValue = null
                            }

                            // Clearing the tag at every end tag means text after </key> or
                            // </value> is not taken into that field.
                            currentTag = null
                        }

                        XmlPullParser.TEXT -> {

                            if (currentTag != null) {

                                when (currentTag) {

                                    "key" ->
                                        entryKey = xmlDefaults.text

                                    "value" ->
                                        entryValue = xmlDefaults.text

                                    else ->
                                        Log.w(
                                            "FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML."
                                        )
                                }
                            }
                        }
                    }

                    eventType =
                        xmlDefaults.next()
                }
                } finally {
                    // Closing in finally releases the parser even when parsing throws.
                    xmlDefaults.close()
                }
            }

        } catch (e: XmlPullParserException) {

            // After a parse error, entries committed before it stay in the map and are still
            // applied below.
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )

        } catch (e: IOException) {

            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        }

        // Logs "The provided defaults map could not be processed." if the map cannot become JSON.
        remoteConfig.setDefaultsAsync(defaultConfigsMap)

        val fetchAndActivateTask =
            remoteConfig.fetchAndActivate()

        // Success wraps remoteConfig and the shared callback in an action-4 ScreenActionCallback
        // under listener code 0; failure passes the shared callback alone under code 1.
        fetchAndActivateTask
            .addOnSuccessListener(
                AdResultListener(
                    0,
                    ScreenActionCallback(
                        action = 4,
                        target = remoteConfig,
                        domain = callback
                    )
                )
            )
            .addOnFailureListener(
                AdResultListener(
                    1,
                    callback
                )
            )
    }
}
