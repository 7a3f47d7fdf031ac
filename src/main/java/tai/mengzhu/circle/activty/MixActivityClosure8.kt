package tai.mengzhu.circle.activty

import android.view.View
import android.widget.LinearLayout
import com.jiong.jidawuh.hylc.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import tai.mengzhu.circle.entity.MergeModel

class MixActivityClosure8(private val currentModel: MergeModel, private val itemView: View, private val mixActivity: MixActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        for ((i, model1) in mixActivity.mergeList.withIndex()) {
            if (model1 != currentModel && model1.mediaPlayer != null
                && model1.mediaPlayer!!.isPlaying
            ) {
                model1.mediaPlayer?.pause()
                val llMusicList = mixActivity.findViewById<LinearLayout>(R.id.ll_music_list)
                val view2 = llMusicList.getChildAt(i)
                val ivPlay = view2.findViewById<QMUIAlphaImageButton>(R.id.ivPlay)
                ivPlay.setImageResource(R.mipmap.ic_play1)
            }
        }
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
