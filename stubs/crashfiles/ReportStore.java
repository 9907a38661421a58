// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the stored-report files.
package crashfiles;

import java.io.File;
import java.util.List;

public class ReportStore {
    public final FileStore fileStore;

    public ReportStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public static void deleteFiles(List files) {
        for (Object file : files) {
            ((File) file).delete();
        }
    }
}
