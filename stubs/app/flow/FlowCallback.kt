// Stand-in for the shrunk release callback media/MediaCompatHelper answers.
package app.flow

interface FlowCallback {
    fun release()
}
