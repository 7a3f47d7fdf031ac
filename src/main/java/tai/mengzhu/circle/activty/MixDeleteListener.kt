/*
 * Handles a row's delete button: pauses and releases that row's player, then removes the same
 * position from the activity's media list, model list and row container, and refreshes dividers.
 */
package tai.mengzhu.circle.activty

import android.view.View
import android.widget.LinearLayout
import com.jiong.jidawuh.hylc.R
import tai.mengzhu.circle.entity.MergeModel

class MixDeleteListener(
    private val model: MergeModel,
    private val mixActivity: MixActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (model.mediaPlayer != null && model.mediaPlayer!!.isPlaying) {
            model.mediaPlayer?.pause()
        }
        model.mediaPlayer?.release()
        // The one index from mergeList is reused for mediaItems and the row layout, so all three
        // must keep the same order; a model not in the list gives -1 and removeAt throws.
        val index = mixActivity.mergeList.indexOf(model)
        mixActivity.mediaItems.removeAt(index)
        mixActivity.mergeList.removeAt(index)
        val llMusicList = mixActivity.findViewById<LinearLayout>(R.id.ll_music_list)
        llMusicList.removeViewAt(index)
        val childCount = llMusicList.childCount
        // With fewer than two rows left the save bar is hidden, e.g. deleting one of two tracks
        // leaves one row and hides it.
        if (childCount < 2) {
            val llMixSave = mixActivity.findViewById<LinearLayout>(R.id.ll_mix_save)
            llMixSave.visibility = View.GONE
        }
        mixActivity.updateDividers()
    }
}
