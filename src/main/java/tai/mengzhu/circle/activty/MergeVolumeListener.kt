/*
 * Stores a row's volume seek bar value in the model and shows it as a percentage; progress is
 * divided by 100, so 50 gives volume 0.5 and the label 50%.
 */
package tai.mengzhu.circle.activty

import com.jiong.jidawuh.hylc.R
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import tai.mengzhu.circle.entity.MergeModel

class MergeVolumeListener(val model: MergeModel, val view: View): SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        model.volume = progress / 100f
        view.findViewById<TextView>(R.id.tv_volume_p1).text = "$progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
