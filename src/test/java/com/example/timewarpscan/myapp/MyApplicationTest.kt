package com.example.timewarpscan.myapp

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import helpers.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    @Test
    fun theProcessStartRunsEveryStartUpTask() {
        // Robolectric creates the manifest's MyApplication; its onCreate launched AppInitCoroutine.
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val prefs = (app.lazyValue.value as PreferenceStore).preferences
        val end = System.currentTimeMillis() + 10_000
        while ((MyApplication.tenjinSdk == null || !prefs.contains("first_launch_time") || prefs.getInt("app_count", 0) == 0 || !prefs.contains("file_path"))
            && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // session tracking counted this launch and recorded the first launch time
        assertEquals(1, prefs.getInt("app_count", 0))
        assertNotNull(prefs.getLong("first_launch_time", 0L).takeIf { it > 0 })
        // missing-file cleanup wrote back the unset path
        assertEquals("", prefs.getString("file_path", null))
        // attribution init
        assertNotNull(MyApplication.tenjinSdk)
        // Remote Config took its defaults from R.xml.remote_config_defaults
        assertEquals("http://127.0.0.1:8077/", FirebaseRemoteConfig.getInstance().getString("content_base_url"))
    }
}
