package app.keys

import org.json.JSONObject
import java.io.File

/** Writes a session's keys as JSON into [dir]: "<session>keys", or "<session>internal-keys". */
class MetadataStore(private val dir: File) {
    fun writeKeys(sessionId: String, keys: Map<String, String>?, isInternal: Boolean) {
        val file = File(dir, sessionId + if (isInternal) "internal-keys" else "keys")
        file.writeText(JSONObject(keys ?: emptyMap<String, String>()).toString())
    }
}
