package settings

import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the values kept in the preferences store. */
object PreferenceKeys {
    @JvmField
    val VALUE = stringPreferencesKey("value")
}

/** A stored text value; null when nothing was stored. */
data class StoredString(val value: String?)
