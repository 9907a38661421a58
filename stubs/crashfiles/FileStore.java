// Stand-in for a firebase-crashlytics internal (not served), copied by app.core.SharedHolder: the report file store (its directories), which the copy also
// uses as the installation-entry builder (kind 11): root = auth token, aux = refresh token,
// priorityDir = token creation time, openDir = expiry, nativeDir = FIS error.
package crashfiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import installations.InstallationEntry;
import installations.InstallationStatus;

public class FileStore {
    public final int kind;
    public Object root;
    public Object aux;
    public Object openDir;
    public Object priorityDir;
    public Object nativeDir;
    public String id;
    public InstallationStatus status;

    public FileStore(int kind) {
        this.kind = kind;
    }

    public static List listOf(File[] files) {
        return files == null ? new ArrayList() : new ArrayList(Arrays.asList(files));
    }

    public FileStore setStatus(InstallationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.status = status;
        return this;
    }

    public InstallationEntry build() {
        return new InstallationEntry(id, status, (String) root, (String) aux,
                ((Long) priorityDir).longValue(), ((Long) openDir).longValue(), (String) nativeDir);
    }
}
