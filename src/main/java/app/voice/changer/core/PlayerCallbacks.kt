package app.voice.changer.core

/** States of the voice changer's player. */
enum class ChangerState { IDLE, PLAYING, PAUSED }

/** Listeners of the voice changer's player. */
interface PlayerCallbacks {
    /**
     * Called on each change among IDLE, PLAYING and PAUSED.
     */
    interface OnStateChanged {
        fun onStateChanged(state: ChangerState)
    }
}
