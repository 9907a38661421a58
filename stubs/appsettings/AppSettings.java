// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the fetched app settings; no member is read here.
package appsettings;

public class AppSettings {
}
