/*
 * Runnable that tells the crop view in the given row to set up its cut range.
 */
package tai.mengzhu.circle.activty

import com.jiong.jidawuh.hylc.R
import android.view.View
import tai.mengzhu.circle.view.CropView1

class MergeCutRangeInit(val view: View): Runnable {

    override fun run() {
        view.findViewById<CropView1>(R.id.crop_view).initCutRange()
    }

}
