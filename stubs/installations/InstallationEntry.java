// Stand-in for a firebase-installations internal (the copy in app.core.SharedHolder; the
// library's internals are not public): one persisted installation.
package installations;

public class InstallationEntry {
    public static final int MARKER = 0;

    public final String fid;
    public final InstallationStatus status;
    public final String authToken;
    public final String refreshToken;
    public final long tokenCreationEpochInSecs;
    public final long expiresInSecs;
    public final String fisError;

    public InstallationEntry(String fid, InstallationStatus status, String authToken, String refreshToken,
            long tokenCreationEpochInSecs, long expiresInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.expiresInSecs = expiresInSecs;
        this.fisError = fisError;
    }
}
