/*
 * Click handler for a row's play button. It pauses every other playing track and resets that row's
 * icon, so after a click at most this row's track is playing. It then toggles this row between
 * playing and paused.
 */
package tai.mengzhu.circle.activty

import android.view.View
import android.widget.LinearLayout
import com.jiong.jidawuh.hylc.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import tai.mengzhu.circle.entity.MergeModel

class MergePlayListener(val model: MergeModel, val view: View, val activity: MergeActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.mergeList.forEachIndexed { index, mergeModel ->
            if(mergeModel != model) {
                if (mergeModel.mediaPlayer?.isPlaying == true) {
                    mergeModel.mediaPlayer?.pause()
                    val child =
                        activity.findViewById<LinearLayout>(R.id.ll_music_list).getChildAt(index)
                    child.findViewById<QMUIAlphaImageButton>(R.id.ib_play)
                        .setImageResource(R.mipmap.ic_play1)
                }
            }
        }
        // A playing track is paused and shows the play icon; otherwise the player starts and the
        // icon becomes pause.
        if (model.mediaPlayer?.isPlaying == true) {
            model.mediaPlayer?.pause()
            view.findViewById<QMUIAlphaImageButton>(R.id.ib_play).setImageResource(R.mipmap.ic_play1)
        }else{
            model.mediaPlayer?.start()
            view.findViewById<QMUIAlphaImageButton>(R.id.ib_play).setImageResource(R.mipmap.ic_pause1)
        }
    }

}
