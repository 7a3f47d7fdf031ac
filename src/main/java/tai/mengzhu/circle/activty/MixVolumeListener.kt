/*
 * Maps a volume SeekBar onto a model: each progress change is stored as volume i/100 and shown as
 * a percent label.
 */
package tai.mengzhu.circle.activty

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.jiong.jidawuh.hylc.R
import tai.mengzhu.circle.entity.MergeModel

class MixVolumeListener(private val model: MergeModel, private val view: View) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
        // For example, progress 75 becomes volume 0.75 and the label reads "75%".
        model.volume = i / 100.0f
        val tvVolume = view.findViewById<TextView>(R.id.tv_volume_p1)
        tvVolume.text = "$i%"
    }

    /**
     * Touch start and stop need no handling, because every change, whether from the user or from
     * code, is applied in onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
