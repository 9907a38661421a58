// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the detected development platform (Unity, Flutter or none).
package devplatform;

public class DevelopmentPlatform {
    public Object owner;
    public Object name;
    public Object version;
}
