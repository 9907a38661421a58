// Stand-in for a firebase-installations internal (the copy in app.core.SharedHolder; the
// library's internals are not public): the registration status of an installation.
package installations;

public enum InstallationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
