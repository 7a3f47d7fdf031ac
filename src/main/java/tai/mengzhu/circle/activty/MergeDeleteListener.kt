/*
 * Click handler that removes one track row: it stops and frees that row's player, then drops its
 * entry from the activity's lists and row container.
 */
package tai.mengzhu.circle.activty

import com.jiong.jidawuh.hylc.R
import android.view.View
import android.widget.LinearLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import tai.mengzhu.circle.entity.MergeModel

class MergeDeleteListener(val model: MergeModel, val activity: MergeActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        if (model.mediaPlayer?.isPlaying == true) {
            model.mediaPlayer?.pause()
        }
        model.mediaPlayer?.release()
        // The same index is used for selectedFiles, mergeList and the row views, so all three must
        // stay in the same order.
        val indexOf = activity.mergeList.indexOf(model)
        activity.selectedFiles.removeAt(indexOf)
        activity.mergeList.removeAt(indexOf)
        activity.findViewById<LinearLayout>(R.id.ll_music_list).removeViewAt(indexOf)
        // Saving is hidden once fewer than two rows remain.
        if (activity.findViewById<LinearLayout>(R.id.ll_music_list).childCount < 2) {
            activity.findViewById<QMUIAlphaTextView>(R.id.qib_save).visibility = View.GONE
        }
    }

}
