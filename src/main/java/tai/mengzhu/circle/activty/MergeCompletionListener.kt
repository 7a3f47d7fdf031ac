/*
 * Resets a row's play button to the play icon once that row's MediaPlayer reaches the end of its
 * track.
 */
package tai.mengzhu.circle.activty

import android.media.MediaPlayer
import android.view.View
import com.jiong.jidawuh.hylc.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class MergeCompletionListener(val view: View): MediaPlayer.OnCompletionListener {

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        view.findViewById<QMUIAlphaImageButton>(R.id.ib_play).setImageResource(R.mipmap.ic_play1)
    }

}
