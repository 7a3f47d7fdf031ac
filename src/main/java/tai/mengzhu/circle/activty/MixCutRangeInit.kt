/*
 * A Runnable that finds the crop view inside the given row view and has it set up its cut range
 * when the Runnable is run.
 */
package tai.mengzhu.circle.activty

import android.view.View
import com.jiong.jidawuh.hylc.R
import tai.mengzhu.circle.view.CropView1

class MixCutRangeInit(private val view: View) : Runnable {

    override fun run() {
        val cropView = view.findViewById<CropView1>(R.id.cropView)
        cropView.initCutRange()
    }
}
