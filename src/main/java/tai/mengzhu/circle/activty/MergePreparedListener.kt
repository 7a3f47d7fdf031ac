/*
 * Sets up a track row once its MediaPlayer is prepared. It shows the full duration, passes it to
 * the crop view, and keeps the model's start and end times in step with the crop handles. The
 * isPrepared flag makes later prepare callbacks return at once, so the crop listener is attached
 * only once.
 */
package tai.mengzhu.circle.activty

import com.jiong.jidawuh.hylc.R
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import com.quexin.pickmedialib.utils.MediaUtils
import tai.mengzhu.circle.entity.MergeModel
import tai.mengzhu.circle.view.CropView1

class MergePreparedListener(val model: MergeModel, val view: View): MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer?) {
        if (model.isPrepared) return
        view.findViewById<TextView>(R.id.tv_time1).text = "00:00:00"
        view.findViewById<TextView>(R.id.tv_time2).text =
            MediaUtils.formatDurationHms(mp!!.duration)
        view.findViewById<CropView1>(R.id.crop_view).setDurationAndListener(mp.duration,
            object : CropView1.OnCropChangeListener {
                override fun onCropChanged(start: Int, end: Int) {
                    // Only a moved start handle seeks the player, so playback jumps to the new
                    // start; a changed end is just stored.
                    if (model.startTime != start) {
                        model.startTime = start
                        model.mediaPlayer?.seekTo(start)
                    }
                    if (model.endTime != end) {
                        model.endTime = end
                    }
                    view.findViewById<TextView>(R.id.tv_time1).text =
                        MediaUtils.formatDurationHms(start)
                    view.findViewById<TextView>(R.id.tv_time2).text =
                        MediaUtils.formatDurationHms(end)
                }
            })
        // Until the user drags a handle, the end covers the whole track, so a 180000 ms track gets
        // endTime 180000.
        model.endTime = mp.duration
        model.isPrepared = true
    }
}
