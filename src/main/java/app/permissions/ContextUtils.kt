package app.permissions

/** Result of a PermissionRequester request. */
abstract class ContextUtils {
    abstract fun onPermissionsGranted()

    open fun onPermissionsDenied(deniedPermissions: ArrayList<String>) {}
}
