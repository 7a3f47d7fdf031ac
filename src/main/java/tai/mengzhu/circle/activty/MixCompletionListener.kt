/*
 * Resets a row's play button to the play icon when that row's MediaPlayer finishes playback, so
 * the row no longer shows the pause icon.
 */
package tai.mengzhu.circle.activty

import android.media.MediaPlayer
import android.view.View
import com.jiong.jidawuh.hylc.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class MixCompletionListener(private val view: View) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        val ivPlay = view.findViewById<QMUIAlphaImageButton>(R.id.ivPlay)
        ivPlay.setImageResource(R.mipmap.ic_play1)
    }
}
