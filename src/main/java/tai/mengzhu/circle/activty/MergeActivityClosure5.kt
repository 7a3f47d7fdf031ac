package tai.mengzhu.circle.activty

import ads.sdk.core.ResIds
import android.view.View
import android.widget.LinearLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import tai.mengzhu.circle.entity.MergeModel

class MergeActivityClosure5(val model: MergeModel, val activity: MergeActivity): View.OnClickListener {

    override fun onClick(p0: View?) {
        if (model.mediaPlayer?.isPlaying == true) {
            model.mediaPlayer?.pause()
        }
        val indexOf = activity.mergeList.indexOf(model)
        activity.selectedFiles.removeAt(indexOf)
        activity.mergeList.removeAt(indexOf)
        activity.findViewById<LinearLayout>(ResIds.llMusicList).removeViewAt(indexOf)
        if (activity.findViewById<LinearLayout>(ResIds.llMusicList).childCount < 2) {
            activity.findViewById<QMUIAlphaTextView>(ResIds.qibSave).visibility = View.GONE
        }
    }

}
