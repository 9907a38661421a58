// Stand-in for a settings source (library internal of unclear origin) held by app.core.SharedHolder
// tag 18; no member is called on it.
package settingsstore;

public class SettingsSource {
}
