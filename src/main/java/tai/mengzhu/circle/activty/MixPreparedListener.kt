/*
 * Sets up a row the first time its MediaPlayer reports it is prepared. The time labels show zero
 * and the full duration, the crop view receives the duration and a change listener, and the
 * model's endTime is set to the duration. After that the listener keeps the model's start and end
 * times and both labels in step with the crop handles, and seeks the player to each new start.
 */
package tai.mengzhu.circle.activty

import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import com.jiong.jidawuh.hylc.R
import com.quexin.pickmedialib.utils.MediaUtils
import tai.mengzhu.circle.entity.MergeModel
import tai.mengzhu.circle.view.CropView1

class MixPreparedListener(private val currentModel: MergeModel, private val itemView: View) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        // The isPrepared flag stops the labels, the listener and endTime from being set up again
        // if onPrepared fires a second time.
        if (!currentModel.isPrepared) {
            val tvTime1 = itemView.findViewById<TextView>(R.id.tv_time1)
            tvTime1.text = "00:00:00"
            val tvTime2 = itemView.findViewById<TextView>(R.id.tv_time2)
            tvTime2.text = MediaUtils.formatDurationHms(mp.duration)
            val mCropView = itemView.findViewById<CropView1>(R.id.cropView)
            mCropView.setDurationAndListener(mp.duration, object : CropView1.OnCropChangeListener {
                override fun onCropChanged(startTime: Int, endTime: Int) {
                    // Only a changed start time triggers a seek, so moving only the end handle
                    // leaves the playback position where it is.
                    if (currentModel.startTime != startTime) {
                        currentModel.startTime = startTime
                        if (currentModel.mediaPlayer != null) {
                            currentModel.mediaPlayer?.seekTo(currentModel.startTime)
                        }
                    }
                    if (currentModel.endTime != endTime) {
                        currentModel.endTime = endTime
                    }
                    val tvTime1 = itemView.findViewById<TextView>(R.id.tv_time1)
                    tvTime1.text = MediaUtils.formatDurationHms(startTime)
                    val tvTime2 = itemView.findViewById<TextView>(R.id.tv_time2)
                    tvTime2.text = MediaUtils.formatDurationHms(endTime)
                }
            })
            // endTime starts at the full duration, so a track the user never trims keeps its whole
            // length.
            currentModel.endTime = mp.duration
            currentModel.isPrepared = true
        }
    }
}
