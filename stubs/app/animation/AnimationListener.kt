// Stand-in for the shrunk animation callback media/MediaCompatHelper answers (reset only).
package app.animation

interface AnimationListener {
    fun reset()
}
