// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the filter of session marker files (names starting ".ae").
package crashreports;

import java.io.File;
import java.io.FilenameFilter;

public class SessionFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(".ae");
    }
}
