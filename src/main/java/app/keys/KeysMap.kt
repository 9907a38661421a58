package app.keys

/** Custom keys of a report; callers lock the map itself while reading or changing [keys]. */
class KeysMap {
    val keys = HashMap<String, String>()
}
