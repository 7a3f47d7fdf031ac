/*
 * Singleton player state listener that ignores every state change it is given.
 */
package tai.mengzhu.circle.activty

import app.voice.changer.core.ChangerState
import app.voice.changer.core.PlayerCallbacks

object VoiceChangerActivityClosure3 : PlayerCallbacks.OnStateChanged {
    override fun onStateChanged(state: ChangerState) {
    }
}
