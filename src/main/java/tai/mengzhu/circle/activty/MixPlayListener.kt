/*
 * Toggles playback for one row and pauses any other row that is playing, so only one track plays
 * at a time. Other rows' views are found by their position in the music list container, which
 * therefore has to match the order of mergeList.
 */
package tai.mengzhu.circle.activty

import android.view.View
import android.widget.LinearLayout
import com.jiong.jidawuh.hylc.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import tai.mengzhu.circle.entity.MergeModel

class MixPlayListener(private val currentModel: MergeModel, private val itemView: View, private val mixActivity: MixActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The index i is used for both mergeList and the container's children; each other playing
        // model is paused and its row icon is reset to play.
        for ((i, model) in mixActivity.mergeList.withIndex()) {
            if (model != currentModel && model.mediaPlayer != null
                && model.mediaPlayer!!.isPlaying
            ) {
                model.mediaPlayer?.pause()
                val llMusicList = mixActivity.findViewById<LinearLayout>(R.id.ll_music_list)
                val row = llMusicList.getChildAt(i)
                val ivPlay = row.findViewById<QMUIAlphaImageButton>(R.id.ivPlay)
                ivPlay.setImageResource(R.mipmap.ic_play1)
            }
        }
        // A current track that is playing is paused and gets the play icon; otherwise it is
        // started and gets the pause icon.
        if (currentModel.mediaPlayer != null && currentModel.mediaPlayer!!.isPlaying) {
            currentModel.mediaPlayer?.pause()
            val ivPlay = itemView.findViewById<QMUIAlphaImageButton>(R.id.ivPlay)
            ivPlay.setImageResource(R.mipmap.ic_play1)
        } else {
            currentModel.mediaPlayer?.start()
            val ivPlay = itemView.findViewById<QMUIAlphaImageButton>(R.id.ivPlay)
            ivPlay.setImageResource(R.mipmap.ic_pause1)
        }
    }
}
