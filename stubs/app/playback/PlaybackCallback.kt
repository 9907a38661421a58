// Stand-in for the profile installer's diagnostics callback in its shrunk form (androidx
// profileinstaller is not on the build).
package app.playback

interface PlaybackCallback {
    fun onResultReceived(code: Int, data: Any?)
    fun onDiagnosticReceived()
}
